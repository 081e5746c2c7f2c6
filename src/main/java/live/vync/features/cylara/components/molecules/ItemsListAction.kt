/*
 * Implements one function object that serves several lists. On each invoke, its integer mode picks
 * a branch. Most branches fill a Compose LazyListScope or LazyGridScope with items.size rows. Two
 * branches, modes 4 and 5, edit the list and hand the new list to callback. Both constructors only
 * store state, and the two-argument one fixes mode to 4; the three fields are never reassigned, so
 * one instance always does the same job for the same list.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.work.impl.utils.d_2
import live.vync.core.components.SelectorLambda
import live.vync.core.media.MediaFile
import live.vync.core.mentions.ui.ItemKeyExtractor
import live.vync.features.cylara.game.ui.table.PieceGridItemContent
import live.vync.features.chat.components.ListItemAccessor
import live.vync.features.communities.components.CommunityListLambda
import live.vync.features.communities.components.discovery.CategoryItemContent
import live.vync.features.home.components.bottomsheets.IndexedItemAccessor
import live.social.features.home.models.PollOptionRequest
import live.vync.features.messaging.activity.ChatRouteArgumentSetup
import live.vync.features.messaging.components.organisms.AttachmentTextItem
import live.vync.features.messaging.components.organisms.ItemKeyMapper
import live.vync.features.messaging.components.organisms.MessageItemContent

/** Shared list callback; [mode] selects which list it fills or which edit it applies to [items]. */
class ItemsListAction : (Any?) -> Unit {
    /**
     * Chooses the branch in invoke; 0 to 6 have their own branches, and every other value,
     * negative ones included, takes the last branch.
     */
    val mode: Int
    /**
     * Read by every branch; the edit branches build a filtered or copied list, so this list itself
     * stays unchanged.
     */
    val items: List<Any?>
    /**
     * Receives the edited list in modes 4 and 5; in every other mode it is passed on to the row
     * content.
     */
    val callback: (Any?) -> Unit

    constructor(items: List<Any?>, mode: Int, callback: (Any?) -> Unit) {
        this.mode = mode
        this.items = items
        this.callback = callback
    }

    // Removes the given media file from the list.
    constructor(callback: (Any?) -> Unit, items: List<Any?>) {
        this.mode = 4
        this.callback = callback
        this.items = items
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // The expected type of arg depends on mode: a list or grid scope, a MediaFile or an Int;
        // any mismatch throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                val scope = arg as LazyListScope
                scope.items(
                    items.size,
                    key = d_2(items, 1),
                    itemContent = composableLambdaInstance(-756979363, true, ListItemLambda(items, 0, callback))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            1 -> {
                val scope = arg as LazyListScope
                val selector = SelectorLambda(21)
                scope.items(
                    items.size,
                    ItemKeyExtractor(items, 7, selector),
                    ItemKeyExtractor(items, 8),
                    composableLambdaInstance(802480018, true, ListItemRowContent(items, callback))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            2 -> {
                val scope = arg as LazyGridScope
                // For a grid the positional order is count, key, span, contentType, itemContent,
                // so key and span are left null here.
                scope.items(
                    items.size,
                    null,
                    null,
                    ItemKeyExtractor(items, 16),
                    composableLambdaInstance(-1117249557, true, PieceGridItemContent(items, callback))
                        as @Composable LazyGridItemScope.(Int) -> Unit,
                )
            }
            3 -> {
                val scope = arg as LazyListScope
                val communityLambda = CommunityListLambda(10)
                scope.items(
                    items.size,
                    ListItemAccessor(items, 6, communityLambda),
                    ListItemAccessor(items, 7),
                    composableLambdaInstance(802480018, true, CategoryItemContent(items, callback))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            4 -> {
                val removed = arg as MediaFile
                // Every item must be a MediaFile; all entries sharing the removed id are dropped
                // together, and an id not in the list still sends an equal copy.
                callback(items.filter { (it as MediaFile).id != removed.id })
            }
            5 -> {
                val index = arg as Int
                val options = items.toMutableList()
                // Poll keeps at least two options; remaining ones are renumbered.
                if (options.size > 2 && index < options.size) {
                    options.removeAt(index)
                    callback(options.mapIndexed { position, option ->
                        (option as PollOptionRequest).copy(position = position)
                    })
                }
            }
            6 -> {
                val scope = arg as LazyListScope
                // With a null key, rows are keyed by position; only contentType is supplied.
                scope.items(
                    items.size,
                    null,
                    IndexedItemAccessor(items, 28),
                    composableLambdaInstance(802480018, true, MessageItemContent(items, callback))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                val scope = arg as LazyListScope
                val configurer = ChatRouteArgumentSetup(22)
                scope.items(
                    items.size,
                    ItemKeyMapper(items, 0, configurer),
                    ItemKeyMapper(items, 1),
                    composableLambdaInstance(802480018, true, AttachmentTextItem(items, callback))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
        }
    }
}
