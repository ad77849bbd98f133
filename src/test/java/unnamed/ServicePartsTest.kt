/*
 * Robolectric tests that feed several service parts hand-built inputs. Parcel creators read
 * safe-parcel bytes built by the field helper, and a certificate binder is called by transaction
 * code. The connection-result runnable runs against a fake client, and a ping thread's https
 * request is caught by a process-wide URL handler. A scheduler's work is checked after the main
 * looper is idled. The only shared state is the companion's URL list, which that handler fills
 * once the lazy value has been read.
 */
package unnamed

import android.os.Looper
import android.os.Parcel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.a
import com.google.android.gms.common.internal.b
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.server.response.zal
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServicePartsTest {
    companion object {
        /**
         * Holds each URL whose response code was asked for, in order; the ping test expects
         * exactly its one URL here.
         */
        val sent = java.util.Collections.synchronizedList(ArrayList<String>())

        /** https requests are answered 204 here and recorded, so no outside network is used. */
        val httpsAnsweredHere by lazy {
            // The factory can be set only once per JVM, and a second call throws an Error, so it
            // is installed inside lazy; returning null for other protocols leaves them to the
            // default handlers.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL) = object : HttpURLConnection(u) {
                        override fun getResponseCode() = 204.also { sent.add(u.toString()) }
                        override fun connect() {}
                        override fun disconnect() {}
                        override fun usingProxy() = false
                    }
                }
            }
        }
    }

    /** Writes a safe-parcel field: long header with id, then its size, then the body. */
    private fun Parcel.field(id: Int, body: Parcel.() -> Unit) {
        // The high half set to all ones marks that the size follows in its own int, and the id
        // sits in the low 16 bits.
        writeInt(0xFFFF0000.toInt() or id)
        val at = dataPosition()
        writeInt(0)
        body()
        val end = dataPosition()
        setDataPosition(at)
        // Example: field(2) { writeInt(7) } writes 0xFFFF0002 at 0, a size slot at 4 and the body
        // at 8; end is 12, so the slot gets 12 - 4 - 4 = 4 and writing resumes at 12.
        writeInt(end - at - 4)
        setDataPosition(end)
    }

    /**
     * Wraps the fields in one outer field with id 20293 and rewinds, so the creator reads from the
     * start.
     */
    private fun safeParcel(body: Parcel.() -> Unit) = Parcel.obtain().apply { field(20293, body); setDataPosition(0) }

    @Test
    fun parcelCreatorsReadKnownFieldsAndSkipUnknown() {
        // The fields come out of order and id 9 is not known to the creator, which must step over
        // it by its size; field 1 holds 1, read as true.
        val module = ModuleAvailabilityResponseCreator().createFromParcel(safeParcel {
            field(9) { writeString("extra") }
            field(2) { writeInt(7) }
            field(1) { writeInt(1) }
        }) as ModuleAvailabilityResponse
        assertTrue(module.modulesAvailable)
        assertEquals(7, module.availabilityStatus)
        val data = ResponseDataCreator().createFromParcel(safeParcel {
            field(2) { writeString("Film") }
            // A list of one entry: count 1, then an int 1 and the name the single field should
            // carry; field 8 after it is skipped.
            field(3) { writeInt(1); writeInt(1); writeString("title") }
            field(8) { writeInt(5) }
        }) as zal
        // Field 1 is never written, so version keeps 0.
        assertEquals(0, data.version)
        assertEquals("Film", data.className)
        assertEquals("title", data.fields.single().name)
    }

    @Test
    fun certDataAnswersHashAndBytesByCode() {
        val cert = CertificateData(byteArrayOf(1, 2, 3))
        fun call(code: Int): Parcel? {
            // Each call gets a fresh request holding only the interface token, rewound to be read.
            val data = Parcel.obtain().apply { writeInterfaceToken("com.google.android.gms.common.internal.ICertData"); setDataPosition(0) }
            val reply = Parcel.obtain()
            // transact gives false for a code the binder does not handle, which becomes null; on
            // true, readException reads the reply's status header before the payload.
            return if (cert.transact(code, data, reply, 0)) reply.apply { setDataPosition(0); readException() } else null
        }
        assertEquals(cert.hash, call(2)!!.readInt())
        assertSame(cert.bytes, (call(1)!!.readStrongBinder() as WrappedObject).value)
        assertNull(call(3))
    }

    /**
     * Fake client: e reports signIn, h records the accessor and scopes or throws SecurityException
     * when refuse is set, g offers the scope profile, and a keeps the reason it is given.
     */
    private class Client(val signIn: Boolean, val refuse: Boolean = false) : a.f {
        var asked: Pair<b?, Set<*>?>? = null
        var reason: String? = null
        override fun e() = signIn
        override fun h(accessor: b?, scopes: Set<*>?) {
            asked = if (refuse) throw SecurityException() else accessor to scopes
        }
        override fun g() = setOf("profile")
        override fun a(reason: String?) {
            this.reason = reason
        }
    }

    private fun report(client: Client, result: ConnectionResult, accessor: b? = null): ApiConnection {
        val manager = ServiceConnectionTask.Manager()
        val connection = ApiConnection().also { manager.clients["api"] = it }
        // The task carries the accessor and the scope email, so the assertions can tell the task's
        // scopes from the client's own.
        ConnectionResultRunnable(ServiceConnectionTask(manager, "api", client).apply { accountAccessor = accessor; scopes = setOf("email") }, result).run()
        return connection
    }

    @Test
    fun connectionResultFailsConnectsOrSignsIn() {
        assertEquals(16, report(Client(false), ConnectionResult(16)).failure.errorCode)
        val plain = Client(false)
        // A success leaves no failure; for a client whose e is false, h receives no accessor and
        // the client's own scopes.
        assertNull(report(plain, ConnectionResult(0)).failure)
        assertEquals(null to setOf("profile"), plain.asked)
        val accessor = object : b {}
        val signedIn = Client(true)
        // A signing-in client gets the task's accessor and scopes instead.
        report(signedIn, ConnectionResult(0), accessor)
        assertEquals(accessor to setOf("email"), signedIn.asked)
        val refused = Client(false, refuse = true)
        // A SecurityException from h becomes failure code 10 and a reason passed to a.
        assertEquals(10, report(refused, ConnectionResult(0)).failure.errorCode)
        assertEquals("Failed to get service from broker.", refused.reason)
    }

    @Test
    fun pingSendsItsQuery() {
        // Reading the lazy value installs the handler before the ping opens its connection.
        httpsAnsweredHere
        PingThread(hashMapOf("reason" to "a b")).run()
        // The space in the value is sent as %20, not +.
        assertEquals(listOf("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps&reason=a%20b"), sent)
    }

    @Test
    fun schedulerRunsWorkOnMainLooper() {
        var ranOn: Looper? = null
        // scheduleDirect only posts, so nothing runs until the looper is idled.
        SchedulerHolder.getScheduler().scheduleDirect { ranOn = Looper.myLooper() }
        // Disposed before the idle; if it ran anyway it would reset ranOn to null and fail the
        // check.
        SchedulerHolder.getScheduler().scheduleDirect { ranOn = null }.dispose()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), ranOn)
    }
}
