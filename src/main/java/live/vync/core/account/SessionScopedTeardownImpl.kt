package live.vync.core.account

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import roomlevel.RoomLevelEntryPoint
import ghost.GhostSession
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.privacy.AIAssistantConsentStore
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RewardsOnboardingStore
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.v2.looks.LooksRepository
import live.vync.features.rewards.v2.share.ShareOpenReporter
/**
 * Caller-owned session teardown for the in-process account switch.
 *
 * It clears the in-memory and SharedPreferences state scoped to the outgoing account so nothing
 * leaks into the new session, closes a leftover room ghost session, and then broadcasts a
 * sign-out event.
 */
@Singleton
class SessionScopedTeardownImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    /**
     * Stores and repositories whose account-scoped state outlives an in-process switch.
     * The teardown resets them so the new account cannot read the old account's state.
     */
    val rewardsStore: RewardsOnboardingStore,
    val profileRepository: ProfileRepository,
    val consentStore: AIAssistantConsentStore,
    val sessionService: UserSessionService,
    authRepository: AuthRepository,
    /** The Looks session; the switch resets it so the new account does not see the old
     *  account's state. */
    val looksRepository: LooksRepository,
    /** The share-reporter idempotency set; the switch clears it so the arriving account's
     *  shares are not suppressed by the previous account's entries. */
    val shareReporter: ShareOpenReporter,
) : AccountObserver {

    /**
     * The caller-owned session teardown [AccountSwitcher] runs once the incoming session has
     * been verified.
     *
     * It resets the rewards onboarding store, clears the cached current user id, the widget
     * counters, the AI-assistant consent decision, the Looks session and the share-reporter
     * set, closes a leftover room ghost session, and finally emits the sign-out event.
     */
    override suspend fun tearDownSessionScopedState() {
        // Reset the outgoing account's onboarding state so the incoming account sees defaults.
        rewardsStore.reset()
        // Clear the cached current user id so the incoming account does not briefly render the
        // outgoing account's cached identity.
        profileRepository.clearCachedCurrentUserId()
        // The widget counters belong to the outgoing account. Clear them so the new account sees
        // defaults until its own values are written.
        context
            .getSharedPreferences("vync_preferences_sync", Context.MODE_PRIVATE)
            .edit().apply {
                // Both widget keys go in one editor, so the removals land together when it is
                // applied.
                remove("widget_unread_messages_count")
                remove("widget_live_rooms_count")
                // apply() writes to disk in the background, but readers of this same preferences
                // file see the removals at once.
                apply()
            }
        // The AI-assistant consent decision is per-account. Remove the stored decision and its
        // timestamp, and set the in-memory consent state to false.
        consentStore.prefs.edit()
            .remove("ai_third_party_consent_v1")
            .remove("ai_third_party_consent_v1_updated_at")
            .apply()
        // The stored decision is removed first and then the in-memory flag is set false, so
        // observers of the flag never see the old account's consent.
        consentStore.consentState.value = false
        // Drop the outgoing account's Looks session.
        looksRepository.reset()
        // Clear the share-reporter idempotency set so the arriving account's shares are reported.
        shareReporter.clearReported()
        // Close the room ghost session on the main thread: when the room state still reads as
        // ghosted, leave the room; then clear the persisted ghost session so it is not replayed
        // for the new account. Nothing is done when the room is not ghosted and no ghost session
        // is persisted. A failure here is logged and does not stop the rest of the teardown.
        runCatching {
            // The room manager is reached on the main thread. Any exception inside is caught by
            // the surrounding runCatching, so the clears below still run.
            withContext<Unit>(Dispatchers.Main) {
                EntryPointAccessors.fromApplication(
                    context.applicationContext, RoomLevelEntryPoint::class.java
                ).cylaRaManager().run {
                    // This counts every teardown check, including the ones that return early
                    // without closing anything.
                    ghostCheckCount++
                    if (!state.value.isGhost) {
                        // Only a non-null room id marks a persisted ghost session. A null account
                        // id still counts as a session.
                        val ghostPrefs = context.getSharedPreferences("room_ghost_session", Context.MODE_PRIVATE)
                        val ghostRoomId = ghostPrefs.getString("room_id", null)
                        val ghostSession = if (ghostRoomId != null) {
                            GhostSession(ghostRoomId, ghostPrefs.getString("account_id", null))
                        } else {
                            null
                        }
                        if (ghostSession == null) {
                            // When the room is not ghosted and nothing is persisted, this returns
                            // early and skips both leaveRoom and the preference clear.
                            return@withContext
                        }
                    }
                    // The state is read again here. A persisted session with a non-ghost room
                    // reaches the clear below without leaving the room.
                    if (state.value.isGhost) {
                        leaveRoom()
                    }
                    context.getSharedPreferences("room_ghost_session", Context.MODE_PRIVATE).edit().apply {
                        remove("room_id")
                        remove("account_id")
                        // commit() writes synchronously, so the keys are gone from disk before the
                        // sign-out event is emitted.
                        commit()
                    }
                }
            }
        }.onFailure {
            // On failure this only logs and reports. The teardown carries on to the broadcast.
            Timber.tag("GhostSession")
            ErrorReporter.reportGhostTeardownFailure()
        }
        Timber.tag("UserSessionService")
        ErrorReporter.logSignOutBroadcast()
        // Broadcast the sign-out event last, after every clear above.
        sessionService.userEvents.emit(Unit)
    }
}
