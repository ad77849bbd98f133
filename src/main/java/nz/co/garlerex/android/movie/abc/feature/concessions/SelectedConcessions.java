package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The concessions picked, each with its quantity. */
public class SelectedConcessions {
    /** Both selections in one map; the second's quantities win. */
    public static Map mergeMaps(Map first, Map second) {
        Map merged = new LinkedHashMap(first);
        merged.putAll(second);
        return merged;
    }

    /** The listed concessions that have a quantity in the map, in list order. */
    public static Map fromList(List concessions, Map quantities) {
        Map selected = new LinkedHashMap();
        for (Object concession : concessions) {
            if (quantities.containsKey(concession)) {
                selected.put(concession, quantities.get(concession));
            }
        }
        return selected;
    }
}
