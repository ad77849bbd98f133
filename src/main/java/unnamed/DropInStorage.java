package unnamed;

import android.content.Context;

/** The process-wide Drop-in store; it keeps the application context. */
public final class DropInStorage {
    public static volatile DropInStorage instance;
    public final Context context;

    public DropInStorage(Context context) {
        this.context = context;
    }
}
