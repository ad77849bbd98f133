package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.view.View;

/** Delivery modes to choose from; a click picks the clicked row, whose view is tagged with its item. */
public class ConcessionDeliveryModeSelectionViewModel {
    public Object selected;

    public static void pickDeliveryMode(ConcessionDeliveryModeSelectionViewModel viewModel, View view) {
        viewModel.selected = view.getTag();
    }
}
