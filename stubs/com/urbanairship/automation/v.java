// Stand-in for the Airship SDK's automation schedule: its id.
package com.urbanairship.automation;

public final class v {
    public final String a;

    public v(String a) {
        this.a = a;
    }
}
