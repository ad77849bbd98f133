package nz.co.garlerex.android.movie.abc.feature.multiterritory.view;

import android.view.View;

/** Territories to choose from; a click picks the clicked row, whose view is tagged with its item. */
public class TerritorySelectionFragment {
    public Object selected;

    public static void pickTerritory(TerritorySelectionFragment fragment, View view) {
        fragment.selected = view.getTag();
    }
}
