/*
 * Exercises small codecs and value types by building fresh inputs in each test and asserting on
 * what comes back. Nothing is shared between tests: key and table are plain builders, so the tests
 * can run in any order. Where a test pins exact output, such as barcode modules or date offsets,
 * the full expected value is written out, so any change in encoding fails at once. Round trips
 * encode a value and parse it back: the private key through the standard PKCS#8 parser, the
 * versioned sequence through its own constructor.
 */
package unnamed

import com.google.common.cache.CacheLoader
import com.google.common.cache.`CacheLoader$a$a`
import com.google.common.util.concurrent.MoreExecutors
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.StringReader
import java.io.StringWriter
import java.math.BigInteger
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.pqc.asn1.McEliecePrivateKey
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM
import org.joda.time.DateTimeZone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class CodecsTest {
    @Test
    fun clientMetricsEncodeAsOneFieldAndTelemetryFeature() {
        val metrics = EventBatch(emptyMap(), 5)
        // The context is filled as a side effect of encode, so also hands back that same context
        // for the field check on the next line.
        val context = EncodingContext().also { ClientMetricsEncoder.INSTANCE.encode(MetricsEnvelope(metrics), it) }
        assertEquals(mapOf("clientMetrics" to metrics), context.fields)
        // single() fails on zero or on more than one feature, so adding a second telemetry feature
        // makes this line fail.
        val feature = ClientTelemetryFeatures.allFeatures.single()
        assertEquals("CLIENT_TELEMETRY" to 1L, feature.name to feature.version)
    }

    @Test
    fun withTimestampRebuildsSessionAndKeepsOriginal() {
        // Only region and timestamp are set here; the rebuilt session must carry region over while
        // timestamp, token and the active flag are replaced.
        val session = EventSessionValue.SessionBuilder().apply { region = "nz"; timestamp = 1 }.build()
        val record = EventRecordValue.RecordBuilder().apply { eventId = "e"; this.session = session }.build()
        // The arguments are the new timestamp, a token string and the active flag; the string
        // comes back wrapped in a token object and is read through tokenValue().
        val stamped = record.withTimestamp(99, "tok", true)
        with(stamped.session()!!) {
            assertEquals(listOf<Any?>("e", 99L, true, "tok", "nz"), listOf(stamped.eventId(), timestamp(), active(), token()!!.tokenValue(), region()))
        }
        // The source record still holds timestamp 1, so withTimestamp builds a new session instead
        // of changing the existing one.
        assertEquals(1L, record.session()!!.timestamp())
        // A null token argument leaves the new session's token null rather than wrapping a value.
        assertNull(record.withTimestamp(5, null, false).session()!!.token())
        // A record built with no session stays without one: withTimestamp does not create a
        // session from nothing.
        assertNull(EventRecordValue.RecordBuilder().build().withTimestamp(5, "t", true).session())
    }

    @Test
    fun futureTaskRunsListenersOnceInOrder() {
        val ran = ArrayList<String>()
        // The wrapped loader appends an exclamation mark to its key, so running the task for key k
        // yields k!.
        val task = ListenableFutureTask<String>(`CacheLoader$a$a`(CacheLoader.from { key: String -> "$key!" }, "k", "old"))
        // With the direct executor each listener runs on the thread that completes the task, so
        // the order of the list shows the order of dispatch.
        task.addListener({ ran += "first" }, MoreExecutors.directExecutor())
        task.addListener({ ran += "second" }, MoreExecutors.directExecutor())
        // run computes the value and completes the task, which fires the two listeners in the
        // order they were added.
        task.run()
        // A second completion call must not fire the listeners again; the final list, with each
        // name once, checks that.
        task.done()
        // A listener added after completion runs at once on the direct executor instead of waiting
        // in a queue.
        task.addListener({ ran += "late" }, MoreExecutors.directExecutor())
        assertEquals(listOf("first", "second", "late"), ran)
        assertEquals("k!", task.get())
        // A null executor is rejected with NullPointerException even after the task is done.
        assertThrows(NullPointerException::class.java) { task.addListener({}, null) }
    }

    @Test
    fun ean8EncodesModulesAndRejectsBadInput() {
        // Width and height 0 with null hints give one pixel per module, so the grid is exactly as
        // wide as the 67-module symbol.
        val grid = Ean8Writer().encode("96385074", BarcodeType.EAN_8, 0, 0, null)
        // Reading row 0 column by column turns the grid back into a module string, with 1 for a
        // bar and 0 for a space.
        val modules = (0 until grid.width).joinToString("") { if (grid.get(it, 0)) "1" else "0" }
        // Start guard 101, then digits 9, 6, 3 and 8 in left-hand odd-parity patterns, centre
        // guard 01010, digits 5, 0, 7 and 4 in right-hand patterns, then end guard 101. The final
        // 4 is the check digit of 9638507: 9·3 + 6 + 3·3 + 8 + 5·3 + 0 + 7·3 = 86, and 10 − 6 = 4.
        assertEquals("101" + "0001011" + "0101111" + "0111101" + "0110111" + "01010" +
                "1001110" + "1110010" + "1000100" + "1011100" + "101", modules)
        val wide = Ean8Writer().encode("96385074", BarcodeType.EAN_8, 140, 2, null)
        // Columns 2 to 5 read space, bar, bar, space. That fits 140 / 67 = 2 pixels per module,
        // with (140 − 134) / 2 = 3 blank columns before the first start-guard bar.
        assertEquals(listOf(false, true, true, false), (2..5).map { wide.get(it, 1) })
        // Seven digits are rejected with IllegalArgumentException rather than having a check digit
        // appended.
        assertThrows(IllegalArgumentException::class.java) { Ean8Writer().encode("9638507", BarcodeType.EAN_8, 0, 0, null) }
        // A null barcode type is rejected before any encoding.
        assertThrows(IllegalArgumentException::class.java) { Ean8Writer().encode("96385074", null, 0, 0, null) }
        // A non-digit character surfaces from encodeContents as NumberFormatException, not as
        // IllegalArgumentException.
        assertThrows(NumberFormatException::class.java) { Ean8Writer().encodeContents("9638507x") }
    }

    @Test
    fun jsonQuotingChecksAndEscapers() {
        val number = JsonUtil.UnquotedNumberCheck()
        // Each input here must be quoted: leading zeros, a lone sign, a trailing dot, an exponent
        // form, the empty string, leading whitespace and the word null.
        assertEquals(listOf(true, true, true, true, true, true, true),
                listOf("007", "-", "1.", "1e5", "", " a", "null").map(number::needsQuoting))
        // These inputs stay unquoted under this check, and a null input returns false instead of
        // throwing.
        assertEquals(listOf(false, false, false, false, false),
                listOf("1e", "1e+", "12ab", "a{b", null).map(number::needsQuoting))
        val string = JsonUtil.UnquotedStringCheck()
        // Plain letters pass unquoted, while a space, a leading digit or a keyword such as true
        // forces quotes.
        assertEquals(listOf(false, true, true, true), listOf("abc", "a b", "1a", "true").map(string::needsQuoting))
        // A local helper, so that each escaper appends to a fresh builder and the test sees
        // exactly what it wrote.
        fun escape(escaper: JsonUtil.StringEscaper, text: String) = StringBuilder().also { escaper.escape(it, text) }.toString()
        assertEquals("a\\\"b\\\\/\\n\\u0001", escape(JsonUtil.JsonStringEscaper(), "a\"b\\/\n\u0001"))
        // The JavaScript variant escapes a slash that follows <, so </ is written as <\/.
        assertEquals("<\\/", escape(JsonUtil.javaScriptEscaper, "</"))
    }

    @Test
    fun microsoftDatesKeepOffsetsOfBothSigns() {
        val adapter = MicrosoftDateAdapter()
        // Each write uses a fresh JsonWriter, so the result is one quoted JSON string.
        fun write(value: Any?) = StringWriter().also { adapter.write(JsonWriter(it), value) }.toString()
        // read can return null, so the cast is to a nullable type.
        fun read(json: String) = adapter.read(JsonReader(StringReader(json))) as DateTimeValue?
        assertEquals("\"/Date(1000+0530)/\"", write(DateTimeValue(1000, DateTimeZone.forOffsetHoursMinutes(5, 30))))
        // Joda applies a negative hour to the minutes as well, so (-5, 30) is an offset of minus 5
        // h 30 min, written with a minus sign.
        assertEquals("\"/Date(1000-0530)/\"", write(DateTimeValue(1000, DateTimeZone.forOffsetHoursMinutes(-5, 30))))
        // A zero offset is written with no suffix at all.
        assertEquals("\"/Date(1000)/\"", write(DateTimeValue(1000, DateTimeZone.UTC)))
        // Offsets come back in milliseconds: 5 h 30 min = 330 min × 60 000 = 19 800 000, negated
        // for -0530. A bare negative number is milliseconds before the epoch, with offset 0.
        assertEquals(listOf(1000L to -19800000, 1000L to 19800000, -1000L to 0),
                listOf("1000-0530", "1000+0530", "-1000").map { read("\"/Date($it)/\"")!!.let { d -> d.millis to d.zone.getOffset(0) } })
        // An empty JSON string reads as null instead of throwing.
        assertNull(read("\"\""))
    }

    @Test
    fun bufferedIteratorEndsAndStaysFailed() {
        val counting = object : BufferedIterator<Int>() {
            var n = 0
            // Ending takes two steps here: return null and set state to DONE. Because n++ yields
            // the old value, the sequence gives 0 and then 1 before n reaches 2.
            override fun computeNext(): Int? = if (n < 2) n++ else null.also { state = State.DONE }
        }
        assertEquals(listOf(0, 1), counting.asSequence().toList())
        // Once the sequence is exhausted, next throws NoSuchElementException rather than returning
        // null.
        assertThrows(NoSuchElementException::class.java) { counting.next() }
        val failing = object : BufferedIterator<Int>() {
            override fun computeNext(): Int = throw IllegalArgumentException("bad")
        }
        // The first hasNext passes on the exception thrown by computeNext.
        assertThrows(IllegalArgumentException::class.java) { failing.hasNext() }
        // The iterator stays failed, so a second hasNext throws IllegalStateException instead of
        // running computeNext again.
        assertThrows(IllegalStateException::class.java) { failing.hasNext() }
    }

    /**
     * Builds a key with code length n and k = 4, with permutations of size n; only n changes
     * between calls, so the equality checks below isolate that one field.
     */
    private fun key(n: Int) = McElieceKey(McElieceKeyParams(n, 4, McElieceKeyParams.Field(3, 11),
            PolynomialGF2mSmallM(McElieceKeyParams.Field(3, 11), intArrayOf(1, 1, 1)), Permutation(n), Permutation(n),
            GF2Matrix(4, GF2Matrix.MATRIX_TYPE_UNIT)))

    /**
     * All arrays are new on each call and differ only in the last short, so equality has to
     * compare array contents rather than identity.
     */
    private fun table(value: Short) = KeyTable(1, -1, arrayOf(arrayOf(shortArrayOf(1))), arrayOf(arrayOf(shortArrayOf(2))),
            arrayOf(shortArrayOf(3)), shortArrayOf(value))

    @Test
    fun keysEncodeAndCompareAndSequencesRoundTrip() {
        // encoded yields PKCS#8 PrivateKeyInfo bytes, so the standard parser can read them back.
        val info = PrivateKeyInfo.getInstance(key(8).encoded)
        assertEquals(PQCObjectIdentifiers.mcEliece, info.privateKeyAlgorithm.algorithm)
        // The inner key structure records n and k from the parameters, here 8 and 4.
        assertEquals(8 to 4, McEliecePrivateKey.getInstance(info.parsePrivateKey()).let { it.n to it.k })
        // Two keys built separately from the same parameters are equal by value, and a different n
        // makes them unequal.
        assertEquals(key(8), key(8))
        assertNotEquals(key(8), key(16))
        assertEquals(table(4), table(4))
        // Equal contents give equal hash codes, and changing the last short from 4 to 5 breaks
        // equality.
        assertEquals(table(4).hashCode(), table(4).hashCode())
        assertFalse(table(4) == table(5))
        // The parameters are built from a DER sequence that holds the single integer 7.
        val parameters = ParameterSet(com.cardinalcommerce.a.m.cca_continue(DERSequence(ASN1Integer(7))))
        // The versioned sequence is encoded and parsed again, so the checks below cover a full
        // round trip.
        val parsed = VersionedSequence(com.cardinalcommerce.a.m.cca_continue(VersionedSequence(5, parameters).encoded))
        // The 5 passed to the constructor comes back as size, while the version field decodes to
        // zero.
        assertEquals(5, parsed.size)
        assertEquals(BigInteger.ZERO, BigInteger(parsed.version.bytes))
        // The parameters are compared through their encodings, since the parsed object is a
        // different instance.
        assertArrayEquals(parameters.encoded, parsed.parameters.encoded)
    }
}
