package unnamed

import org.joda.time.format.ISODateTimeFormat

/** Parses an HTTP response (status, headers, body) into its value. */
interface dn1 {
    fun b(i: Int, map: LinkedHashMap<String, String>, body: String?): Any?
}

/** Receives the result of a permission request. */
interface dc1 {
    fun onResult(o: Any?)
}

/** A push channel's platform. */
enum class zo { ANDROID, AMAZON }

/** A registered channel. */
data class r9(val channelId: String, val channelType: zo)

/** Where a remote-data response came from. */
data class j32(val lastModified: String?)

/** One remote-data payload. */
data class k32(val type: String, val timestamp: Long, val data: z01, val remoteDataInfo: j32)

class i32 {
    /** A remote-data response's payloads. */
    data class a(val remoteDataInfo: j32, val payloads: Set<k32>)
}

object y30 {
    /** Milliseconds of an ISO 8601 date-time, UTC unless it names a zone, e.g. 2024-05-01T10:00:00. */
    @JvmStatic
    fun b(text: String): Long = ISODateTimeFormat.dateTimeParser().withZoneUTC().parseMillis(text)
}

typealias z01 = JsonObjectMap

/** A permission the app asks for. */
enum class qr1 { DISPLAY_NOTIFICATIONS }

enum class ur1 { GRANTED, DENIED, NOT_DETERMINED }

/** A permission request's outcome. */
class tr1(@JvmField val a: ur1)

/** Permissions: the listeners told when a permission is granted. */
class as1 {
    @JvmField
    val c = java.util.concurrent.CopyOnWriteArrayList<java.util.function.Consumer<qr1>>()
}
