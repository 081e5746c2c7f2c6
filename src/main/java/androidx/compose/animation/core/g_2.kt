/*
 * Bundles many one-argument callbacks, each closing over two values, into one Function1 chosen by
 * selector. Most branches forward first, second and the argument p1 to a static helper of an
 * animation, selection, scaffold, recomposer, font or database class, and the database branches
 * take p1 as the SQLiteConnection. A few branches do the work inline: they commit a cache editor
 * under the cache lock, store a text layout result, declare lazy list items for a room list, or
 * move a lifecycle observer between owners.
 */
package androidx.compose.animation.core

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.internal.MutableWindowInsets
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.lifecycle.LifecycleOwner
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import live.vync.features.home.components.DisposableEffect
import live.vync.features.home.components.FeedCallbackDispatcher
import live.vync.features.home.components.ListItemMapper
import live.vync.features.home.database.FeedDao_Impl
import live.vync.features.livestream.components.organisms.TrendingRoomItem
import live.vync.features.messaging.database.ConversationDao_Impl
import live.vync.features.notifications.database.NotificationDao_Impl
import live.vync.features.profile.database.CommunityDao_Impl
import live.vync.features.profile.database.UserDao_Impl
import live.vync.features.profile.database.UserEntity
import okhttp3.internal.cache.DiskLruCache
import androidx.navigation.NavHostController
import androidx.compose.runtime.DisposableEffectResult

