/*
 * List adapter for messages. getView reuses the recycled row or inflates the given layout, then
 * has the subclass bind the message at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

/** A list adapter of messages whose rows are inflated from a resource and bound by the subclass. */
public abstract class BaseMessageAdapter extends ArrayAdapter<MessageItem> {
    private final int resource;

    public BaseMessageAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent's layout params apply while the list adds the row
        // itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        bindView(position, view, getItem(position));
        return view;
    }

    /**
     * Must set every shown field, since a recycled view still holds the previous message.
     */
    public abstract void bindView(int position, @NonNull View view, @NonNull MessageItem message);
}
