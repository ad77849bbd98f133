package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import android.app.Activity;
import android.view.View;

/** Loyalty login screen; a click on its close button finishes its activity. */
public class LoyaltyLoginFragment {
    public final Activity activity;

    public LoyaltyLoginFragment(Activity activity) {
        this.activity = activity;
    }

    public static void closeScreen(View view, LoyaltyLoginFragment fragment) {
        fragment.activity.finish();
    }
}
