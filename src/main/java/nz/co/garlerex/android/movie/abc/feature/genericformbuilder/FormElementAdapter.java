package nz.co.garlerex.android.movie.abc.feature.genericformbuilder;

import android.view.View;

/** Elements of a generic form; a click picks the clicked row, whose view is tagged with its item. */
public class FormElementAdapter {
    public Object selected;

    public static void pickElement(FormElementAdapter adapter, View view) {
        adapter.selected = view.getTag();
    }
}
