// Stand-in for the Airship SDK's layout utilities: hands a clicked view to the layout's action handler.
package com.urbanairship.android.layout.util;

import android.view.View;

import unnamed.LayoutActionHandler;

public final class b {
    public static void c(LayoutActionHandler handler, View view) {
        handler.onAction(view);
    }
}
