package unnamed

import android.widget.BaseAdapter

/** Watches a pager's data: the tab shown, the pages and their adapter. */
class PagerDataObserver(@JvmField val shownTab: Any, @JvmField val pages: Pages, @JvmField val adapter: BaseAdapter) {
    class Pages(@JvmField val items: MutableList<Any?>)
}
