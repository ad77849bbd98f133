// Stand-in for the Airship SDK's modal layout activity (layout engine not rebuilt): a frame that closes on click.
package com.urbanairship.android.layout.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import unnamed.DispatchClickListener;

public class ModalActivity extends Activity {
    public static int g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setOnClickListener(new DispatchClickListener(this, 0));
        setContentView(frame);
    }

    /** Reports the dismissal to the layout's listener, which is not rebuilt here. */
    public static void j(ModalActivity activity) {
    }
}
