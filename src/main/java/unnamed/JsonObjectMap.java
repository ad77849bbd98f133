/*
 * Wraps a map of JSON members with two lookups that differ on a missing key. Equality, hashing and
 * text all come straight from the wrapped map.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Collections;
import java.util.Map;

/** A JSON object's members. */
public final class JsonObjectMap implements JsonMapValue {
    /**
     * Shared empty instance; its map is immutable, so any put on it throws.
     */
    public static final JsonObjectMap EMPTY_MAP = new JsonObjectMap(Collections.emptyMap());
    public final Map<String, JsonValue> map;

    public JsonObjectMap(Map<String, JsonValue> map) {
        // The map is kept as given, so later changes to it show through this object.
        this.map = map;
    }

    /** The member, or null when missing. */
    public JsonValue get(String key) {
        return map.get(key);
    }

    /** The member, or JSON null when missing. */
    public JsonValue opt(String key) {
        JsonValue value = map.get(key);
        // For {"a":1}, opt("b") gives JsonValue.NULL where get("b") gives null.
        return value != null ? value : JsonValue.NULL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonObjectMap && map.equals(((JsonObjectMap) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
