/*
 * Handles a dialog click by starting the store intent from StoreIntents, logging the error if no
 * activity can handle it, then cancelling the dialog and finishing the activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.actions.RateAppActivity;

/**
 * Click listener that opens the app's store page and then closes the activity.
 */
public final class RateAppClickListener implements DialogInterface.OnClickListener {

    public final RateAppActivity activity;
    public final Context context;


    public RateAppClickListener(RateAppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        try {
            UAirship airship = UAirship.j();
            activity.startActivity(StoreIntents.create(context, airship.f(), airship.d));
        } catch (ActivityNotFoundException ex) {
            UALog.e(ex, "No web browser available to handle request to open the store link.");
        }
        // Runs whether or not the launch succeeded, so the dialog and the activity close even when
        // no store handler exists.
        dialog.cancel();
        activity.finish();
    }
}
