// Stand-in for androidx.viewpager2's ViewPager2 (AAR not served): a plain view group, only its layout params are used.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public final class ViewPager2 extends FrameLayout {
    public ViewPager2(Context context) {
        super(context);
    }
}
