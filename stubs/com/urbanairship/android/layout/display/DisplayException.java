// Stand-in for the Airship SDK's DisplayException.
package com.urbanairship.android.layout.display;

public class DisplayException extends Exception {
    public DisplayException(String message) {
        super(message);
    }
}
