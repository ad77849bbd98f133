package nz.co.garlerex.android.movie.abc.feature.sessions;

import android.view.View;
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailsBinding;

/** Header of a film in the sessions list; a click shows or hides the film's sessions. */
public class FilmHeaderViewHolder {
    public static void toggleSessions(FilmSessionsDetailsBinding binding, View view) {
        binding.sessions.setVisibility(binding.sessions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
