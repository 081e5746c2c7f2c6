/*
 * Reads the install referrer once, as tracked by PendingInviteStore, and saves any invite code
 * parsed from it for a later claim. fetchOnce sets the fetched flag and then calls fetchReferrer.
 * That call wraps the callback-based InstallReferrerClient in a suspending call that has a 5000 ms
 * limit. A parsed code goes to the store, and all errors are reported and swallowed.
 */
package live.vync.core.install

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
@Singleton
class InstallReferrerReader @Inject constructor(
    @ApplicationContext private val context: Context,
    val pendingInviteStore: PendingInviteStore,
) {
    suspend fun fetchOnce() {
        try {
            if (pendingInviteStore.hasFetched()) return
            // The flag is set before fetching, so a timeout or a failed connection still counts as
            // fetched and is not retried.
            pendingInviteStore.markFetched()
            // On timeout the inner block is cancelled, the connection is closed through
            // invokeOnCancellation, and referrer becomes null.
            val referrer = withTimeoutOrNull(INSTALL_REFERRER_TIMEOUT_MS) { fetchReferrer(this@InstallReferrerReader) }

            val parsedInvite = parseInviteCode(referrer) ?: return
            pendingInviteStore.store(parsedInvite)
            Timber.tag(TAG)
            ErrorReporter.reportSuccess()
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.report()
        }
    }

    /**
     * Suspends until setup finishes, then resumes with the raw referrer string, or null on a
     * non-OK response or any exception. The reader argument only supplies the context.
     */
    private suspend fun fetchReferrer(reader: InstallReferrerReader): String? = suspendCancellableCoroutine { continuation ->
            val client = InstallReferrerClient.newBuilder(reader.context).build()

            // Guards against a second resume, which would throw IllegalStateException, for example
            // if startConnection throws after the listener has already fired.
            var handled = false

            // Closes the client and resumes the caller only once.
            fun complete(referrerUrl: String?) {
                if (handled) return
                handled = true

                try {
                    client.endConnection()
                } catch (e: Exception) {
                    Timber.tag(TAG)
                    ErrorReporter.report()
                }

                continuation.resume(referrerUrl)
            }

            // Cancellation ends the connection but does not resume, since a cancelled continuation
            // takes no result.
            continuation.invokeOnCancellation {
                runCatching {
                    client.endConnection()
                }.onFailure {
                    Timber.tag(TAG)
                    ErrorReporter.report()
                }
            }

            try {
                client.startConnection(
                    object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    try {
                                        val response = client.installReferrer
                                        complete(response.installReferrer)
                                    } catch (e: Exception) {
                                        Timber.tag(TAG)
                                        ErrorReporter.report()
                                        complete(null)
                                    }
                                }

                                else -> {
                                    Timber.tag(TAG)
                                    complete(null)
                                }
                            }
                        }

                        // A disconnect does not resume, so if no setup result arrives, the
                        // caller's timeout ends the wait.
                        override fun onInstallReferrerServiceDisconnected() {
                        }
                    },
                )
            } catch (e: Exception) {
                Timber.tag(TAG)
                ErrorReporter.report()
                complete(null)
            }
        }

    companion object {
        private const val TAG = "InstallReferrer"
        private const val INSTALL_REFERRER_TIMEOUT_MS = 5000L
    }
}
