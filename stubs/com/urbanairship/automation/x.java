// Stand-in for the Airship SDK's prepared schedule data (engine not rebuilt): only kept and handed on.
package com.urbanairship.automation;

public final class x {
}
