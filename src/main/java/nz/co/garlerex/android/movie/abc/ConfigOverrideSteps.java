package nz.co.garlerex.android.movie.abc;

import java.util.AbstractMap;

import unnamed.Config;

/** Body of the startup step's filter and first map over the names of the app's settings. */
public final class ConfigOverrideSteps {
    private ConfigOverrideSteps() {
    }

    /** Keeps a setting only when a saved override exists for it. */
    public static boolean testWithConfig(Object name, Config config) {
        return config.overrides.contains((String) name);
    }

    /** Pairs the setting's name with its saved override. */
    public static Object applyWithConfig(Object name, Config config) {
        return new AbstractMap.SimpleImmutableEntry<>((String) name, config.overrides.getAll().get((String) name));
    }
}
