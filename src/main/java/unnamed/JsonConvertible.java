/*
 * A type that can turn itself into a JsonValue.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public interface JsonConvertible {
    JsonValue toJsonValue();
}
