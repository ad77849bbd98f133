// Stand-in for androidx.core.view.ViewCompat (androidx core AAR is not served): accessibility actions kept per view
// and handed on to the platform's node info through an AccessibilityDelegate.
package androidx.core.view;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewCompat {
    private static final Map<View, Map<Integer, Pair<CharSequence, AccessibilityViewCommand>>> ACTIONS = new WeakHashMap<>();
    private static int lastCustomId = 0x7f0f0000;

    public static int addAccessibilityAction(View view, CharSequence label, AccessibilityViewCommand command) {
        // In this stub, ids count up without limit and are shared by all views, while androidx
        // picks from a fixed set of 32 resource ids and gives View.NO_ID once they are used up.
        int id = ++lastCustomId;
        actions(view).put(id, Pair.create(label, command));
        return id;
    }

    public static void removeAccessibilityAction(View view, int actionId) {
        actions(view).remove(actionId);
    }

    public static void replaceAccessibilityAction(View view, AccessibilityActionCompat action, CharSequence label, AccessibilityViewCommand command) {
        actions(view).put(action.id, Pair.create(label, command));
    }

    private static Map<Integer, Pair<CharSequence, AccessibilityViewCommand>> actions(View view) {
        Map<Integer, Pair<CharSequence, AccessibilityViewCommand>> actions = ACTIONS.get(view);
        if (actions == null) {
            Map<Integer, Pair<CharSequence, AccessibilityViewCommand>> added = actions = new LinkedHashMap<>();
            ACTIONS.put(view, added);
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    for (Map.Entry<Integer, Pair<CharSequence, AccessibilityViewCommand>> e : added.entrySet()) {
                        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(e.getKey(), e.getValue().first));
                    }
                }

                @Override
                public boolean performAccessibilityAction(View host, int id, Bundle args) {
                    Pair<CharSequence, AccessibilityViewCommand> action = added.get(id);
                    // An action without a command keeps the view's own behaviour, e.g. a relabelled click.
                    return action != null && action.second != null ? action.second.perform(host, null)
                            : super.performAccessibilityAction(host, id, args);
                }
            });
        }
        return actions;
    }
}
