package unnamed

import android.app.Activity
import android.app.Fragment
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.AsyncSubject

/**
 * Requests permissions from an activity. Permissions already granted give true at once; else a
 * headless fragment asks the user and emits whether all were granted.
 */
class PermissionRequester(private val activity: Activity) {

    fun request(permissions: Array<String>): Observable<Boolean> {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED })
            return Observable.just(true)
        val fragment = PermissionResultFragment()
        activity.fragmentManager.beginTransaction().add(fragment, null).commitNow()
        fragment.requestPermissions(permissions, 1)
        return fragment.granted
    }

    class PermissionResultFragment : Fragment() {
        val granted: AsyncSubject<Boolean> = AsyncSubject.create()

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            granted.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            granted.onComplete()
            fragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        /** The item that triggers a request. */
        @JvmField
        val TRIGGER = Any()
    }
}
