package unnamed;

/** The kind of value a JsonValue holds for a JSON object; JsonObjectMap is the one implementation. */
public interface JsonMapValue {
}
