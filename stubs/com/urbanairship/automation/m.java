// Stand-in for the Airship SDK's in-app automation (engine not rebuilt): the shared instance and its kept schedules.
package com.urbanairship.automation;

import java.util.HashMap;
import java.util.Map;

public final class m {
    private static final m shared = new m();
    public final Map<String, x> o_2 = new HashMap<>();

    public static m p() {
        return shared;
    }
}
