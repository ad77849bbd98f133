package unnamed;

/** A user's rating of a film, as sent. */
public final class RatingRequest {
    public final String filmId;
    public final int rating;

    public RatingRequest(String filmId, int rating) {
        this.filmId = filmId;
        this.rating = rating;
    }
}
