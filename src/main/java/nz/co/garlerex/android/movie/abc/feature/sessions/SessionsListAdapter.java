package nz.co.garlerex.android.movie.abc.feature.sessions;

import android.view.View;
import nz.co.garlerex.android.movie.abc.databinding.CinemaSessionsDetailsBinding;

/**
 * Sessions grouped by cinema. A click on a cinema shows or hides its sessions; a click on a session
 * picks it, the primary way to book it or the secondary way to see its details.
 */
public class SessionsListAdapter {
    public Object primarySelected;
    public Object secondarySelected;

    public static void toggleSessions(CinemaSessionsDetailsBinding binding, View view) {
        binding.sessions.setVisibility(binding.sessions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void handlePrimaryClick(SessionsListAdapter adapter, View view) {
        adapter.primarySelected = view.getTag();
    }

    public static void handleSecondaryClick(SessionsListAdapter adapter, View view) {
        adapter.secondarySelected = view.getTag();
    }
}
