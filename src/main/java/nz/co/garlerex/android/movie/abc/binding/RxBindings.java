package nz.co.garlerex.android.movie.abc.binding;

import android.view.View;
import unnamed.RxBindingListener;

/** Binds view events to Rx streams: a click on a bound view is emitted to its listener's observer. */
public final class RxBindings {
    public static void emitClick(RxBindingListener listener, View view) {
        listener.observer.onNext(view);
    }
}
