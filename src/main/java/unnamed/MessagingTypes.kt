package unnamed

import org.joda.time.format.ISODateTimeFormat

/** Parses an HTTP response (status, headers, body) into its value. */
interface ResponseParser {
    fun parse(status: Int, headers: LinkedHashMap<String, String>, body: String?): Any?
}

/** Receives the result of a permission request. */
interface PermissionResultCallback {
    fun onResult(result: Any?)
}

/** A push channel's platform. */
enum class PlatformType { ANDROID, AMAZON }

/** A registered channel. */
data class ChannelRegistration(val channelId: String, val channelType: PlatformType)

/** Where a remote-data response came from. */
data class RemoteDataInfo(val lastModified: String?)

/** One remote-data payload. */
data class RemoteDataPayload(val type: String, val timestamp: Long, val data: JsonObjectMap, val remoteDataInfo: RemoteDataInfo)

/** A remote-data response's payloads. */
data class RemoteDataResponse(val remoteDataInfo: RemoteDataInfo, val payloads: Set<RemoteDataPayload>)

object DateUtils {
    /** Milliseconds of an ISO 8601 date-time, UTC unless it names a zone, e.g. 2024-05-01T10:00:00. */
    @JvmStatic
    fun parseIso8601(text: String): Long = ISODateTimeFormat.dateTimeParser().withZoneUTC().parseMillis(text)
}

/** A permission the app asks for. */
enum class Permission { DISPLAY_NOTIFICATIONS }

enum class PermissionStatus { GRANTED, DENIED, NOT_DETERMINED }

/** A permission request's outcome. */
class PermissionRequestResult(@JvmField val status: PermissionStatus)

/** Permissions: the listeners told when a permission is granted. */
class PermissionsManager {
    @JvmField
    val grantedListeners = java.util.concurrent.CopyOnWriteArrayList<java.util.function.Consumer<Permission>>()
}
