package live.vync.core.account

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Process-wide "an account switch is in progress" flag.
 */
@Singleton
class AccountSwitchInProgressMarker @Inject constructor() {
    /**
     * Atomic, so threads read and flip one shared flag without locking.
     */
    val inProgress = AtomicBoolean(false)
}
