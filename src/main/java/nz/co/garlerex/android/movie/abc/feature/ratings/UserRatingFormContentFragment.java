package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.view.View;

/** Rating choices of the user rating form; a click picks the clicked row, whose view is tagged with its item. */
public class UserRatingFormContentFragment {
    public Object selected;

    public static void pickRating(UserRatingFormContentFragment fragment, View view) {
        fragment.selected = view.getTag();
    }
}
