/*
 * Turns rating results into log output and summaries. Errors and failures go to ErrorLogger, and
 * each response is written to the debug log with its film id and rating. Three submit results fold
 * into one by logical AND, and a list of responses becomes a map from film id to rating.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorLogger;
import unnamed.RatingResponse;

/** Rating service: handles the results of the rating requests. */
public class RatingServiceImpl {
    public static void handleError(Throwable t) {
        ErrorLogger.log(t);
    }

    public static void handleFailure(Throwable t) {
        ErrorLogger.log(t);
    }

    public static void handleResponse(RatingResponse response) {
        Log.d("RatingServiceImpl", "Rated " + response.filmId + ": " + response.rating);
    }

    public static void processResponse(RatingResponse response) {
        Log.d("RatingServiceImpl", "Rating saved " + response.filmId + ": " + response.rating);
    }

    /** The submission succeeded only when all three parts did. */
    public static RatingSubmitResult combineResults(RatingSubmitResult a, RatingSubmitResult b, RatingSubmitResult c) {
        return new RatingSubmitResult(a.success && b.success && c.success);
    }

    /** Each rated film's id with its rating. */
    public static Map<String, Integer> mapRatings(List<RatingResponse> ratings) {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (RatingResponse r : ratings) {
            // LinkedHashMap keeps the list order, and a film id seen twice keeps its last rating;
            // for example, [(f1,3),(f1,5)] gives {f1=5}.
            map.put(r.filmId, r.rating);
        }
        return map;
    }
}
