/*
 * Returns the first value emitted by the draft flow, which may be null.
 */
package live.vync.features.home.viewmodel

import kotlinx.coroutines.flow.first
import live.social.features.home.models.FeedDraft

internal suspend fun FeedComposerViewModel.loadDraft(): FeedDraft? = draftRepository.currentDraft.first()
