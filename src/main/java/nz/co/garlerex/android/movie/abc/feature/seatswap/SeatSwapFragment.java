package nz.co.garlerex.android.movie.abc.feature.seatswap;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/** Seat swap screen; a click on its close button finishes the activity showing it. */
public class SeatSwapFragment {
    public static void closeScreen(AppCompatActivity activity, View view) {
        activity.finish();
    }
}
