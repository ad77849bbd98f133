package nz.co.garlerex.android.movie.abc.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ErrorLogger;

/** Base of the screens shown in the foreground; its stream errors are logged. */
public class ForegroundActivity extends AppCompatActivity {
    public static void handleError(Throwable t) {
        ErrorLogger.log(t);
    }
}
