package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's settings: build defaults, overridden at start by the values saved in {@code overrides}. */
public final class Config {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public final SharedPreferences overrides;

    public Config(Map<String, Object> defaults, SharedPreferences overrides) {
        this.values.putAll(defaults);
        this.overrides = overrides;
    }
}
