package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

/** Views of a film's sessions details row. */
public class FilmSessionsDetailsBinding {
    public final View sessions;

    public FilmSessionsDetailsBinding(View sessions) {
        this.sessions = sessions;
    }
}
