package live.vync.core.network

import java.net.URI

/**
 * The one setting that points the app's server addresses (REST, GraphQL, notification stream,
 * token refresh, voice) at another machine. Set the system property [PROPERTY] (or the
 * environment variable [ENV]) to a base such as `http://127.0.0.1:8080`: each fixed address keeps
 * its path and query under that base. Unset, the fixed hosts are used as written.
 */
object ServerAddress {
    const val PROPERTY = "vync.server"
    const val ENV = "VYNC_SERVER"

    @JvmStatic
    fun resolve(fixedUrl: String): String {
        val base = (System.getProperty(PROPERTY) ?: System.getenv(ENV))?.trim()?.trimEnd('/')
        if (base.isNullOrEmpty()) return fixedUrl
        val uri = URI(fixedUrl)
        return base + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
