/*
 * Guava predicate that accepts a film when a supplied matcher accepts the category FilmCategorizer
 * assigns it. The companion holds ready-made matchers. COMING_SOON accepts both COMING_SOON and
 * ADVANCE_SALE, so advance-sale films are grouped with coming-soon ones.
 */
package nz.co.garlerex.android.movie.abc.predicates

import com.google.common.base.Predicate
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer.FilmListCategory

class FilmFilterCategoryPredicate(private val filmCategorizer: FilmCategorizer, private val matcherFunc: (FilmListCategory) -> Boolean) : Predicate<Film> {
    override fun apply(film: Film?): Boolean {
        // The nullable film goes straight to the categorizer, always with the flag set to false.
        return matcherFunc.invoke(filmCategorizer.getFilmListCategory(film, false))
    }

    companion object {
        private val COMING_SOON_CATEGORIES = arrayOf(FilmListCategory.COMING_SOON, FilmListCategory.ADVANCE_SALE)
        val NOW_SHOWING: (FilmListCategory) -> Boolean = { it == FilmListCategory.NOW_SHOWING }
        val COMING_SOON: (FilmListCategory) -> Boolean = {
            COMING_SOON_CATEGORIES.contains(it)
        }
    }

}
