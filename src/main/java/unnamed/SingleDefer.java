/*
 * Defers building a Single until subscription: every subscribe calls the supplier afresh and
 * subscribes the observer to the source it returns.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

public final class SingleDefer<T> extends Single<T> {

    public final Callable<? extends SingleSource<? extends T>> supplier;

    public SingleDefer(Callable<? extends SingleSource<? extends T>> singleSupplier) {
        this.supplier = singleSupplier;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        SingleSource<? extends T> singleSource;

        try {
            singleSource = supplier.call();
            ObjectHelper.requireNonNull(singleSource, "The singleSupplier returned a null SingleSource");
        } catch (Throwable t) {
            // Fatal errors are rethrown. Any other throwable, including the NullPointerException
            // for a null source, reaches the observer as onError after an empty disposable.
            Exceptions.throwIfFatal(t);
            EmptyDisposable.error(t, observer);
            return;
        }

        singleSource.subscribe(observer);
    }

}
