// Stand-in for the loyalty and mobile API backend (V1 member calls, V2 tokens, mobile authenticate, gift card balances, photos): an in-memory HTTP server on 127.0.0.1.
package loyaltyserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class LoyaltyServer {
    private class HttpError(val code: Int) : Exception()
    private class Token(val subject: String, val expiresAt: Long)

    private val gson = Gson()
    private val members = ConcurrentHashMap<String, JsonObject>()
    private val sessions = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val externalLinks = ConcurrentHashMap<String, String>()
    private val messages = ConcurrentHashMap<String, JsonArray>()
    private val items = ConcurrentHashMap<String, JsonObject>()
    private val giftCards = ConcurrentHashMap<String, Pair<String?, Long>>()
    private val photos = ConcurrentHashMap<String, ByteArray>()
    /** Every member activity received, in order. */
    val activities: MutableList<JsonObject> = CopyOnWriteArrayList()
    private var server: HttpServer? = null
    var port = 0
        private set

    /** Starts listening on a free port of 127.0.0.1 and returns it. */
    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        port = s.address.port
        return port
    }

    fun stop() = server?.stop(0)

    fun addGiftCard(number: String, pin: String?, balanceInCents: Long) {
        giftCards[number] = Pair(pin, balanceInCents)
    }

    /** Adds a message (MessageData fields, e.g. MessageId, RecognitionId, MessageSubject, ResponseRequired) for a member. */
    fun addMessage(memberId: String, fields: Map<String, Any?>) {
        messages.getOrPut(memberId) { JsonArray() }.add(gson.toJsonTree(fields))
    }

    /** Adds an item to one of the member's lists: TicketTypeList, DiscountList, ConcessionList or AdvanceBookingList. */
    fun addItem(memberId: String, list: String, fields: Map<String, Any?>) {
        itemsOf(memberId).getAsJsonArray(list).add(gson.toJsonTree(fields))
    }

    /** Stores a photo served at photos/<name>. */
    fun addPhoto(name: String, png: ByteArray) {
        photos[name] = png
    }

    fun member(memberId: String): JsonObject? = members[memberId]

    fun message(memberId: String, messageId: String): JsonObject? =
        messages[memberId]?.map { it.asJsonObject }?.firstOrNull { it.str("MessageId") == messageId }

    private fun handle(ex: HttpExchange) {
        var code = 200
        var out: ByteArray
        var type = "application/json"
        try {
            val path = ex.requestURI.path.trim('/')
            val raw = ex.requestBody.readBytes()
            if (path.startsWith("photos/")) {
                out = photos[path.substring(7)] ?: throw HttpError(404)
                type = "image/png"
            } else if (path.startsWith("giftcards/") && path.endsWith("/balance")) {
                val card = giftCards[path.split('/')[1]] ?: throw HttpError(404)
                val pin = ex.requestURI.query?.split('&')?.firstOrNull { it.startsWith("pin=") }?.substring(4)
                if (card.first != null && card.first != pin) throw HttpError(404)
                out = gson.toJson(mapOf("BalanceInCents" to card.second)).toByteArray()
            } else {
                val body = if (raw.isEmpty()) JsonObject() else JsonParser.parseString(String(raw)).asJsonObject
                out = gson.toJson(route(path, body)).toByteArray()
            }
        } catch (e: HttpError) {
            code = e.code
            out = gson.toJson(mapOf("Result" to "Error")).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun route(path: String, b: JsonObject): JsonObject = when (path) {
        "loyalty/v1/member/create" -> createMember(b)
        "loyalty/v1/member/validate" -> validate(b)
        "loyalty/v1/member/get" -> result("OK").withMember(memberOf(b))
        "loyalty/v1/member/update" -> updateMember(b)
        "loyalty/v1/member/items" -> itemsOf(memberOf(b).str("MemberId")!!).deepCopy().also { it.addProperty("Result", "OK") }
        "loyalty/v1/member/messages" -> result("OK").also { it.add("MessageList", messages[memberOf(b).str("MemberId")] ?: JsonArray()) }
        "loyalty/v1/member/messages/read" -> updateMessage(b) { m ->
            m.addProperty("MessageReadDate", "/Date(${System.currentTimeMillis()})/")
            if (b.bool("MarkResponded")) m.addProperty("ResponseRequired", false)
        }
        "loyalty/v1/member/messages/reply" -> updateMessage(b) { m ->
            m.addProperty("Response", b.str("MessageData"))
            m.addProperty("ResponseRequired", false)
        }
        "loyalty/v1/member/activity" -> result("OK").also { b.getAsJsonArray("Items")?.forEach { activities.add(it.asJsonObject) } }
        "loyalty/v2/token/refresh" -> refreshTokens.remove(b.str("refreshToken"))?.let { issueToken(it) } ?: throw HttpError(401)
        "loyalty/v2/member" -> strip(members[subjectOf(b.str("accessToken"))] ?: throw HttpError(401))
        "mobile/authenticate" -> authenticate(b)
        else -> throw HttpError(404)
    }

    private fun result(code: String) = JsonObject().also { it.addProperty("Result", code) }

    private fun JsonObject.withMember(member: JsonObject?) = also { if (member != null) add("LoyaltyMember", strip(member)) }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.bool(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

    private fun strip(member: JsonObject) = member.deepCopy().also { it.remove("Password") }

    private fun itemsOf(memberId: String) = items.getOrPut(memberId) {
        JsonObject().also { o -> listOf("TicketTypeList", "DiscountList", "ConcessionList", "AdvanceBookingList").forEach { o.add(it, JsonArray()) } }
    }

    /** The member of the request's UserSessionId; an unknown session is HTTP 401. */
    private fun memberOf(b: JsonObject): JsonObject = members[sessions[b.str("UserSessionId") ?: ""] ?: throw HttpError(401)]!!

    private fun subjectOf(accessToken: String?): String {
        val token = accessTokens[accessToken ?: ""] ?: throw HttpError(401)
        if (token.expiresAt < System.currentTimeMillis()) throw HttpError(401)
        return token.subject
    }

    private fun findBy(key: String, value: String?) =
        if (value == null) null else members.values.firstOrNull { it.str(key).equals(value, ignoreCase = true) }

    private fun createMember(b: JsonObject): JsonObject {
        val m = b.getAsJsonObject("LoyaltyMember")
        if (findBy("Username", m.str("Username")) != null) return result("LoyaltyUserNameAlreadyExists")
        if (findBy("Email", m.str("Email")) != null) return result("LoyaltyUserAlreadyRegistered")
        val id = (100000 + members.size).toString()
        m.addProperty("MemberId", id)
        m.addProperty("CardNumber", "9$id")
        if (!m.has("Balance")) m.addProperty("Balance", 0.0)
        members[id] = m.deepCopy()
        b.str("UserSessionId")?.let { sessions[it] = id }
        b.str("AccessToken")?.let { externalLinks[accessTokens[it]?.subject ?: it] = id }
        return result("OK")
    }

    private fun validate(b: JsonObject): JsonObject {
        val byId = members[b.str("MemberId") ?: ""]
        val member = findBy("Username", b.str("MemberLogin")) ?: findBy("Email", b.str("MemberEmail")) ?: byId
        val anonymousById = member != null && member === byId && member.bool("IsAnonymous")
        if (member == null || (!anonymousById && member.str("Password") != b.str("MemberPassword"))) return result("MemberPasswordIncorrect")
        val session = b.str("UserSessionId") ?: UUID.randomUUID().toString()
        sessions[session] = member.str("MemberId")!!
        return result("OK").withMember(if (b.bool("ReturnMember")) member else null).also { it.addProperty("LoyaltySessionToken", session) }
    }

    private fun updateMember(b: JsonObject): JsonObject {
        val stored = memberOf(b)
        b.getAsJsonObject("LoyaltyMember")?.entrySet()?.forEach { (k, v) ->
            if (!v.isJsonNull && k != "MemberId" && k != "CardNumber") stored.add(k, v)
        }
        return result("OK")
    }

    private fun updateMessage(b: JsonObject, change: (JsonObject) -> Unit): JsonObject {
        val id = b.str("MessageId")
        val message = messages[memberOf(b).str("MemberId")]?.map { it.asJsonObject }
            ?.firstOrNull { (id != null && it.str("MessageId") == id) || (id == null && it.str("RecognitionId") == b.str("RecognitionId")) }
            ?: return result("UnexpectedError")
        change(message)
        return result("OK")
    }

    private fun authenticate(b: JsonObject): JsonObject {
        val c = b.getAsJsonObject("credentials") ?: JsonObject()
        val memberId: String? = when (b.str("authenticationType")) {
            "Password" -> (findBy("Username", c.str("username")) ?: findBy("Email", c.str("username")))
                ?.takeIf { it.str("Password") == c.str("password") }?.str("MemberId")
            "Anonymous" -> members[c.str("memberId") ?: ""]?.takeIf { it.bool("IsAnonymous") }?.str("MemberId")
            "Token" -> subjectOf(b.str("accessToken")).takeIf { members.containsKey(it) }
            "External" -> {
                val subject = c.str("accessToken") ?: throw HttpError(401)
                externalLinks[subject] ?: return JsonObject().also { it.add("loyaltyToken", issueToken(subject, c.str("issuer"))) }
            }
            else -> null
        }
        val member = members[memberId ?: throw HttpError(401)]!!
        val session = UUID.randomUUID().toString()
        sessions[session] = memberId
        return JsonObject().also {
            it.add("loyaltyMember", strip(member))
            it.add("loyaltyToken", issueToken(memberId))
            it.addProperty("userSessionId", session)
        }
    }

    /** A token is "header.payload.signature", its payload URL-safe Base64 JSON with sub and iss. */
    private fun issueToken(subject: String, issuer: String? = "loyalty"): JsonObject {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val payload = gson.toJson(mapOf("sub" to subject, "iss" to issuer))
        val access = enc.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + enc.encodeToString(payload.toByteArray()) + "." + UUID.randomUUID()
        val refresh = UUID.randomUUID().toString()
        val expiresAt = System.currentTimeMillis() + 3_600_000
        accessTokens[access] = Token(subject, expiresAt)
        refreshTokens[refresh] = subject
        return gson.toJsonTree(mapOf("accessToken" to access, "refreshToken" to refresh, "expiresAt" to expiresAt)).asJsonObject
    }
}
