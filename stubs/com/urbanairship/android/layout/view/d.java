// Stand-in for the Airship SDK's layout media view: holds the action that reloads a failed image.
package com.urbanairship.android.layout.view;

public class d {
    public Runnable c;
}
