/*
 * Reads a successful response body as text, returning null if reading throws.
 */
package live.vync.features.cylara.game.presence

import live.vync.core.network.NetworkSuccess
import okhttp3.ResponseBody

internal fun readBody(response: NetworkSuccess<ResponseBody>): String? = try {
    response.data.string()
} catch (e: Throwable) {
    null
}
