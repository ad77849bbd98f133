// Stand-in for the Braintree SDK's Venmo client: d.b(context) tells whether the Venmo app is installed.
package com.braintreepayments.api;

import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.PaymentApiClient;

public class p {
    public final a d = new a();

    public p(PaymentApiClient client) {
    }

    public static class a {
        public boolean b(Context context) {
            try {
                context.getPackageManager().getPackageInfo("com.venmo", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
