// Stand-in for the Airship SDK's wallet loading activity (SDK not served): only its state field is read.
package com.urbanairship.actions;

import android.app.Activity;

public class WalletLoadingActivity extends Activity {
    public static int d;
}
