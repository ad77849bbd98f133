package unnamed

import android.widget.BaseAdapter

/** Watches a pager's data: [a] is the tab shown, [c] the pages, [f] their adapter. */
class vi(@JvmField val a: Any, @JvmField val c: Pages, @JvmField val f: BaseAdapter) {
    class Pages(@JvmField val a: MutableList<Any?>)
}
