// Stand-in for the Airship SDK's layout display adapter (SDK not served): the display-preparing step it calls.
package com.urbanairship.iam.layout;

import com.urbanairship.android.layout.display.DisplayException;

import unnamed.DisplayPresentation;
import unnamed.LayoutPayload;

public final class AirshipLayoutDisplayAdapter {
    public interface c {
        DisplayPresentation d(LayoutPayload payload) throws DisplayException;
    }
}
