package nz.co.garlerex.android.movie.abc.feature.ratings;

import unnamed.RatingRequest;

/** Rate-a-movie screen's presenter: shows the rating a request carries. */
public class RateMoviePresenterImpl {
    public static Integer mapRequest(RatingRequest request) {
        return request.rating;
    }
}
