/*
 * Re-exports the message center's string resource ids from the app's R class, so code can name
 * them through this class instead.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.R;

/** The message center's string resources. */
public final class MessageCenterStrings {
    public static final int ua_mc_description_state_selected = R.string.ua_mc_description_state_selected;
    public static final int ua_mc_description_state_unread = R.string.ua_mc_description_state_unread;
    public static final int ua_mc_description_title_and_date = R.string.ua_mc_description_title_and_date;
    public static final int ua_mc_action_select = R.string.ua_mc_action_select;
    public static final int ua_mc_action_unselect = R.string.ua_mc_action_unselect;
    public static final int ua_mc_action_click = R.string.ua_mc_action_click;
}
