package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The intent that opens the app's store page. */
public final class StoreIntents {
    /** platform 1 is Amazon, else Google Play; a configured store link wins. */
    public static Intent create(Context context, int platform, Uri storeUri) {
        if (storeUri == null) {
            String packageName = context.getPackageName();
            storeUri = Uri.parse(platform == 1 ? "amzn://apps/android?p=" + packageName : "market://details?id=" + packageName);
        }
        return new Intent(Intent.ACTION_VIEW, storeUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
