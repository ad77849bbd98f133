package nz.co.garlerex.android.movie.abc.feature.refund;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/** Refund screen; a click on its close button finishes it. */
public class RefundActivity extends AppCompatActivity {
    public static void closeScreen(RefundActivity activity, View view) {
        activity.finish();
    }
}
