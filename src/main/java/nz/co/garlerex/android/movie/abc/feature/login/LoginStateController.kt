/*
 * Holds one login state stream that starts as not logged in; setCurrent publishes each change, and
 * new subscribers get the latest.
 */
package nz.co.garlerex.android.movie.abc.feature.login

import com.google.inject.Singleton
import io.reactivex.subjects.BehaviorSubject

@Singleton
class LoginStateController {
    val state: BehaviorSubject<LoginState> = BehaviorSubject.createDefault(LoginState.NOT_LOGGED_IN)

    fun setCurrent(loginState: LoginState) = state.onNext(loginState)
}
