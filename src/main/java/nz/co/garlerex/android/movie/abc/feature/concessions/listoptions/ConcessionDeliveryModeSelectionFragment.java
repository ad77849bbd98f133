package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.app.Activity;
import android.view.View;

/** Concession delivery mode selection screen; a click on its close button finishes its activity. */
public class ConcessionDeliveryModeSelectionFragment {
    public final Activity activity;

    public ConcessionDeliveryModeSelectionFragment(Activity activity) {
        this.activity = activity;
    }

    public static void closeScreen(ConcessionDeliveryModeSelectionFragment fragment, View view) {
        fragment.activity.finish();
    }
}
