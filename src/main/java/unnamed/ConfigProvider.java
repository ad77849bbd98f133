package unnamed;

/** Looks a value up by key. */
public interface ConfigProvider {
    String get(String key);
}
