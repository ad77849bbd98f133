package unnamed;

/** A user's rating of a film, as answered. */
public final class RatingResponse {
    public final String filmId;
    public final int rating;

    public RatingResponse(String filmId, int rating) {
        this.filmId = filmId;
        this.rating = rating;
    }
}
