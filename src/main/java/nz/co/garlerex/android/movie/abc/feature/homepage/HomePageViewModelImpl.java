package nz.co.garlerex.android.movie.abc.feature.homepage;

import java.util.Collections;
import java.util.List;

/** Home page view model; a failed load shows no films. */
public class HomePageViewModelImpl {
    public static List recover(Throwable t) {
        return Collections.emptyList();
    }
}
