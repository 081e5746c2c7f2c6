/*
 * Resolves the current user's ID, first from the cached profile and otherwise from a forced
 * profile fetch, and registers a conversation observer for it. It then runs the internal
 * conversation load. Silent loads suppress most error states and leave the archive loading flag
 * alone.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.first

private suspend fun ConversationListViewModel.loadConversations(silent: Boolean) {
        // Get current user's ID
        if (currentUserId == null) {
            try {
                // first() reads a single value from the cache flow and stops collecting.
                val cachedProfile = profileRepository.getCachedUserProfile().first()
                if (cachedProfile?.id != null) {
                    currentUserId = cachedProfile.id
                    ensureConversationObserver(cachedProfile.id!!)
                } else {
                    // No cached profile: fetch the current profile instead
                    profileRepository.getCurrentUserProfile(forceRefresh = true).collect { result ->
                        result.onSuccess { profile ->
                            if (profile?.id != null) {
                                currentUserId = profile.id
                                ensureConversationObserver(profile.id!!)
                                // Recurses once the ID is set; currentUserId is no longer null, so
                                // the nested call skips the profile lookup and goes straight to
                                // the load.
                                loadConversations(silent)
                            } else if (!silent) {
                                setArchiveLoading(false)
                                val currentState = uiState.value
                                if (currentState is ChatsUiState.Success) {
                                    // compareAndSet replaces the Success state only if uiState has
                                    // not changed since it was read.
                                    uiState.compareAndSet(currentState, ChatsUiState.Error("User not logged in"))
                                } else {
                                    uiState.value = ChatsUiState.Error("User not logged in")
                                }
                            }
                        }.onFailure { error ->
                            if (!silent) {
                                setArchiveLoading(false)
                            }
                            val currentState = uiState.value
                            // A profile failure keeps an existing Success list on screen, even for
                            // non-silent loads; only other states become an Error.
                            if (currentState !is ChatsUiState.Success) {
                                uiState.value = ChatsUiState.Error("Failed to load profile${error.message?.let { ": $it" } ?: ""}")
                            }
                        }
                    }
                    return // Wait for profile to load before proceeding
                }
            } catch (e: Exception) {
                // Unlike the branches above, this error is set even for silent loads, and the
                // archive loading flag is not reset.
                uiState.value = ChatsUiState.Error("Failed to get user ID: ${e.message}")
                return
            }
        }

        val userId = currentUserId ?: run {
            uiState.value = ChatsUiState.Error("User not logged in")
            return
        }
        try {
            loadConversationsInternal(silent)
        } finally {
            if (!silent) {
                setArchiveLoading(false)
            }
        }
    }
