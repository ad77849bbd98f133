/*
 * Holds a response's header names and values in one map, kept as given.
 */
package unnamed;

import java.util.Map;

/** A response's headers. */
public final class MapPayload {
    public final Map<String, String> headers;

    public MapPayload(Map<String, String> headers) {
        this.headers = headers;
    }
}
