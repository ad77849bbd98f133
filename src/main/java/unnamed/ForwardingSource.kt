/*
 * Wraps another okio Source and hands each read, timeout lookup and close to it unchanged, so a
 * subclass overrides only the calls it needs to change; toString shows the subclass name around
 * the wrapped source.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

abstract class ForwardingSource(private val delegate: Source) : Source {

    fun _deprecated_delegate(): Source {
        return delegate
    }

    fun delegate(): Source {
        return delegate
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
