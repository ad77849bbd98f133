package nz.co.garlerex.android.movie.mobileApi.models;

/** A film as the mobile API lists it. */
public class FilmEntity {
}
