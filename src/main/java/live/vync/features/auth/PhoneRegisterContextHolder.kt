package live.vync.features.auth

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds phone-registration fields (password, full name) in memory between the
 * "Create Account" screen and OTP verification.
 */
@Singleton
class PhoneRegisterContextHolder @Inject constructor() {
    /**
     * Volatile so a context written on one thread is visible to readers on others; null until
     * registration sets it.
     */
    @Volatile
    var context: PhoneRegisterContext? = null
}
