/*
 * Wraps a list fixed at construction in a function whose kind picks one behaviour in invoke. Most
 * kinds expect a LazyListScope and add entries built from the list to it, then return Unit. Kinds
 * 1, 7 and 8 instead take an index and return a key for the element at that position. Kind 0 hands
 * the list and a WorkDatabase to StatusRunnable.d. The argument passed to invoke must match what
 * the kind expects, or a cast throws ClassCastException.
 */
package androidx.work.impl.utils

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.p_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.work.impl.WorkDatabase
import app.chat.model.ChatSearchItem
import app.chat.model.DaySeparator
import app.chat.model.SearchHit
import live.vync.core.mentions.ui.ItemKeyExtractor
import live.vync.features.cylara.components.organisms.RoomSemanticsLambda
import live.vync.features.cylara.game.ludo.ui.ChatMessageItem
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.auth.navigation.ListItemKeyLambda
import live.vync.features.calling.screens.CallParticipantItemContent
import live.vync.features.calling.screens.ParticipantListItemContent
import live.vync.features.chat.components.ListItemAccessor
import live.vync.features.communities.screens.create.CreateScreenLambda
import live.vync.features.communities.screens.ListItemContent
import live.vync.features.explore.screens.NewsArticleItemContent
import live.vync.features.home.components.bottomsheets.IndexedItemAccessor
import live.vync.features.home.components.bottomsheets.IndexedItemMapper
import live.vync.features.home.components.organisms.ScheduledMediaThumbnailLambda
import live.social.features.livestream.api.TrendingRoom
import live.vync.features.messaging.screens.ListItemKeySelector
import live.vync.features.profile.screens.MiscMappingLambda
import live.vync.features.rewards.components.organisms.AchievementListItem
import live.vync.features.settings.screens.ActivitySection
import live.vync.features.settings.screens.LazyItemCards

class d_2(obj: List<*>, i: Int) : Function1<Any?, Any?> {
    /**
     * Kinds 0 to 11 each have their own branch in invoke; any other value, negative ones included,
     * reaches the else branch.
     */
    val kind: Int
    val obj: List<*>

    init {
        this.kind = i
        this.obj = obj
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            2 -> {
                obj as LazyListScope
                // items is called with positional arguments, so they fill count, key, contentType
                // and itemContent in that order. Passing the list size as count gives one entry
                // per element; a list of 5 yields indices 0 to 4.
                obj.items(
                    this.obj.size, ItemKeyExtractor(this.obj, 12, RoomSemanticsLambda(14)), ItemKeyExtractor(this.obj,
                        13
                    ),
                    composableLambdaInstance(802480018, true, ChatMessageItem(this.obj))
                )
                return Unit
            }

            // Follows the same pattern as kind 2. Only the accessor numbers, the key lambda and
            // the content class differ.
            3 -> {
                obj as LazyListScope
                val lambda = ListItemKeyLambda(15)
                obj.items(
                    this.obj.size, ItemKeyExtractor(this.obj, 21, lambda), ItemKeyExtractor(this.obj, 22
                    ),
                    composableLambdaInstance(802480018, true, CallParticipantItemContent(this.obj))
                )
                return Unit
            }

            4 -> {
                obj as LazyListScope
                val lambda0 = ListItemKeyLambda(13)
                obj.items(
                    this.obj.size, ItemKeyExtractor(this.obj, 25, lambda0), ItemKeyExtractor(this.obj, 26
                    ),
                    composableLambdaInstance(802480018, true, ParticipantListItemContent(this.obj))
                )
                return Unit
            }

            5 -> {
                obj as LazyListScope
                obj.items(
                    this.obj.size, ListItemAccessor(this.obj, 23, CreateScreenLambda(16)), ListItemAccessor(this.obj,
                        24
                    ),
                    composableLambdaInstance(802480018, true, NewsArticleItemContent(this.obj))
                )
                return Unit
            }

            // Follows the same items pattern, built from IndexedItemAccessor and
            // IndexedItemMapper.
            6 -> {
                obj as LazyListScope
                obj.items(
                    this.obj.size, IndexedItemAccessor(this.obj, 5, IndexedItemMapper(10)), IndexedItemAccessor(this.obj, 6),
                    composableLambdaInstance(802480018, true, ScheduledMediaThumbnailLambda(this.obj))
                )
                return Unit
            }

            // obj is an index into the list. An index outside the list throws
            // IndexOutOfBoundsException, and an element that is not an AudioParticipantInfo fails
            // the cast.
            1 -> return (this.obj[obj as Int] as AudioParticipantInfo).sid
            // The cast to a list of nullable strings is unchecked, so wrong element types are not
            // detected here.
            0 -> return StatusRunnable.d(this.obj as List<String?>, obj as WorkDatabase)
            11 -> {
                // Adds one item for each ActivitySection, in list order. An empty list adds
                // nothing.
                obj as LazyListScope
                for (item in this.obj as List<ActivitySection>) {
                    obj.item(
                        content = composableLambdaInstance(
                            1382834262,
                            true,
                            p_2(item, 27)
                        )
                    )
                }
                return Unit
            }

            10 -> {
                obj as LazyListScope
                // Adds exactly one item whatever the list length, and the whole list goes into
                // that item's content.
                obj.item(
                    content = composableLambdaInstance(
                        1116098841,
                        true,
                        ListItemContent(this.obj, 6)
                    )
                )
                return Unit
            }

            9 -> {
                obj as LazyListScope
                val selector = MiscMappingLambda(6)
                obj.items(
                    this.obj.size, ListItemKeySelector(this.obj, 16, selector), ListItemKeySelector(this.obj, 17
                    ),
                    composableLambdaInstance(802480018, true, AchievementListItem(this.obj))
                )
                return Unit
            }

            // A DaySeparator whose day is 12 yields the string "day-12". A SearchHit yields the id
            // of its hit's content.
            8 -> {
                val item2 = this.obj[obj as Int] as ChatSearchItem
                if (item2 is DaySeparator) {
                    return "day-" + item2.day
                }
                if (item2 is SearchHit) {
                    return item2.hit.content.id
                }
                // Any other ChatSearchItem subtype has no key and fails here.
                throw NoWhenBranchMatchedException()
            }

            // Returns the id of the TrendingRoom at the given index.
            7 -> return (this.obj[obj as Int] as TrendingRoom).id
            else -> {
                // Always adds exactly one item. An empty list gets the fixed emptyContent, and a
                // non-empty list gets one item built from the whole list.
                obj as LazyListScope
                if (this.obj.isEmpty()) {
                    obj.item(content = LazyItemCards.emptyContent)
                } else {
                    obj.item(
                        content = composableLambdaInstance(
                            -912575363,
                            true,
                            ListItemContent(this.obj, 7)
                        )
                    )
                }
                return Unit
            }
        }
    }
}
