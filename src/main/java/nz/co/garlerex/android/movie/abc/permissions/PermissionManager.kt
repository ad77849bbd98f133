/*
 * Contract for checking, explaining and requesting runtime permissions, with requests reported
 * through an RxJava Observable.
 */
package nz.co.garlerex.android.movie.abc.permissions

import io.reactivex.Observable

interface PermissionManager {

    fun hasPermission(permission: String): Boolean

    fun shouldShowRequestRationale(vararg permissions: String): Boolean

    fun requestPermission(vararg permissions: String): Observable<Boolean>

}
