/*
 * The two login states: not logged in and logged in.
 */
package nz.co.garlerex.android.movie.abc.feature.login

enum class LoginState { NOT_LOGGED_IN, LOGGED_IN }
