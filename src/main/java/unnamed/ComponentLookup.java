package unnamed;

import java.util.Set;

/** The components a creator can ask for. */
public interface ComponentLookup {
    Set setOf(DependencyFactory dependency);
}
