/*
 * Builds the retry request after a failed response, holding the mutex shared with the owning
 * authenticator so refreshes run one at a time. Under the lock it compares the stored access token
 * with the one the failed request sent. If they differ, it reuses the stored token. Otherwise it
 * calls TokenRefreshAuthenticator.refreshToken and turns the result into a request with the new
 * bearer token. Every other result returns null, so no retry request is produced.
 */
package live.vync.core.network

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

private const val TAG = "TokenAuthenticator"

class TokenRefreshCall(
    private val owner: TokenRefreshAuthenticator,
    private val originalResponse: Response,
) {
    // Properties
    private val mutex: Mutex = owner.mutex

    suspend operator fun invoke(): Request? {
        return mutex.withLock {
            val originalRequest = originalResponse.request
            val existingToken = owner.accessTokenProvider()
            // The value is null when the header is absent, and is left unchanged when it lacks the
            // "Bearer " prefix.
            val incomingAuthHeader = originalRequest.header("Authorization")?.removePrefix("Bearer ")

            // Another coroutine may have already refreshed token — reuse it.
            if (existingToken != null && existingToken != incomingAuthHeader) {
                Timber.tag(TAG).d("Reusing already refreshed token for ${originalRequest.url.encodedPath}"
                )
                return@withLock originalRequest.newBuilder().apply {
                    header("Authorization", "Bearer $existingToken")
                    // Both retry paths mark the request with the same count of "1".
                    header("X-Retry-Count", "1")
                }.build()
            }

            val existingRefresh = owner.refreshTokenProvider()

            // Only logged; the refresh is attempted regardless.
            if (existingRefresh == null) {
                Timber.tag(TAG).w("Authenticated request has no refresh token"
                )
            }

            // Result types other than the three matched here fall to the else branch and also
            // yield null.
            when (val result = TokenRefreshAuthenticator.refreshToken(owner)) {
                is AccessTokenSuccess -> {
                    Timber.tag(TAG).d("Token refresh succeeded; retrying ${originalRequest.url.encodedPath}"
                    )
                    originalRequest.newBuilder().apply {
                        header("Authorization", "Bearer ${result.accessToken}")
                        header("X-Retry-Count", "1")
                    }.build()
                }

                is SkippedRefresh -> {
                    // Auth state is cleared only when some token is still held.
                    val noSessionToRecover =
                        existingRefresh == null && owner.accessTokenProvider() == null
                    Timber.tag(TAG).i("No refresh token available"
                    )
                    if (!noSessionToRecover) {
                        owner.deviceHeaders()
                    }
                    null
                }

                is FailedRefresh -> {
                    Timber.tag(TAG).w("Token refresh failed"
                    )
                    null
                }

                else -> null
            }
        }
    }
}
