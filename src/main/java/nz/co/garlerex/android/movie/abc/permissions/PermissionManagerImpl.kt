package nz.co.garlerex.android.movie.abc.permissions

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import unnamed.tk1
import unnamed.u52
import unnamed.w52

class PermissionManagerImpl @Inject constructor(
    private val contextProvider: IContextProvider
) : PermissionManager {

    override fun hasPermission(permission: String): Boolean {
        // With no current activity, the permission is reported as not granted instead of throwing.
        val context = contextProvider.getCurrentActivity() ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermission(vararg permissions: String): tk1<Boolean> {
        // A request needs a live activity. Without one, checkNotNull throws IllegalStateException.
        val context = checkNotNull(contextProvider.getCurrentActivity()) { "Activity should not be null" }
        val permissionRequester = w52(context)
        return tk1.E(u52(permissionRequester, arrayOf(*permissions)).a(tk1.s(w52.b)))
    }

    override fun shouldShowRequestRationale(vararg permissions: String): Boolean {
        // Returns false when there is no activity or when no permissions are passed. Otherwise one
        // permission needing a rationale is enough.
        val context = contextProvider.getCurrentActivity() ?: return false
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(context, it) }
    }
}
