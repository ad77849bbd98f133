package nz.co.garlerex.android.movie.abc.adapters;

import android.view.View;

/** List of cinemas; a click picks the clicked row, whose view is tagged with its item. */
public class CinemaListAdapterMaterialDesign {
    public Object selected;

    public static void pickCinema(CinemaListAdapterMaterialDesign adapter, View view) {
        adapter.selected = view.getTag();
    }
}
