/*
 * An accessibility command for a message row that performs a click on the view held in the row's e
 * field.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.urbanairship.messagecenter.MessageItemView;

/** Kind 28: the row's select or unselect accessibility action clicks its checkbox. */
public final class IndexedAccessibilityCommand implements AccessibilityViewCommand {
    public final MessageItemView view;
    public final int kind;

    public IndexedAccessibilityCommand(MessageItemView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean perform(View v, CommandArguments arguments) {
        // Returns performClick's result, which is true only when a click listener was attached and
        // called.
        return view.e.performClick();
    }
}
