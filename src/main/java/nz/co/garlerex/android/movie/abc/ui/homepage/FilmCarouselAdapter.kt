package nz.co.garlerex.android.movie.abc.ui.homepage

/** The home page's film carousels, by title. */
class FilmCarouselAdapter {
    val carousels = LinkedHashMap<String, List<*>>()

    companion object {
        @JvmStatic
        fun putCarousel(adapter: FilmCarouselAdapter, title: String, films: List<*>) {
            adapter.carousels[title] = films
        }
    }
}
