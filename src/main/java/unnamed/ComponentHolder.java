/*
 * Immutable holder pairing a required PrimaryConfig with an optional ConfigSource and an optional
 * ListenerSource; all three are final and are stored exactly as the constructor receives them.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ComponentHolder {

    @NonNull
    public final PrimaryConfig primary;

    @Nullable
    public final ConfigSource secondary;

    @Nullable
    public final ListenerSource tertiary;

    public ComponentHolder(
            @NonNull PrimaryConfig primary,
            @Nullable ConfigSource secondary,
            @Nullable ListenerSource tertiary
    ) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

}
