package nz.co.garlerex.android.movie.abc.feature.ratings;

/** Outcome of submitting a rating. */
public class RatingSubmitResult {
    public final boolean success;

    public RatingSubmitResult(boolean success) {
        this.success = success;
    }
}
