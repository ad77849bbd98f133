package unnamed;

import android.view.View;

/** Runs a layout's actions for a clicked view; the layout engine hands it in. */
public interface LayoutActionHandler {
    void onAction(View view);
}
