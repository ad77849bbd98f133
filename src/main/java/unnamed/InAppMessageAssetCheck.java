/*
 * Decides whether an in-app message can be shown, based on its optional media requirement.
 * prepareAssets stores the asset cache and returns 0. isReadyToDisplay then requires the
 * superclass check plus one of these: no media requirement, the media file already in the cache,
 * or a network connection.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.assets.Assets;

public abstract class InAppMessageAssetCheck extends DisplayAdapterBase {
    public Assets assets;
    public final InAppMessage inAppMessage;
    public final MessageMedia requirement;

    public InAppMessageAssetCheck(@NonNull InAppMessage inAppMessage, @Nullable MessageMedia requirement) {
        this.inAppMessage = inAppMessage;
        this.requirement = requirement;
    }

    @Override
    public final int prepareAssets(@NonNull Assets assets) {
        this.assets = assets;
        return 0;
    }

    @Override
    @CallSuper
    public final void onFinish() {
    }

    @Override
    @CallSuper
    public boolean isReadyToDisplay(@NonNull Context context) {
        if (!super.isReadyToDisplay(context)) {
            return false;
        }
        // A message with no media requirement has nothing to fetch, so it is ready as soon as the
        // superclass agrees.
        if (requirement == null) {
            return true;
        }
        Assets assets = this.assets;
        // assets is null until prepareAssets has run; in that case the method goes straight to the
        // network check.
        if (assets != null && assets.b(requirement.url).exists()) {
            return true;
        }
        // Media is not cached, so fall back to the connectivity check.
        return NetworkStatus.isConnected(context);
    }
}
