package unnamed

import java.io.IOException

/**
 * Every call goes straight to the delegate. Subclasses override only what they need to observe or
 * change.
 */
abstract class ForwardingSource(private val delegate: gf2) : gf2 {

    /**
     * Returns the same delegate as delegate().
     */
    fun _deprecated_delegate(): gf2 {
        return delegate
    }

    fun delegate(): gf2 {
        return delegate
    }

    override fun read(sink: ak, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): co2 {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // Reads like "Subclass(delegate)", using the runtime subclass name.
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
