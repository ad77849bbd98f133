package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.util.Log;

import unnamed.ErrorLogger;
import unnamed.LoyaltyMember;

/** Loyalty member details panel: logs the member it is refreshed with, and its errors. */
public class LoyaltyMemberDetailsComponent {
    public static void handleError(Throwable t) {
        ErrorLogger.log(t);
    }

    public static void handleResponse(LoyaltyMember member) {
        Log.d("LoyaltyMemberDetails", "Member refreshed: " + member.getMemberId());
    }
}
