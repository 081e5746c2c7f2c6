/*
 * Result AccountSwitcher.switchTo returns on refusal; sessionExpired means no session remains
 * stored for the target.
 */
package live.vync.core.account

data class SwitchFailed(val reason: String, val sessionExpired: Boolean) : AccountSwitchResult {
    /**
     * Prints under the name Failed rather than SwitchFailed.
     */
    override fun toString(): String = "Failed(reason=$reason, sessionExpired=$sessionExpired)"
}
