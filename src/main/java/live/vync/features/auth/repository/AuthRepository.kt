package live.vync.features.auth.repository

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import cleanup.purgeAccountData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.LoginResponse
import live.social.features.auth.api.TwoFactorApi
import app.chat.support.l2_2
@Singleton
class AuthRepository @Inject constructor(
    val authApi: AuthApi,
    private val storageManager: StorageManager,
    private val database: VyncDatabase,
    @ApplicationContext private val context: Context,
    private val userSessionService: UserSessionService,
    private val twoFactorApi: TwoFactorApi,
    private val revealSeenStore: RevealSeenStore,
    val deviceInfoProvider: DeviceInfoProvider,
    private val accountRegistrar: AccountRegistrar,
    private val ownerScope: OwnerScope,
    private val accountRosterStore: AccountRosterStore,
    private val accountSessionStore: AccountSessionStore,
) {

    private suspend fun resolveLoginOutcome(response: LoginResponse): Result<LoginOutcome> {
        val access = response.access
        val refresh = response.refresh
        val user = response.user
        // Tokens or user missing means either a two-factor challenge or a malformed reply. The
        // challenge is returned only when the flag is true and a challenge token is present.
        if (access == null || refresh == null || user == null) {
            val challengeToken = response.twofaToken
            if (response.twofaRequired == true && challengeToken != null) {
                return Result.success(LoginOutcome.TwoFactorChallengeRequired(
                    challengeToken = challengeToken,
                    method = response.method ?: "totp"
                ))
            }
            return Result.failure(Exception("Malformed login response"))
        }
        storageManager.saveEncryptedString("access_token", access)
        storageManager.saveEncryptedString("refresh_token", refresh)
        val userId = user.id
        // Without a user id the tokens are still stored, but the roster and active id stay
        // untouched.
        if (userId != null) {
            storageManager.saveStringToStore("userId", userId)
            val now = System.currentTimeMillis()
            val rosterStore = accountRegistrar.rosterStore
            // The upsert may hand back a displaced record. Its credentials and data are cleared
            // before the new account becomes active.
            val displaced = rosterStore.upsert(
                accountRegistrar.buildRecord(now, userId, user.username, user.full_name, user.resolvedAvatarUrl)
            )
            // A record handed back by the roster is dropped: clear its credentials and purge its data
            if (displaced != null) {
                val displacedId = displaced.userId
                accountRegistrar.sessionStore.clearCredentials(displacedId)
                (accountRegistrar.purger as RemovedAccountPurger).purge(displacedId)
            }
            rosterStore.setActiveId(userId)
        }
        return Result.success(LoginOutcome.TokensIssued(
            accessToken = access, refreshToken = refresh, user = user,
            message = response.message, wasRestored = response.wasRestored,
            restorationMessage = response.restorationMessage
        ))
    }

    /**
     * Wipes the signed-out account's local data, credentials, caches and SharedPrefs,
     * then signals a session reset.
     */
    internal suspend fun clearLocalData() {
        withContext(l2_2.a) {
            // -- Auth Data --
            val activeId = accountRosterStore.loadActiveId()
            for (key in AccountSessionStore.activeKeys) {
                accountSessionStore.storage.removeKey(key)
            }
            storageManager.removeStringFromStore("userId")
            // Drop the signed-out account from the roster and clear its credentials
            if (activeId != null) {
                accountRegistrar.rosterStore.remove(activeId)
                accountRegistrar.sessionStore.clearCredentials(activeId)
            }

            revealSeenStore.clearAll()

            // -- Account Isolation --
            val remainingRoster = accountRosterStore.loadRoster()
            // Only when other accounts remain is the purge limited to this user's rows. Otherwise,
            // or when no active id was stored, every table and the chat background store are
            // wiped.
            if (activeId != null && remainingRoster.isNotEmpty()) {
                // Other accounts remain -- surgically purge only this user's rows
                purgeAccountData(context, database, activeId)
                Timber.tag("AuthRepository")
                ErrorReporter.debug(remainingRoster.size)
            } else {
                // No remaining accounts (or no active ID) -- full DAO wipe
                try {
                    database.clearAllTables()
                } catch (e: Exception) {
                    Timber.tag("AccountLocalData")
                    ErrorReporter.warn("clear database", e.message)
                }
                try {
                    context.getSharedPreferences("chat_backgrounds", android.content.Context.MODE_PRIVATE)
                        .edit().clear().apply()
                    java.io.File(context.filesDir, "chat_backgrounds").deleteRecursively()
                } catch (e: Exception) {
                    Timber.tag("AccountLocalData")
                    ErrorReporter.warn("clear chat backgrounds", e.message)
                }
            }

            // -- Cache Purge --
            try {
                context.cacheDir.deleteRecursively()
                Timber.tag("AuthRepository")
                ErrorReporter.debug()
            } catch (e: CancellationException) { throw e }
            catch (e: Exception) {
                Timber.tag("AuthRepository")
                ErrorReporter.warn()
            }

            // -- Session reset signal --
            try {
                Timber.tag("UserSessionService")
                ErrorReporter.debug()
                // Emitted last, so listeners see the data already cleared.
                userSessionService.userEvents.emit(Unit)
                Timber.tag("AuthRepository")
                ErrorReporter.debug()
            } catch (e: CancellationException) { throw e }
            catch (e: Exception) {
                Timber.tag("AuthRepository")
                ErrorReporter.warn()
            }
        }
    }

    suspend fun fetchAuthenticatedUserId(): String? {
        // Every non-success result, including network errors, yields null.
        return when (val result = RetrofitCalls.safeApiCall { authApi.getCurrentUser() }) {
            is NetworkSuccess -> result.data.id
            else -> null
        }
    }

}
