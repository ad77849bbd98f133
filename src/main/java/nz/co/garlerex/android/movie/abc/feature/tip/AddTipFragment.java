package nz.co.garlerex.android.movie.abc.feature.tip;

import android.view.View;

/** Tip amounts to choose from; a click picks the clicked row, whose view is tagged with its item. */
public class AddTipFragment {
    public Object selected;

    public static void pickTip(AddTipFragment fragment, View view) {
        fragment.selected = view.getTag();
    }
}
