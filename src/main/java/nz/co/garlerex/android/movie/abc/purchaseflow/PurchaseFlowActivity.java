package nz.co.garlerex.android.movie.abc.purchaseflow;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ErrorLogger;

/** Purchase flow screen; its stream errors are logged. */
public class PurchaseFlowActivity extends AppCompatActivity {
    public static void handleError(Throwable t) {
        ErrorLogger.log(t);
    }
}
