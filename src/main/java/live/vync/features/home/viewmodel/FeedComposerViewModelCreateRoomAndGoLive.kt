/*
 * Creates a livestream room through livestreamRepository, linked to the selected community when
 * one is set, and reports the outcome through the onSuccess or onError callback. isCreatingRoom is
 * reset after a success, an API error or a thrown exception.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FeedComposerViewModel.createRoomAndGoLive(
        roomTitle: String,
        streamDescription: String,
        isRollCall: Boolean,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) {
        // Only an empty title gets the default name; a title of spaces is sent unchanged.
        val name = roomTitle.ifEmpty { "Live Video Stream" }
        try {
            val response = livestreamRepository.createRoom(
                name = name,
                description = streamDescription,
                communityId = selectedCommunity.value?.community?.id,
                isPanel = isRollCall
            )
            // EmptyResult calls neither callback and leaves isCreatingRoom unchanged.
            when (response) {
                is NetworkSuccess -> {
                    isCreatingRoom.value = false
                    onSuccess(response.data)
                }
                is ApiError2 -> {
                    isCreatingRoom.value = false
                    onError(response.message ?: "Failed to create room")
                }
                is EmptyResult -> {}
            }
        } catch (e: CancellationException) {
            // The flag is reset but the exception is rethrown so cancellation still propagates,
            // and no callback runs.
            isCreatingRoom.value = false
            throw e
        } catch (e: Exception) {
            isCreatingRoom.value = false
            // Any other exception reaches onError with an "Error: " prefix.
            onError("Error: ${e.message ?: "Unknown error"}")
        }
    }
