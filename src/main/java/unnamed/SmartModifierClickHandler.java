/*
 * Click listener that forwards a press on a smart-modifier item to a static handler on
 * SmartModifierItemViewHolder, passing the stored listener and item data along with the clicked
 * view. The action is fixed at construction, so each button gets its own instance.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierClickListener;
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierItemViewHolder;
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierViewData;

/**
 * The action number picks the handler: 0 runs toggleSelection, 1 runs increaseQuantity, 2 runs
 * decreaseQuantity, and any other value runs clearQuantity.
 */
public final class SmartModifierClickHandler
        implements View.OnClickListener {

    public final int action;
    /**
     * Passed unchanged, together with data, to whichever handler the action picks; neither is
     * checked for null here.
     */
    public final SmartModifierClickListener listener;
    public final SmartModifierViewData data;

    public SmartModifierClickHandler(
            SmartModifierClickListener listener,
            SmartModifierViewData data,
            int action
    ) {
        // The constructor takes action last, after listener and data.
        this.action = action;
        this.listener = listener;
        this.data = data;
    }

    @Override public final void onClick(View view) {
        switch (action) {
            case 0:
                SmartModifierItemViewHolder.toggleSelection(listener, data, view);
                return;
            case 1:
                SmartModifierItemViewHolder.increaseQuantity(listener, data, view);
                return;
            case 2:
                SmartModifierItemViewHolder.decreaseQuantity(listener, data, view);
                return;
            default:
                SmartModifierItemViewHolder.clearQuantity(listener, data, view);
        }
    }
}
