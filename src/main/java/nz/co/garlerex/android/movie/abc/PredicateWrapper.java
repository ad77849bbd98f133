package nz.co.garlerex.android.movie.abc;

import unnamed.ObjectPredicate;
import unnamed.Config;

/** Lambda wrapper delegating to ConfigOverrideSteps. */
public final class PredicateWrapper implements ObjectPredicate {

    public final Config delegate;

    public PredicateWrapper(Config delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards each test to ConfigOverrideSteps.testWithConfig, passing the stored Config
     * unchanged.
     */
    @Override public final boolean test(Object name) {
        return ConfigOverrideSteps.testWithConfig(name, delegate);
    }
}
