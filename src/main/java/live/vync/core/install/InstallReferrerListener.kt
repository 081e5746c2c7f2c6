/*
 * Turns the outcome of an install referrer client setup into a referrer string or null. It passes
 * that value to InstallReferrerReader.completeReferrer together with the client, the shared
 * handled flag and the waiting continuation. Any response code other than OK gives null.
 */
package live.vync.core.install

import timber.log.Timber
import reporting.ErrorReporter
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

/**
 * Reads the referrer once client setup has finished and completes the pending lookup.
 */
class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val handled: Ref.BooleanRef,
    private val continuation: CancellableContinuation<String?>
) {
    fun handleSetupResult(responseCode: Int) {
            val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                try {
                    // Reading the details can throw even after an OK setup, so the exception is
                    // caught and becomes null instead of leaving this method.
                    client.installReferrer.installReferrer
                } catch (error: Exception) {
                    Timber.tag("InstallReferrer")
                    ErrorReporter.reportError()
                    null
                }
            } else {
                Timber.tag("InstallReferrer")
                ErrorReporter.reportWarning()
                null
            }
            InstallReferrerReader.completeReferrer(
                handled = handled,
                connection = client,
                continuation = continuation,
                referrer = referrer
            )
    }
}
