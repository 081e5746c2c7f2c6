package live.vync.core.account

/**
 * Deletes the local data of an account that left the roster; RemovedAccountPurger is the one
 * implementation.
 */
interface AccountPurger {
    fun purgeAccount(userId: String)
}
