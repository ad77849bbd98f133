package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

/** Views of a cinema's sessions details row. */
public class CinemaSessionsDetailsBinding {
    public final View sessions;

    public CinemaSessionsDetailsBinding(View sessions) {
        this.sessions = sessions;
    }
}
