package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.net.Uri
import io.reactivex.internal.operators.single.b
import nz.co.garlerex.android.movie.abc.models.Booking

/** Invites friends to a booking through a link. */
class InviteViewModelImpl(val inviteUri: Uri) {
    class Invite(val link: Uri, val senderName: String)

    companion object {
        @JvmStatic
        fun createInvite(link: Uri, senderName: String) = Invite(link, senderName)

        /** Emits the invite link of [booking]. */
        @JvmStatic
        fun emitInviteLink(model: InviteViewModelImpl, booking: Booking, emitter: b.a) =
            emitter.onSuccess(model.inviteUri.buildUpon().appendQueryParameter("bookingId", booking.bookingId).build())
    }
}
