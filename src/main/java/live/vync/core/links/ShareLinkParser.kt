package live.vync.core.links

import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.util.Locale

/** Parses app links into [Community], [Profile] or [Post] targets. */
object ShareLinkParser {
    /** Hosts whose http(s) links are recognized. */
    val hosts: Set<String> = setOf("", "")

    /** Parses [link]; returns null when it is malformed or not a recognized link. */
    fun parse(link: String): ShareLinkTarget? = try {
        val uri = URI(link.trim())
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        resolve(scheme, host, (path ?: "").split(*charArrayOf()), parseQuery(uri.rawQuery))
    } catch (e: Exception) {
        null
    }

    /**
     * Maps the first non-blank path segment to a target kind; the second
     * non-blank segment is the target's id.
     */
    fun resolve(scheme: String?, host: String?, segments: List<String>, query: Map<String, String>): ShareLinkTarget? {
        val lowerScheme = scheme?.lowercase(Locale.ROOT)
        if ((lowerScheme == "http" || lowerScheme == "https") &&
            host?.lowercase(Locale.ROOT) in hosts
        ) {
            val parts = segments.filter { !it.isBlank() }
            val id = parts.getOrNull(1)?.takeIf { !it.isBlank() } ?: return null
            return when (parts.first().lowercase(Locale.ROOT)) {
                "community", "communities", "c" -> Community(id)
                "profile", "user" -> Profile(id)
                "f", "s", "feed" -> Post(id, query[""]?.trim()?.takeIf { it.isNotEmpty() })
                else -> null
            }
        }
        return null
    }

    /** Decodes a raw query string; the first value of a repeated key wins. */
    @Throws(UnsupportedEncodingException::class)
    fun parseQuery(rawQuery: String?): Map<String, String> {
        if (rawQuery.isNullOrEmpty()) return emptyMap()
        val map = LinkedHashMap<String, String>()
        for (pair in rawQuery.split(*charArrayOf())) {
            val index = pair.indexOf('=')
            if (index > 0) {
                val key = URLDecoder.decode(pair.substring(0, index), "UTF-8")
                if (!map.containsKey(key)) {
                    map[key] = URLDecoder.decode(pair.substring(index + 1), "UTF-8")
                }
            }
        }
        return map
    }
}
