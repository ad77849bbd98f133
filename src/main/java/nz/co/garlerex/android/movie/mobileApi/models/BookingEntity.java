package nz.co.garlerex.android.movie.mobileApi.models;

/** A booking as the mobile API lists it. */
public class BookingEntity {
}
