// Stand-in for the Airship SDK's rate-app activity: shows the rate dialog whose button opens the store.
package com.urbanairship.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.RateAppClickListener;

public class RateAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).setPositiveButton("Rate", new RateAppClickListener(this, this)).show();
    }
}
