package nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup;

import android.view.View;

/** Cinemas to pick from; a click picks the clicked row, whose view is tagged with its item. */
public class CinemaPickerViewModel {
    public Object selected;

    public static void pickCinema(CinemaPickerViewModel viewModel, View view) {
        viewModel.selected = view.getTag();
    }
}
