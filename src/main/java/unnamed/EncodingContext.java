package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects encoded fields by name, in the order they are added. */
public final class EncodingContext {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public EncodingContext add(EncodedField field, Object value) {
        fields.put(field.name, value);
        return this;
    }
}
