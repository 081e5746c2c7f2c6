/*
 * Adds device headers to requests for the login, verification and OAuth endpoints. Each request
 * must pass three checks in order: a matching path, a stored token and a usable device id. If any
 * check fails, the original request is forwarded unchanged.
 */
package live.vync.core.network

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device id and trusted device headers to authentication endpoint
 * requests when a trusted device token is stored.
 */
@Singleton
class TrustedDeviceHeaderInterceptor @Inject constructor(
    private val storage: StorageManager,
    private val deviceInfoProvider: DeviceInfoProvider
) : Interceptor {

    companion object {
        /**
         * Paths are matched as substrings, so a prefixed path such as "/v1/auth/login/" matches as
         * well.
         */
        private val LOGIN_PATHS = listOf(
            "/auth/login/",
            "/auth/phone/login/verify/",
            "/auth/email/login/verify/",
            "/auth/oauth/google/",
            "/auth/oauth/apple/",
            "/auth/oauth/facebook/",
            "/auth/verify-email/"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.encodedPath

        val isLoginPath = LOGIN_PATHS.any { url.contains(it) }
        if (!isLoginPath) return chain.proceed(request)

        // A blank stored value counts as no token.
        val trustedToken = storage.getEncryptedString("twofa_trusted_device_token")
            ?.takeIf { it.isNotBlank() }

        if (trustedToken == null) return chain.proceed(request)

        // Build the request with the trusted device header
        val deviceInfo = deviceInfoProvider.buildDeviceInformation()
        // A blank id or the literal "unknown" means the headers are skipped entirely, rather than
        // sending only one of them.
        val deviceId = deviceInfo.deviceId.takeIf { it.isNotBlank() && it != "unknown" }

        if (deviceId == null) return chain.proceed(request)

        // header() replaces any existing value with the same name instead of appending a second
        // one.
        val updatedRequest = request.newBuilder()
            .header("X-Vync-Device-Id", deviceId)
            .header("X-Vync-Trusted-Device", trustedToken)
            .build()

        return chain.proceed(updatedRequest)
    }
}
