package nz.co.garlerex.android.movie.abc.feature.dialog

import io.reactivex.internal.operators.single.b

/** Shows dialogs and emits what they give. */
class DialogManagerImpl {
    companion object {
        @JvmStatic
        fun emitDialogResult(manager: DialogManagerImpl, dialog: (Any?) -> Any?, emitter: b.a) = emitter.onSuccess(dialog(manager)!!)
    }
}
