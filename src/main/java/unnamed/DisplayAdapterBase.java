package unnamed;

import android.content.Context;

import com.urbanairship.iam.assets.Assets;

/** An in-app message display adapter: takes the message's assets, says when it can show, and is told when done. */
public abstract class DisplayAdapterBase {
    public abstract int prepareAssets(Assets assets);

    public abstract void onFinish();

    public boolean isReadyToDisplay(Context context) {
        return true;
    }
}
