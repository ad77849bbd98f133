/*
 * Implements PermissionManager against whichever activity the context provider reports as current.
 * hasPermission and shouldShowRequestRationale both return false when there is no current
 * activity. requestPermission instead fails fast with an IllegalStateException from checkNotNull,
 * so callers must only request while an activity is present.
 */
package nz.co.garlerex.android.movie.abc.permissions

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.inject.Inject
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import unnamed.PermissionRequestTransformer
import unnamed.PermissionRequester

class PermissionManagerImpl @Inject constructor(
    private val contextProvider: IContextProvider
) : PermissionManager {

    override fun hasPermission(permission: String): Boolean {
        val context = contextProvider.getCurrentActivity() ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermission(vararg permissions: String): Observable<Boolean> {
        val context = checkNotNull(contextProvider.getCurrentActivity()) { "Activity should not be null" }
        val permissionRequester = PermissionRequester(context)
        // A single PermissionRequester.TRIGGER item is fed through PermissionRequestTransformer
        // for all given permissions, and the result is wrapped as an Observable.
        return Observable.wrap(PermissionRequestTransformer(permissionRequester, arrayOf(*permissions)).apply(Observable.just(PermissionRequester.TRIGGER)))
    }

    override fun shouldShowRequestRationale(vararg permissions: String): Boolean {
        val context = contextProvider.getCurrentActivity() ?: return false
        // True as soon as any one permission needs a rationale; an empty argument list yields
        // false.
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(context, it) }
    }
}
