/*
 * Runs Firebase remote-config, transport log-store and Rx pieces under Robolectric, with a direct
 * executor so that every task chain finishes before the next assertion. The fetch tests chain a
 * completed start task, an id task and a token task into the handler's fetch step and then into
 * its completion step. They then read the outcome from the cache file and the metadata
 * preferences. The log-store tests seed a SQLite store with three events, drive dropped-event
 * counts through store functions and read them back with SQL. Robolectric gives each test a fresh
 * application, so preferences, files and databases start empty.
 */
package unnamed

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.util.Date
import java.util.concurrent.Executor
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import com.google.firebase.remoteconfig.internal.a as FetchHandler

@RunWith(org.robolectric.RobolectricTestRunner::class)
class GoogleServicesPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs each runnable on the calling thread, so task continuations complete synchronously and
     * results can be read as soon as fetch returns.
     */
    private val direct = Executor { it.run() }
    private val prefs = app.getSharedPreferences("frc_metadata", 0)
    /**
     * The handler writes fetched configs through the cache into configs.json and writes fetch
     * metadata into prefs; the tests read both back directly.
     */
    private val handler = FetchHandler(direct, ConfigCache(direct, File(app.filesDir, "configs.json")), prefs)

    /**
     * Chains a completed start task into the kind 0 fetch callback, which gets the id task, a
     * token task and the date, then into the dispatcher that records the outcome for that date.
     * Both continuations run inline.
     */
    private fun fetch(idTask: PendingTask, date: Date): PendingTask =
        TaskFactory.forResult(null)
            .continueWithTask(direct, Callback(handler, idTask, TaskFactory.forResult(AuthTokenResult("t")), date, 0))
            .continueWithTask(direct) { TaskCallbackDispatcher(0, handler, date).then(it) as PendingTask }

    @Test
    fun fetchWritesConfigToCacheAndSuccessStatus() {
        // Seeding the handler's remote map gives the fetch a value to return.
        handler.remote["greeting"] = "hi"
        val result = fetch(TaskFactory.forResult("id"), Date(5000)).result as FetchHandler.a_2
        assertEquals(0, result.a)
        assertEquals("hi", handler.f.current.configs.getString("greeting"))
        assertTrue(File(app.filesDir, "configs.json").readText().contains("hi"))
        // Status -1 is written for a successful fetch, and the recorded fetch time is the date
        // passed in, 5000.
        assertEquals(-1, prefs.getInt("last_fetch_status", 0))
        assertEquals(5000L, prefs.getLong("last_fetch_time_in_millis", 0))
    }

    @Test
    fun fetchFailuresWriteStatusAndKeepFetchTime() {
        // A failing id task surfaces as a client exception on the chained task instead of being
        // thrown.
        val failed = fetch(TaskFactory.forException(IllegalStateException("no id")), Date(5000))
        assertTrue(failed.exception is FirebaseRemoteConfigClientException)
        // Status 1 records the failed fetch.
        assertEquals(1, prefs.getInt("last_fetch_status", 0))
        // commit writes synchronously, so the next fetch sees a backoff end of 9000, which is
        // later than the fetch date of 5000.
        prefs.edit().putLong("backoff_end_time_in_millis", 9000).commit()
        fetch(TaskFactory.forResult("id"), Date(5000))
        // Inside the backoff window status 2 is written, and the fetch time keeps its default of
        // 0.
        assertEquals(2, prefs.getInt("last_fetch_status", 0))
        assertEquals(0L, prefs.getLong("last_fetch_time_in_millis", 0))
    }

    @Test
    fun messagingRetryOn402AndRequestRemoval() {
        // Kind 8 is built with the app and a messaging-event intent; its then step maps a result
        // of 402 to a task holding 403.
        val retry = TaskCallbackDispatcher(8, app, Intent("com.google.firebase.MESSAGING_EVENT"))
        assertEquals(403, (retry.then(TaskFactory.forResult(402)) as Task).result)
        val ok = TaskFactory.forResult(200)
        // Any other result returns the very same task instance.
        assertSame(ok, retry.then(ok))
        val requests = PendingRequests().apply { requests["scope"] = ok }
        // Kind 9 removes the entry for its scope from the pending map and returns the task
        // unchanged.
        assertSame(ok, TaskCallbackDispatcher(9, requests, "scope").then(ok))
        assertTrue(requests.requests.isEmpty())
    }

    @Test
    fun createComponentBuildsEachKindAndSharesHolder() {
        val subscribers = setOf<Any>("s")
        // The lookup returns one fixed set for any request, so the identity check below shows that
        // the set is injected as it is.
        val lookup = ComponentLookup { subscribers }
        // Kinds 0 to 9 each build some component; only that the result is non-null is checked.
        for (kind in 0..9) assertTrue(IndexedDispatcher(kind).createComponent(lookup) != null)
        val first = IndexedDispatcher(10).createComponent(lookup) as SetInjector
        val second = IndexedDispatcher(10).createComponent(lookup) as SetInjector
        assertSame(subscribers, first.subscribers)
        // Two injectors from separate dispatchers share one holder object.
        assertSame(first.holder, second.holder)
        assertTrue(IndexedDispatcher(10).create() is Instantiator)
    }

    /**
     * The clock always reports 777, so any time the store writes is known in advance. Three events
     * are inserted: two from source a and one from source b.
     */
    private fun store() = LogEventStore(app, null, EventStore.Clock { 777L }).apply {
        for (source in listOf("a", "a", "b")) writableDatabase.execSQL(
            "INSERT INTO events (transport_name, timestamp_ms) VALUES (?, 1)", arrayOf(source))
    }

    /**
     * Runs the kind 0 callback over the dropped-event table and collects its rows into a batch
     * keyed by log source. The default query selects source, reason and count.
     */
    private fun drops(store: EventStore, query: String = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped") =
        Callback(store, query, HashMap<Any, Any>(), EventBatch.Builder(), 0).apply(store.writableDatabase) as EventBatch

    @Test
    fun logStoreFunctionsRecordAndClearDrops() {
        val store = store()
        // Groups the events by source, giving rows of count and name: a → 2 and b → 1.
        val counts = "SELECT COUNT(*), transport_name FROM events GROUP BY transport_name"
        // tryWithCursor hands the cursor to the function. Kinds 1 and 2 each record the per-source
        // counts as dropped events, each under a different reason.
        EventStore.tryWithCursor(store.readableDatabase.rawQuery(counts, null), LogStoreFunction(store, 1))
        EventStore.tryWithCursor(store.readableDatabase.rawQuery(counts, null), LogStoreFunction(store, 2))
        val a = drops(store).sources["a"]!!.associate { it.reason to it.count }
        // Source a gets 2 under each of the two reasons, one from each pass.
        assertEquals(mapOf(DroppedLogEvent.Reason.MESSAGE_TOO_OLD to 2L, DroppedLogEvent.Reason.MAX_RETRIES_REACHED to 2L), a)
        // Kind 0 clears all dropped-event rows and stamps the upload time from the clock.
        LogStoreFunction(store, 0).apply(store.writableDatabase)
        assertTrue(drops(store).sources.isEmpty())
        // use closes the cursor even if the assertion fails.
        store.readableDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null).use {
            it.moveToFirst(); assertEquals(777L, it.getLong(0))
        }
    }

    @Test
    fun uploaderStepsDeleteSentAndCountInvalid() {
        val store = store()
        // Kind 4 with ids 1 and 2 deletes those events, leaving 1 of the 3 rows.
        TaskCallbackDispatcher(4, EventUploader(store, store), listOf(1L, 2L)).execute()
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(store.readableDatabase, "events"))
        // Kind 0 with a source-to-count map adds to b's dropped count, so 3 and then 2 build up to
        // 5 in one row rather than two.
        TaskCallbackDispatcher(0, EventUploader(store, store), mapOf("b" to 3)).execute()
        TaskCallbackDispatcher(0, EventUploader(store, store), mapOf("b" to 2)).execute()
        val batch = drops(store)
        assertEquals(5L, batch.sources["b"]!!.single().count)
        assertEquals(DroppedLogEvent.Reason.INVALID_PAYLOD, batch.sources["b"]!!.single().reason)
        // The batch window ends at the clock's 777.
        assertEquals(777L, batch.windowEnd)
    }

    @Test
    fun streamsReadFullyAndForward() {
        val trickle = object : InputStream() {
            val data = ByteArrayInputStream(byteArrayOf(1, 2, 3))
            override fun read() = data.read()
            // Each bulk read returns at most one byte, so a caller has to loop to fill a buffer.
            override fun read(b: ByteArray, off: Int, len: Int) = data.read(b, off, minOf(len, 1))
        }
        val buffer = ByteArray(5)
        // readFully keeps reading until the buffer is full or the stream ends, so it returns 3 of
        // the 5 bytes asked for.
        assertEquals(3, StreamUtils.readFully(trickle, buffer))
        assertEquals(3.toByte(), buffer[2])
        val source = object : ForwardingSource(Buffer().writeUtf8("abc")) {}
        val sink = Buffer()
        // Asking for 10 bytes from a 3-byte source returns the 3 that are available.
        assertEquals(3L, source.read(sink, 10))
        assertEquals("abc", sink.readUtf8())
    }

    @Test
    fun singleDeferCallsSupplierPerSubscriberAndReportsNull() {
        var calls = 0
        // The supplier runs once per subscription, so each blockingGet sees the next counter
        // value.
        val single = SingleDefer<Int> { Single.just(++calls) }
        assertEquals(1, single.blockingGet())
        assertEquals(2, single.blockingGet())
        // A supplier that returns null is delivered as a NullPointerException error signal, not
        // thrown to the caller.
        SingleDefer<Int> { null }.test().assertError(NullPointerException::class.java)
    }

    @Test
    fun clampedDecrementStopsAtZero() {
        // Decrementing 3 gives 2, while 0 stays at 0 instead of going negative.
        assertEquals(2, ClampedDecrementReducer(CountState(3)).count)
        assertEquals(0, ClampedDecrementReducer(CountState(0)).count)
    }
}
