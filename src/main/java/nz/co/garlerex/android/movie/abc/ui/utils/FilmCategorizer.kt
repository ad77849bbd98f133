package nz.co.garlerex.android.movie.abc.ui.utils

import java.util.Date
import nz.co.garlerex.android.movie.abc.models.Film

/**
 * A film that has opened is now showing. Before its opening date it is on advance sale when it
 * already has sessions, else coming soon; advanceSaleAsNowShowing lists advance sales as now
 * showing. A missing film has no category.
 */
class FilmCategorizer {

    enum class FilmListCategory {
        NOW_SHOWING,
        COMING_SOON,
        ADVANCE_SALE,
        NONE
    }

    fun getFilmListCategory(film: Film?, advanceSaleAsNowShowing: Boolean): FilmListCategory = when {
        film == null -> FilmListCategory.NONE
        film.openingDate?.after(Date()) != true -> FilmListCategory.NOW_SHOWING
        !film.hasSessions -> FilmListCategory.COMING_SOON
        advanceSaleAsNowShowing -> FilmListCategory.NOW_SHOWING
        else -> FilmListCategory.ADVANCE_SALE
    }
}
