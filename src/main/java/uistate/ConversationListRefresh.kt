package uistate

import live.vync.features.messaging.viewmodel.ConversationListState
import live.vync.features.messaging.viewmodel.ConversationListSuccess

/**
 * The state a forced reload starts from: a loaded list stays on screen, marked refreshing, for
 * [userId]; any other state waits as it is for the first page.
 */
internal fun applyRefresh(state: ConversationListState, userId: String): ConversationListState =
    if (state is ConversationListSuccess) state.copy(isRefreshing = true, currentUserId = userId) else state
