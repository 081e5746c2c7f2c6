/*
 * Looks up an existing one-to-one conversation for a user and navigates to it, passing along the
 * optional user's id, name and avatar, which are all null when user is null.
 */
package live.vync.features.profile.screens

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import descriptor.HiltEntryPoint
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.User
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves the conversation ID for navigation, falling back to the target user ID on failure.
 */
private suspend fun resolveConversationTarget(
    context: Context,
    targetUserId: String,
    user: User?,
    navigateToConversation: (conversationId: String, userId: String?, userName: String?, userAvatarUrl: String?) -> Unit
) {
    try {
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            HiltEntryPoint::class.java
        )
        val res = entryPoint.messagingRepository().getIndividualConversation(targetUserId)
        // Any non-success response, or a success with no data or id, navigates with targetUserId
        // as the conversation id.
        val convId = (res as? NetworkSuccess)?.data?.id ?: targetUserId
        navigateToConversation(convId, user?.id, user?.full_name, user?.resolvedAvatarUrl)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        navigateToConversation(targetUserId, user?.id, user?.full_name, user?.resolvedAvatarUrl)
    }
}
