// Stand-in for the Airship SDK's locale manager: the device's locale.
package com.urbanairship.locale;

import java.util.Locale;

public final class a {
    public Locale a() {
        return Locale.getDefault();
    }
}
