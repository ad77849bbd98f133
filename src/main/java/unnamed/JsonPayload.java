/*
 * Wraps a JsonValue together with the DisplayRequest it came from, and returns that value
 * unchanged from toJsonValue.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.urbanairship.json.JsonValue;

public final class JsonPayload implements JsonConvertible {

    public final JsonValue jsonValue;

    public final DisplayRequest source;

    public JsonPayload(@NonNull JsonValue jsonValue, @NonNull DisplayRequest source) {
        this.jsonValue = jsonValue;
        this.source = source;
    }

    @Override
    @NonNull
    public JsonValue toJsonValue() {
        return jsonValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Equality and the hash use only jsonValue. Two payloads with the same JSON but different
        // sources are therefore equal and hash alike.
        return ObjectsCompat.equals(this.jsonValue, ((JsonPayload) o).jsonValue);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(jsonValue);
    }
}
