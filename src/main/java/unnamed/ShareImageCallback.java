/*
 * Subscribes a Completable by handing its emitter to one of two static ShareImageViewModelImpl
 * methods together with the view model. Index 0 selects the primary result and any other value
 * selects the secondary one.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModelImpl;

public final class ShareImageCallback implements CompletableSubscribeAction {
    public final int index;
    public final ShareImageViewModelImpl viewModel;

    public ShareImageCallback(ShareImageViewModelImpl viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void onAction(io.reactivex.internal.operators.completable.b.a emitter) {
        switch (this.index) {
            case 0:
                ShareImageViewModelImpl.emitPrimaryResult(this.viewModel, emitter);
                return;
            default:
                // Any index other than 0, including a negative one, ends up here.
                ShareImageViewModelImpl.emitSecondaryResult(this.viewModel, emitter);
                return;
        }
    }
}
