package nz.co.garlerex.android.movie.abc.feature.dialog

import io.reactivex.internal.operators.single.b
import unnamed.vm0

/** Shows dialogs and emits what they give. */
class DialogManagerImpl {
    companion object {
        @JvmStatic
        fun b(manager: DialogManagerImpl, dialog: vm0<Any?, Any?>, emitter: b.a) = emitter.onSuccess(dialog(manager)!!)
    }
}
