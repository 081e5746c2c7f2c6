package live.vync.core.account

import timber.log.Timber
import reporting.ErrorReporter
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.storage.StorageManager
/**
 * Moves the session tokens between the live keys and the per-account
 * snapshot keys held in [StorageManager].
 *
 *  - [restoreSession]: promote snapshot `<token>.<userId>` -> live `<token>`.
 *  - [verifySession]: copy live `<token>` -> snapshot `<token>.<userId>`.
 *  - [clearSession] / [hasSession]: used by removal and recovery.
 */
@Singleton
class AccountSessionStore @Inject constructor(
    internal val storage: StorageManager,
) {

    /**
     * The key order sets the order restoreSession writes live keys in. A snapshot key is the token
     * name, a dot, then the user id, e.g. "access_token.u42".
     */
    companion object {
        /** The three session token keys. */
        val tokenKeys = listOf(
            "access_token",
            "refresh_token",
            "twofa_trusted_device_token",
        )

        /** Storage key of the [token] snapshot saved for [userId]. */
        fun snapshotKey(token: String, userId: String): String = "$token.$userId"
    }

    /**
     * Promote the snapshot of [userId] to the live session.
     *
     * All snapshot values are read before any live key is written. A token
     * without a snapshot has its live key removed. On success the snapshot
     * of [userId] is cleared.
     *
     * Returns false if the access token snapshot is missing or a live key
     * cannot be written.
     */
    fun restoreSession(userId: String): Boolean {
        // An empty access snapshot counts as missing, the same test hasSession applies. In that
        // case no live key is touched.
        val access = storage.getEncryptedString(snapshotKey("access_token", userId))
        if (access.isNullOrEmpty()) {
            Timber.tag("AccountSessionStore")
            ErrorReporter.logUserFailure(userId)
            return false
        }

        // Read every snapshot before any live key is written.
        val snapshots = tokenKeys.associateWith { storage.getEncryptedString(snapshotKey(it, userId)) }

        // The first failed save returns at once. Keys earlier in the list already hold the new
        // values, and the snapshot is kept because clearSession is not reached.
        for (key in tokenKeys) {
            val value = snapshots[key]
            // Only null removes the live key. An empty refresh or device token snapshot is written
            // as it is.
            if (value != null) {
                val saved = storage.saveEncryptedString(key, value)
                if (!saved) {
                    Timber.tag("AccountSessionStore")
                    ErrorReporter.logTokenFailure(key, userId)
                    return false
                }
            } else {
                // Remove the live token so we do not carry the previous account's
                // value forward.
                storage.removeEncryptedString(key)
            }
        }
        // The snapshot is dropped only after every live key was written or removed.
        clearSession(userId)
        return true
    }

    /**
     * Copy the live session into the [userId] snapshot.
     * The opposite direction from [restoreSession].
     * Returns false if the live `access_token` is missing or any save fails.
     */
    fun verifySession(userId: String): Boolean {
        // An empty live access token counts as no session, and no snapshot is written.
        val access = storage.getEncryptedString("access_token")
        if (access.isNullOrEmpty()) {
            Timber.tag("AccountSessionStore")
            ErrorReporter.logUserSkipped(userId)
            return false
        }

        for (key in tokenKeys) {
            val value = storage.getEncryptedString(key)
            // A null live value removes the matching snapshot key, so the snapshot mirrors exactly
            // what is live.
            if (value != null) {
                val saved = storage.saveEncryptedString(snapshotKey(key, userId), value)
                if (!saved) {
                    Timber.tag("AccountSessionStore")
                    ErrorReporter.logTokenFailure(key, userId)
                    return false
                }
            } else {
                // Live key has no value: drop the stale snapshot so the prior
                // token is not promoted again later.
                storage.removeEncryptedString(snapshotKey(key, userId))
            }
        }
        return true
    }

    /**
     * Remove all three snapshot tokens for [userId].
     */
    fun clearSession(userId: String) {
        for (key in tokenKeys) {
            storage.removeEncryptedString(snapshotKey(key, userId))
        }
    }

    /** True iff a non-empty access token snapshot exists for [userId]. */
    fun hasSession(userId: String): Boolean {
        val access = storage.getEncryptedString(snapshotKey("access_token", userId))
        return !access.isNullOrEmpty()
    }
}
