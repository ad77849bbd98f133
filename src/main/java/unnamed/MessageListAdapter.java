/*
 * Fills recycled message-center rows from message entries: bindView writes the formatted date, a
 * title that is bold when unread, the selection checkbox, a list icon, and accessibility text and
 * actions onto a MessageItemView. Selection comes from the shared selectedIds list and
 * highlighting from state.currentMessageId, so the owner must update both before the list is
 * redrawn. ViewState also supplies the placeholder shown while icons load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.urbanairship.UAirship;
import com.urbanairship.json.JsonValue;
import com.urbanairship.messagecenter.MessageItemView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An adapter that binds message entities corresponding to the messages ids to {@link MessageItemView}s.
 */
public final class MessageListAdapter extends BaseMessageAdapter {

    /**
     * Shared view state; supplies the icon placeholder and the id of the message to highlight.
     */
    public final ViewState state;
    /**
     * Ids of selected messages, held by reference; every bind checks membership with contains, so
     * each lookup is linear in its size.
     */
    public final List<String> selectedIds;

    /**
     * Constructs the message list adapter.
     *
     * @param state The view state.
     * @param context The context.
     * @param resource The resource id for the message item view.
     * @param selectedIds List of currently selected message ids.
     */
    public MessageListAdapter(ViewState state, Context context, int resource, ArrayList<String> selectedIds) {
        super(context, resource);
        this.state = state;
        this.selectedIds = selectedIds;
    }

    @Override
    public final void bindView(int position, @NonNull View view, @NonNull MessageItem message) {

        // Views of any other type are left untouched.
        if (!(view instanceof MessageItemView)) {
            return;
        }

        final MessageItemView messageView = (MessageItemView) view;
        // A fresh listener is set on every bind so that a recycled view reports the current
        // position and message, not the ones it showed before.
        messageView.setSelectionListener(new MessageSelectionListener(this, position, message, 0));

        int placeholder = state.placeholder;
        // Computed once and reused for the checkbox, the description and the select or unselect
        // action label.
        boolean isSelected = selectedIds.contains(message.messageId);

        // sentTime is used as epoch milliseconds and shown in the device's short date format.
        messageView.c.setText(DateFormat.getDateFormat(messageView.getContext()).format(new Date(message.sentTime)));
        if (!message.unread) {
            messageView.b.setText(message.title);
        } else {
            SpannableString title = new SpannableString(message.title);
            // The bold span covers the whole title, from index 0 to its length.
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
            messageView.b.setText(title, TextView.BufferType.SPANNABLE);
        }

        CompoundButton checkBox = messageView.e;
        // The checkbox may be absent from the layout, so it is only updated when present.
        if (checkBox != null) {
            checkBox.setChecked(isSelected);
        }

        if (messageView.d != null) {
            JsonValue icons = message.json.m().opt("icons");
            // The URL is read from icons.list_icon only when icons is a JSON map; otherwise the
            // options carry a null URL along with the placeholder.
            String iconUrl = icons.a instanceof JsonMapValue ? icons.m().opt("list_icon").i() : null;
            ImageOptions.Builder builder = new ImageOptions.Builder(iconUrl);
            builder.placeholder = placeholder;
            ImageOptions options = new ImageOptions(builder);
            ((DefaultIconLoader) UAirship.j().c()).load(messageView.getContext(), messageView.d, options);
        }

        View itemView = messageView.a;
        Context context = messageView.getContext();
        // The description is built in this order: selected state, unread state, then the title
        // with the long-form date. For example, a selected unread message gets all three parts.
        StringBuilder description = new StringBuilder();
        if (isSelected) {
            description.append(context.getString(MessageCenterStrings.ua_mc_description_state_selected));
        }
        if (message.unread) {
            description.append(context.getString(MessageCenterStrings.ua_mc_description_state_unread));
        }
        itemView.setContentDescription(description.append(context.getString(MessageCenterStrings.ua_mc_description_title_and_date, message.title,
                DateFormat.getLongDateFormat(context).format(new Date(message.sentTime)))).toString());

        // Remove previously added custom accessibility actions before adding the select/unselect action
        ArrayList<Integer> actionIds = messageView.f;
        // Ids of custom actions added on earlier binds are removed first, so a recycled row does
        // not keep a stale select or unselect action.
        for (Integer actionId : actionIds) {
            ViewCompat.removeAccessibilityAction(itemView, actionId);
        }
        // The label follows the current selection: a selected row offers unselect, and an
        // unselected row offers select.
        actionIds.add(ViewCompat.addAccessibilityAction(itemView,
                messageView.getContext().getString(isSelected ? MessageCenterStrings.ua_mc_action_unselect : MessageCenterStrings.ua_mc_action_select),
                new IndexedAccessibilityCommand(messageView, 28)));

        String clickLabel = itemView.getResources().getString(MessageCenterStrings.ua_mc_action_click);
        // Relabels the standard click action with the message-center click label, passing no
        // command.
        ViewCompat.replaceAccessibilityAction(itemView,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, clickLabel, null);

        // Only the row whose id equals state.currentMessageId is highlighted; if that id is null,
        // no row is.
        messageView.setHighlighted(message.messageId.equals(state.currentMessageId));

    }

}
