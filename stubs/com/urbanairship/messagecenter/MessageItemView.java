// Stand-in for the Airship message center's row view (SDK not served): the row's views, built in code when the row layout is inflated.
package com.urbanairship.messagecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MessageItemView extends LinearLayout {
    /** The row that carries the content description and accessibility actions. */
    public final View a = this;
    public final TextView b;
    public final TextView c;
    public final ImageView d;
    public final CompoundButton e;
    /** Ids of the custom accessibility actions added to the row. */
    public final ArrayList<Integer> f = new ArrayList<>();

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(e = new CheckBox(context));
        addView(d = new ImageView(context));
        addView(b = new TextView(context));
        addView(c = new TextView(context));
    }

    public void setSelectionListener(View.OnClickListener listener) {
        e.setOnClickListener(listener);
    }

    public void setHighlighted(boolean highlighted) {
        setActivated(highlighted);
    }
}
