/*
 * Provides the DataStore for install referrer preferences and a parser that pulls the invite code
 * out of a referrer query string. The parser splits on '&' and keeps the first pair whose decoded
 * key is 'invite' and whose decoded, trimmed value is non-empty. It returns null for blank input,
 * for no match, or for an unexpected failure.
 */
package live.vync.core.install

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.net.URLDecoder

/**
 * Property delegate that backs the install_referrer_prefs file, which PendingInviteStore reads and
 * writes.
 */
val Context.installReferrerDataStore: DataStore<Preferences> by preferencesDataStore(name = "install_referrer_prefs")

/**
 * Extracts the `invite` parameter from a referrer query string.
 * Parts that fail to URL-decode are used as they are.
 */
fun parseInviteCode(referrer: String?): String? {
    if (referrer.isNullOrBlank()) return null
    return try {
        referrer.split("&")
            .mapNotNull { pair ->
                val idx = pair.indexOf("=")
                // Skips pairs with no '=' or an empty key, such as "flag" or "=abc".
                if (idx <= 0) return@mapNotNull null
                val rawKey = pair.substring(0, idx)
                val key = try {
                    URLDecoder.decode(rawKey, "UTF-8")
                } catch (error: Exception) {
                    rawKey
                }
                when (key) {
                    "invite" -> {
                        val rawValue = pair.substring(idx + 1)
                        val value = try {
                            URLDecoder.decode(rawValue, "UTF-8")
                        } catch (error: Exception) {
                            rawValue
                        }
                        // For example, "src=x&invite=%20AB12%20" decodes to " AB12 " and yields
                        // "AB12". A blank value yields null, so a later invite pair can still
                        // match.
                        value.trim().takeIf { it.isNotEmpty() }
                    }
                    else -> null
                }
            }
            .firstOrNull()
    } catch (error: Exception) {
        Timber.tag("InstallReferrer")
        ErrorReporter.reportError()
        null
    }
}
