package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.app.Activity;
import android.view.View;

/** About screen; a click on its close button finishes its activity. */
public class AboutContentFragment {
    public final Activity activity;

    public AboutContentFragment(Activity activity) {
        this.activity = activity;
    }

    public static void closeScreen(AboutContentFragment fragment, View view) {
        fragment.activity.finish();
    }
}
