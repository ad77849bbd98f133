/*
 * Pairs a possibly null Intent with a mutable PendingLinkResult that starts null and can be set
 * later.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

public class IntentHolder {

    public final Intent intent;

    public PendingLinkResult pendingResult;

    public IntentHolder(@Nullable Intent intent) {
        this.intent = intent;
    }

}
