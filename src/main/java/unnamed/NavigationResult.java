package unnamed;

import android.content.Intent;

/** What a screen opened for a result gave back. */
public final class NavigationResult {
    public final int resultCode;
    public final Intent data;

    public NavigationResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
