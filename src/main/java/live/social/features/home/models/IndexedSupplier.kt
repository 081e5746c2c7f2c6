/*
 * Implements one no-argument function type whose result is chosen by the fixed slot. Slots 0–8
 * return serializers from comment and feed model companions, 9 returns the tab count, 19 an empty
 * list, 21–22 BattleScoreUi instances and 23–24 Compose mutable states. Every other slot,
 * including numbers outside 0–28, returns Unit.
 */
package live.social.features.home.models

import androidx.compose.runtime.mutableStateOf
import live.vync.features.home.viewmodel.ActivityTab
import live.vync.features.livestream.battle.ui.BattleScoreUi

// Shared no-argument factory; the slot picks which value is produced.
class IndexedSupplier(@JvmField val slot: Int) : () -> Any? {
    /**
     * Each call builds its value anew, so slots 21–24 hand out a fresh object every invocation and
     * callers needing one shared instance must keep the first result.
     */
    override fun invoke(): Any? = when (slot) {
        0 -> CommentCreateRequest.mediaSerializer()
        1 -> CommentCreateRequest.mediaTypesSerializer()
        2 -> CommentCreateRequest.mediaUrlsSerializer()
        3 -> CommentMedia.aspectRatioSerializer()
        4 -> CommentResponse.commentsSerializer()
        5 -> FeedCreateRequest.mediaSerializer()
        6 -> FeedDraft.mediaSerializer()
        7 -> FeedDraft.pollsSerializer()
        8 -> FeedPollRequest.optionsSerializer()
        9 -> ActivityTab.tabs.size
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        19 -> emptyList<Any>()
        20 -> Unit
        21 -> BattleScoreUi()
        22 -> BattleScoreUi()
        23 -> mutableStateOf("")
        24 -> mutableStateOf(true)
        25 -> Unit
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> Unit
    }
}
