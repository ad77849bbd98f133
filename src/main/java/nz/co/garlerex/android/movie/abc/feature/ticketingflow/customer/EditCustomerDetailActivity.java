package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/** Screen editing the customer details; a click on its close button finishes it. */
public class EditCustomerDetailActivity extends AppCompatActivity {
    public static void closeScreen(EditCustomerDetailActivity activity, View view) {
        activity.finish();
    }
}
