/*
 * Bottom dialog helpers. dismissDialog dismisses the dialog the fragment was built with; that
 * dialog is fixed at construction and never replaced. Five static helpers each call the given
 * function once with the value, synchronously on the caller's thread, and ignore what it returns.
 * They differ only in name.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** Qantas points bottom dialog; a click on its close button dismisses it, its streams deliver to their handlers. */
public class QantasPointsBottomDialogFragment {
    public final Dialog dialog;

    public QantasPointsBottomDialogFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismissDialog(QantasPointsBottomDialogFragment fragment, View view) {
        fragment.dialog.dismiss();
    }

    public static void deliverToHandler(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToListener(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToObserver(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToCallback(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToReceiver(Object value, Function1 fn) {
        fn.invoke(value);
    }
}
