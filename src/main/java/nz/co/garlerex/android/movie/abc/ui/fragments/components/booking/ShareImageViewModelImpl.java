package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.util.Log;

/** Share-image view model: logs the result of a share. */
public class ShareImageViewModelImpl {
    public static void handleResult(Object result) {
        Log.d("ShareImageViewModel", "Shared: " + result);
    }

    /** Body of the primary share's Completable: the share is done. */
    public static void emitPrimaryResult(ShareImageViewModelImpl viewModel, io.reactivex.CompletableEmitter emitter) {
        emitter.onComplete();
    }

    /** Body of the secondary share's Completable: the share is done. */
    public static void emitSecondaryResult(ShareImageViewModelImpl viewModel, io.reactivex.CompletableEmitter emitter) {
        emitter.onComplete();
    }
}
