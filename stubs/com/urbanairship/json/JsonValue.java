// Stand-in for the Airship SDK's JsonValue: parsing is handed on to org.json; the value `a` is null, a String,
// Number or Boolean, a JsonObjectMap, or a List of JsonValue.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.JsonObjectMap;

public final class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);
    public final Object a;

    private JsonValue(Object a) {
        this.a = a;
    }

    public static JsonValue o(String text) throws JsonException {
        if (text == null || text.isEmpty()) {
            return NULL;
        }
        try {
            return wrap(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    private static JsonValue wrap(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, wrap(object.get(key)));
            }
            return new JsonValue(new JsonObjectMap(map));
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(wrap(array.get(i)));
            }
            return new JsonValue(list);
        }
        return value == JSONObject.NULL ? NULL : new JsonValue(value);
    }

    /** The map, or null when this is not a map. */
    public JsonObjectMap m() {
        return a instanceof JsonObjectMap ? (JsonObjectMap) a : null;
    }

    public JsonObjectMap q() throws JsonException {
        if (a instanceof JsonObjectMap) {
            return (JsonObjectMap) a;
        }
        throw new JsonException("Expected map: " + this);
    }

    /** The string, or null when this is not a string. */
    public String n() {
        return a instanceof String ? (String) a : null;
    }

    public String i() {
        return n();
    }

    public String t() {
        return n();
    }

    /** The list, or an empty list when this is not a list. */
    @SuppressWarnings("unchecked")
    public List<JsonValue> l() {
        return a instanceof List ? (List<JsonValue>) a : Collections.emptyList();
    }

    public List<JsonValue> p() {
        return l();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonValue && Objects.equals(a, ((JsonValue) o).a);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a);
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
