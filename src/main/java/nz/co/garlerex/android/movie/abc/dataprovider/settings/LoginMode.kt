/*
 * Two login modes; Optional has ordinal 0 and Enforce 1.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

enum class LoginMode { Optional, Enforce }
