package live.vync.core.install

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import referrer.AppEntryPoint
import referrer.AppEntryPointListener
import reporting.ErrorReporter

@Singleton
class InstallReferrerReader @Inject constructor(
    @ApplicationContext private val context: Context,
    val pendingInviteStore: PendingInviteStore,
) {
    suspend fun fetchOnce() {
        try {
            if (pendingInviteStore.hasFetched()) return
            pendingInviteStore.markFetched()
            val referrer = withTimeoutOrNull(INSTALL_REFERRER_TIMEOUT_MS) { fetchReferrer(this@InstallReferrerReader) }

            val parsedInvite = InstallReferrerUtils.parseInviteCode(referrer) ?: return
            pendingInviteStore.store(parsedInvite)
            AppLogger.Logger2.info(TAG)
            ErrorReporter.reportSuccess()
        } catch (e: Exception) {
            AppLogger.Logger2.info(TAG)
            ErrorReporter.report()
        }
    }

    private suspend fun fetchReferrer(reader: InstallReferrerReader): String? = suspendCancellableCoroutine { continuation ->
            val client = AppEntryPoint.newBuilder(reader.context).build()

            var handled = false

            // Closes the client and resumes the caller only once.
            fun complete(referrerUrl: String?) {
                if (handled) return
                handled = true

                try {
                    client.endConnection()
                } catch (e: Exception) {
                    AppLogger.Logger2.info(TAG)
                    ErrorReporter.report()
                }

                continuation.resume(referrerUrl)
            }

            continuation.invokeOnCancellation {
                runCatching {
                    client.endConnection()
                }.onFailure {
                    AppLogger.Logger2.info(TAG)
                    ErrorReporter.report()
                }
            }

            try {
                client.startConnection(
                    object : AppEntryPointListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            when (responseCode) {
                                AppEntryPoint.OK -> {
                                    val response = client.getInstallReferrer()
                                    complete(response.getInstallReferrer())
                                }

                                else -> {
                                    AppLogger.Logger2.info(TAG)
                                    complete(null)
                                }
                            }
                        }

                        override fun onInstallReferrerServiceDisconnected() {
                        }
                    },
                )
            } catch (e: Exception) {
                AppLogger.Logger2.info(TAG)
                ErrorReporter.report()
                complete(null)
            }
        }

    companion object {
        private const val TAG = "InstallReferrer"
        private const val INSTALL_REFERRER_TIMEOUT_MS = 5000L
    }
}
