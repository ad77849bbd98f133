/*
 * A point given by its latitude and longitude.
 */
package nz.co.garlerex.android.movie.abc.models

class Location(val latitude: Double, val longitude: Double)