/** One-argument callback over two captured values whose action is chosen by [selector]. */
class g_2(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    /**
     * Arguments of the wrong types for a selector fail with ClassCastException at the cast;
     * branches 20, 28 and the last one ignore p1.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> InfiniteTransitionKt.b(
            first as InfiniteTransition,
            second as InfiniteTransition.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope
        )
        1 -> SuspendAnimationKt.c(
            first as Function2<*, *, *>,
            second as TwoWayConverter<*, *>,
            p1 as AnimationScope<*, *>
        )
        2 -> Transition.b(
            first as CoroutineScope,
            second as Transition<*>,
            p1 as DisposableEffectScope
        )
        3 -> TransitionKt.c(
            first as SeekableTransitionState<*>,
            second as CoroutineScope,
            p1 as DisposableEffectScope
        )
        4 -> TransitionKt.f(
            first as Transition<*>,
            second as Transition<*>,
            p1 as DisposableEffectScope
        )
        5 -> TransitionKt.i(
            first as Transition<*>,
            second as Transition<*>.DeferredAnimation<*, *>,
            p1 as DisposableEffectScope
        )
        // Here first is forwarded without a cast, so any value is accepted for it.
        6 -> TransitionKt.b(
            first,
            second as CoroutineScope,
            p1 as Function0<*>
        )
        7 -> TransitionKt.h(
            first as Transition<*>,
            second as Transition<*>.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope
        )
        8 -> SelectionContainerKt.l(
            first as CoroutineScope,
            second as Clipboard,
            p1 as AnnotatedString
        )
        9 -> SelectionManager.b(
            first as SelectionManager,
            second as Function1<*, *>,
            p1 as Selection
        )
        10 -> ScaffoldKt.b(
            first as MutableWindowInsets,
            second as WindowInsets,
            p1 as WindowInsets
        )
        // p1 is forwarded to Recomposer.b without a cast.
        11 -> Recomposer.b(
            first as ControlledComposition,
            second as MutableScatterSet<Any>,
            p1
        )
        12 -> FontFamilyResolverImpl.c(
            first as FontFamilyResolverImpl,
            second as TypefaceRequest,
            p1 as Function1<*, *>
        )
        13 -> TypefaceRequestCache.a(
            first as TypefaceRequestCache,
            second as TypefaceRequest,
            p1 as TypefaceResult
        )
        // Branches 14 to 19, 21 and 24 to 27 all require p1 to be a SQLiteConnection.
        14 -> PreferenceDao_Impl.c(
            first as PreferenceDao_Impl,
            second as Preference,
            p1 as SQLiteConnection
        )
        15 -> SystemIdInfoDao_Impl.e(
            first as SystemIdInfoDao_Impl,
            second as SystemIdInfo,
            p1 as SQLiteConnection
        )
        16 -> WorkNameDao_Impl.c(
            first as WorkNameDao_Impl,
            second as WorkName,
            p1 as SQLiteConnection
        )
        // Branches 17 and 18 pass a value and a String rather than a DAO instance.
        17 -> WorkSpecDao_Impl.R(
            first as Data,
            second as String,
            p1 as SQLiteConnection
        )
        18 -> WorkSpecDao_Impl.d(
            first as WorkInfo.State,
            second as String,
            p1 as SQLiteConnection
        )
        19 -> WorkTagDao_Impl.a(
            first as WorkTagDao_Impl,
            second as WorkTag,
            p1 as SQLiteConnection
        )
        20 -> {
            val cache = first as DiskLruCache
            val editor = second as DiskLruCache.Editor
            // editor.c runs while holding the cache's monitor, so it cannot interleave with other
            // code synchronized on the same DiskLruCache.
            synchronized(cache) {
                editor.c()
            }
            Unit
        }
        21 -> NotificationDao_Impl.b(first as NotificationDao_Impl, second as List<*>, p1 as SQLiteConnection)
        22 -> {
            val onTextLayout = first as Function1<TextLayoutResult, Any?>?
            val layoutResult = second as MutableState<TextLayoutResult?>
            val result = p1 as TextLayoutResult
            // The state is updated before the optional callback runs, so the callback and readers
            // of the state see the same result; a null callback is skipped.
            layoutResult.value = result
            onTextLayout?.invoke(result)
            Unit
        }
        23 -> {
            val rooms = first as State<*>
            val onRoomClick = second as Function1<*, *>
            val scope = p1 as LazyListScope
            // The list is read from the State once, so the item count, keys, content types and
            // item content all use the same list for this call.
            val value = rooms.value as List<*>
            val keyMapper = FeedCallbackDispatcher(26)
            // One item is declared per room: the first ListItemMapper is passed as the key
            // function, the second as the content-type function, and TrendingRoomItem, given
            // onRoomClick, builds each row's content.
            scope.items(
                value.size,
                ListItemMapper(keyMapper, value),
                ListItemMapper(value, 2),
                ComposableLambdaKt.composableLambdaInstance(
                    802480018,
                    true,
                    TrendingRoomItem(value, onRoomClick, rooms)
                ) as Function4<*, *, *, *, *>
            )
            Unit
        }
        24 -> ConversationDao_Impl.c(first as ConversationDao_Impl, second as List<*>, p1 as SQLiteConnection)
        25 -> CommunityDao_Impl.i(first as CommunityDao_Impl, second as List<*>, p1 as SQLiteConnection)
        26 -> UserDao_Impl.d(first as UserDao_Impl, second as UserEntity, p1 as SQLiteConnection)
        27 -> FeedDao_Impl.m(first as FeedDao_Impl, second as List<*>, p1 as SQLiteConnection)
        28 -> {
            val state = first as State<*>
            val observer = second as q5.h_2
            DisposableEffect(4, state, observer)
        }
        else -> {
            // The casts take the NavHostController as androidx.navigation.NavController.
            val controller: androidx.navigation.NavController = first as NavHostController
            val owner = second as LifecycleOwner
            val impl = controller.b
            val observer = impl.s
            // Move the lifecycle observer from the previous owner to the new one.
            if (owner != impl.o) {
                impl.o?.lifecycle?.removeObserver(observer)
                impl.o = owner
                owner.lifecycle.addObserver(observer)
            }
            // dispose does nothing, so the observer stays attached to the owner's lifecycle after
            // the effect leaves.
            object : DisposableEffectResult { override fun dispose() = Unit }
        }
    }
}
