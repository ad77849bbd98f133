package nz.co.garlerex.android.movie.abc;

import unnamed.ValueMapper;
import unnamed.Config;

/** Lambda wrapper; the selector picks which mapping function is applied. */
public final class SelectingMapper implements ValueMapper {

    public final int selector;

    public final Config delegate;

    public SelectingMapper(Config delegate, int selector) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override public final Object apply(Object value) {
        // Selector 0 uses ConfigOverrideSteps.applyWithConfig; every other value,
        // including negatives, falls through to VistaApplication.applyConfig.
        switch (selector) {
            case 0:
                return ConfigOverrideSteps.applyWithConfig(value, delegate);
            default:
                return VistaApplication.applyConfig(value, delegate);
        }
    }
}
