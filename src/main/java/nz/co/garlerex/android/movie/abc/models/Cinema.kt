/*
 * Holds a cinema's name, phone, address lines and location, all nullable. With both address lines
 * null or empty, addressesSingleLine is an empty string.
 */
package nz.co.garlerex.android.movie.abc.models

class Cinema {
    var name: String? = null
    var phoneNumber: String? = null
    var address1: String? = null
    var address2: String? = null
    var location: Location? = null

    /**
     * The non-empty address lines joined by ", ".
     */
    val addressesSingleLine: String
        get() = listOf(address1, address2).filter { !it.isNullOrEmpty() }.joinToString(", ")
}
