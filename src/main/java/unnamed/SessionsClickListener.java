/*
 * Forwards a click to one of two static SessionsListAdapter handlers, passing the adapter and the
 * clicked view; index 0 selects the primary handler and any other value selects the secondary one.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter;

public final class SessionsClickListener implements View.OnClickListener {
    public final int index;
    public final SessionsListAdapter adapter;

    public SessionsClickListener(SessionsListAdapter adapter, int index) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SessionsListAdapter.handlePrimaryClick(this.adapter, view);
                return;
            default:
                // Any nonzero index, including a negative one, ends up here.
                SessionsListAdapter.handleSecondaryClick(this.adapter, view);
                return;
        }
    }
}
