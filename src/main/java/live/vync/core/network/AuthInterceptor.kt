package live.vync.core.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Mode 0 adds the JSON accept header and the bearer token to each request.
 * Any other mode retries a 401 response once when the stored token differs from the one that was sent.
 *
 * @param tokenProvider returns the current access token, or null when there is none
 */
class AuthInterceptor(
    private val tokenProvider: () -> String?,
    private val mode: Int
) : Interceptor {

    /**
     * Mode 0 decorates each outgoing request, while any other mode only inspects the response and
     * never adds headers to the first attempt.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (mode) {
            0 -> {
                val token = tokenProvider.invoke()
                val isMessagingRequest = chain.request().url.encodedPath.contains("/messaging/")

                val request = chain.request().newBuilder()
                    .header("Accept", "application/json")
                    .apply {
                        if (isMessagingRequest) header("X-Supports-Requests", "1")
                        // When there is no token, the request goes out without an Authorization
                        // header.
                        if (token != null) {
                            if (token.length > 20) token.takeLast(10)
                            header("Authorization", "Bearer $token")
                        }
                    }
                    .build()

                chain.proceed(request)
            }
            else -> {
                val request = chain.request()
                var response = chain.proceed(request)
                // A 401 from any path containing token/refresh is always returned as is and never
                // retried.
                if (response.code == 401 && !request.url.encodedPath.contains("token/refresh")) {
                    val token = tokenProvider.invoke()
                    val sentToken = request.header("Authorization")?.removePrefix("Bearer ")
                    // The request is retried only when the stored token differs from the one sent;
                    // resending an unchanged token would get the same 401.
                    if (token != null && token != sentToken) {
                        // The first response is closed so its connection is released before
                        // proceeding a second time.
                        response.close()
                        val retry = request.newBuilder()
                            .header("Authorization", "Bearer $token")
                            .build()
                        response = chain.proceed(retry)
                    }
                }
                response
            }
        }
    }
}
