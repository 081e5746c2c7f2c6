package live.vync.features.account

/** Why the last account switch failed, as the switcher shows it. */
sealed interface AccountSwitcherError {
    /** The target account has no stored session left; it must sign in again. */
    data object SessionExpired : AccountSwitcherError

    /** Any other refused or failed switch. */
    data object Failed : AccountSwitcherError
}
