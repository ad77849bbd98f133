package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Dialog;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/** Settings screen; a click on its close button finishes it. */
public class SettingsActivity extends AppCompatActivity {
    public static void closeScreen(SettingsActivity activity, View view) {
        activity.finish();
    }

    /** The settings list; a click on a settings dialog's button closes that dialog. */
    public static class SettingsFragment {
        public static void dismissDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }

        public static void handleError(Throwable t) {
            unnamed.ErrorLogger.log(t);
        }
    }
}
