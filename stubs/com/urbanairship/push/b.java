// Stand-in for the Airship SDK's push manager: whether notifications are on, asked of the platform.
package com.urbanairship.push;

import android.app.NotificationManager;
import android.content.Context;

import com.urbanairship.UAirship;

public final class b {
    public boolean n() {
        return ((NotificationManager) UAirship.b().getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }
}
