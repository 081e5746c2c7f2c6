package app.support

import java.net.URLDecoder
import java.net.URLEncoder
import live.vync.core.network.ServerAddress

/**
 * Helpers for the browser leg of Sign in with Apple: the authorize address opened in the browser, and the decoding
 * of the callback's form fields. The callback (state, id_token, code, user, error) comes back through the app server.
 */
object AppUtils {
    private const val APPLE_AUTHORIZE_URL = "https://appleid.apple.com/auth/authorize"
    private const val APPLE_CLIENT_ID = "live.vync.signin"

    fun buildAppleSignInUrl(state: String): String =
        APPLE_AUTHORIZE_URL +
            "?client_id=" + urlEncode(APPLE_CLIENT_ID) +
            "&redirect_uri=" + urlEncode(ServerAddress.resolve("https://api.app.example/api/v1/auth/oauth/apple/callback/")) +
            "&response_type=" + urlEncode("code id_token") +
            "&scope=" + urlEncode("name email") +
            "&response_mode=form_post" +
            "&state=" + urlEncode(state)

    fun urlDecode(value: String): String = URLDecoder.decode(value, Charsets.UTF_8.name())

    private fun urlEncode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())
}
