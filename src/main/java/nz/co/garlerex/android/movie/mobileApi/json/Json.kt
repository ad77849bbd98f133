package nz.co.garlerex.android.movie.mobileApi.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import unnamed.DateTimeValue
import unnamed.MicrosoftDateAdapter

/** The API's JSON: dates in the "/Date(millis+hhmm)/" form, whole numbers kept whole. */
object Json {
    @JvmStatic
    val gson: Gson = GsonBuilder().registerTypeAdapter(DateTimeValue::class.java, MicrosoftDateAdapter())
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    @JvmStatic
    fun <T> parse(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** The object's JSON fields as a map. */
    @JvmStatic
    fun toMap(value: Any?): Map<*, *> = gson.fromJson(gson.toJsonTree(value), Map::class.java)
}
