/*
 * Acts as a Throwable callback that ignores the error and completes the pending referrer lookup
 * with a null referrer. It uses the same client, handled flag and continuation as
 * InstallReferrerListener.
 */
package live.vync.core.install

import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

/**
 * Completes the pending referrer lookup without a referrer.
 */
class ReferrerErrorHandler(
    private val connection: InstallReferrerClient,
    private val handled: Ref.BooleanRef,
    private val continuation: CancellableContinuation<String?>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
            InstallReferrerReader.completeReferrer(
                handled = handled,
                connection = connection,
                continuation = continuation,
                referrer = null
            )
    }
}
