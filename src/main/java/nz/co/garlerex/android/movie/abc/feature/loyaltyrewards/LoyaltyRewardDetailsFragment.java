package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.app.Activity;
import android.view.View;

/** Loyalty reward details screen; a click on its close button finishes its activity. */
public class LoyaltyRewardDetailsFragment {
    public final Activity activity;

    public LoyaltyRewardDetailsFragment(Activity activity) {
        this.activity = activity;
    }

    public static void closeScreen(LoyaltyRewardDetailsFragment fragment, View view) {
        fragment.activity.finish();
    }
}
