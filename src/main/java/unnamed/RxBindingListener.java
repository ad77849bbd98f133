package unnamed;

import android.view.View;
import io.reactivex.Observer;

/** The observer that a view bound by RxBindings emits its clicks to. */
public final class RxBindingListener {
    public final Observer<? super View> observer;

    public RxBindingListener(Observer<? super View> observer) {
        this.observer = observer;
    }
}
