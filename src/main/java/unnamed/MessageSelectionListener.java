/*
 * A click listener that toggles one message in the adapter's selected ids, then asks the adapter
 * to rebind its rows.
 */
package unnamed;

import android.view.View;

/** Kind 0: a row's checkbox toggles its message in the adapter's selection. */
public final class MessageSelectionListener implements View.OnClickListener {
    public final MessageListAdapter adapter;
    public final int position;
    public final MessageItem message;
    public final int kind;

    public MessageSelectionListener(MessageListAdapter adapter, int position, MessageItem message, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // remove returns false when the id was absent, so one call decides: a selected id is
        // dropped, an unselected one added.
        if (!adapter.selectedIds.remove(message.messageId)) {
            adapter.selectedIds.add(message.messageId);
        }
        adapter.notifyDataSetChanged();
    }
}
