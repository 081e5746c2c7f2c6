/*
 * The frame's HTTP pieces for the replacement of the app's server (not the real service): JSON and the one form of the
 * times it writes, request bodies, the signed-in caller, errors in the shape `safeApiCall` reads, and page-number
 * pagination (`PaginatedResponse`).
 */
package vync.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import io.javalin.http.Context
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object Json {
    /** Nulls are written out: the app's models decode with explicit nulls. Numbers read back as Long or Double. */
    val gson: Gson = GsonBuilder().serializeNulls()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    fun write(value: Any?): String = gson.toJson(value)

    @Suppress("UNCHECKED_CAST")
    fun read(text: String): Map<String, Any?> =
        if (text.isBlank()) emptyMap() else gson.fromJson(text, Map::class.java) as Map<String, Any?>
}

private val TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

/**
 * A time as the replacement writes it, [at] (now by default) in UTC to the millisecond (`2026-12-16T16:47:06.692Z`): the
 * app's date patterns (`.SSS'Z'`, `.SSSSSS`) read the whole fraction as milliseconds.
 */
fun timestamp(at: Instant = Instant.now()): String = TIMESTAMP.format(at)

/**
 * A refused request: [status] with `{"detail", "message", "error": {"code", "message"}}`, whose nested message is
 * what the app's error reader shows, and any [extra] top-level fields a screen reads.
 */
class ApiError(val status: Int, val code: String, override val message: String, val extra: Map<String, Any?> = emptyMap()) : RuntimeException(message) {
    fun body() = mapOf("detail" to message, "message" to message, "error" to mapOf("code" to code, "message" to message)) + extra
}

fun fail(status: Int, code: String, message: String, extra: Map<String, Any?> = emptyMap()): Nothing = throw ApiError(status, code, message, extra)
fun notFound(what: String = "Not found."): Nothing = fail(404, "not_found", what)

/** A JSON object body, read by key. */
class Body(val map: Map<String, Any?>) {
    fun has(key: String) = map.containsKey(key)
    fun str(key: String): String? = map[key]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
    fun text(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: fail(400, "${key}_required", "$key: This field is required.")
    fun long(key: String): Long? = when (val v = map[key]) { is Number -> v.toLong(); is String -> v.toLongOrNull(); else -> null }
    fun int(key: String): Int? = long(key)?.toInt()
    fun bool(key: String): Boolean? = when (val v = map[key]) { is Boolean -> v; is String -> v.toBooleanStrictOrNull(); else -> null }
    @Suppress("UNCHECKED_CAST") fun list(key: String): List<Any?>? = map[key] as? List<Any?>
    @Suppress("UNCHECKED_CAST") fun obj(key: String): Body? = (map[key] as? Map<String, Any?>)?.let(::Body)
}

/** One request as a handler sees it. */
class Call(val ctx: Context, val store: Store) {
    val body: Body by lazy {
        val type = ctx.contentType().orEmpty()
        if (type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded")) {
            Body(ctx.formParamMap().mapValues { it.value.firstOrNull() })
        } else Body(Json.read(ctx.body()))
    }

    fun path(name: String): String = ctx.pathParam(name)
    fun query(name: String): String? = ctx.queryParam(name)?.takeIf { it.isNotEmpty() }

    /** The account the bearer token names, or null. */
    val meOrNull: Account? get() = store.accountForToken(bearer())
    /** The signed-in caller; 401 otherwise, which makes the app refresh its token. */
    val me: Account get() = meOrNull ?: fail(401, "not_authenticated", "Authentication credentials were not provided.")

    fun bearer(): String? = ctx.header("Authorization")?.removePrefix("Bearer ")?.trim()
        ?: ctx.queryParam("token")

    /**
     * A page of [items] in `PaginatedResponse`'s page-number form (`page`, `page_size`): `next` is this path with the
     * following page when there is one.
     */
    fun page(items: List<Any?>, defaultSize: Int = 20): Map<String, Any?> {
        val size = (query("page_size") ?: query("limit"))?.toIntOrNull()?.coerceIn(1, 100) ?: defaultSize
        val page = query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val from = ((page - 1) * size).coerceAtMost(items.size)
        val to = (from + size).coerceAtMost(items.size)
        val next = if (to < items.size) "${ctx.path()}?page=${page + 1}&page_size=$size" else null
        val previous = if (page > 1) "${ctx.path()}?page=${page - 1}&page_size=$size" else null
        return mapOf(
            "results" to items.subList(from, to), "count" to items.size, "page_size" to size,
            "next" to next, "previous" to previous, "has_more" to (next != null),
        )
    }
}
