package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import android.app.Activity;
import android.view.View;

/** Pay with points screen; a click on its close button finishes its activity. */
public class PayWithPointsFragment {
    public final Activity activity;

    public PayWithPointsFragment(Activity activity) {
        this.activity = activity;
    }

    public static void closeScreen(PayWithPointsFragment fragment, View view) {
        fragment.activity.finish();
    }
}
