package live.vync.features.home.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt
import live.vync.features.livestream.components.molecules.PlaceableOffsetFunction
import live.vync.features.livestream.components.molecules.SettingsSheetLambdas
import live.vync.features.livestream.components.organisms.LeaveLabelSingletons
import live.vync.features.livestream.components.organisms.StreamControlSingletons

/**
 * Dispatches to one of several composable lambda bodies, or to a measure
 * block that widens its child by the sheet's horizontal padding, selected
 * by [index].
 */
internal class ScreenComposableRouter(
    private val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indices 0 to 28 are explicit. Any other value, including negatives, renders closeLabel
        // instead of failing. Composable branches expect a scope, the Composer and an Int of
        // change flags, and wrong types throw ClassCastException.
        return when (index) {
            0 -> ActionRowSingletons.leadingLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> ActionRowSingletons.trailingLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            2 -> FeedViewScreenSingletons.loadingItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            3 -> FeedViewScreenSingletons.buttonLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            4 -> FeedViewScreenSingletons.emptyItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            5 -> FeedViewScreenSingletons.headerItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            6 -> FeedViewScreenSingletons.footerItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            7 -> FeedViewScreenSingletons.dividerItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            8 -> FeedViewScreenSingletons.buttonIcon(p1 as RowScope, p2 as Composer, p3 as Int)
            9 -> FeedViewScreenSingletons.actionLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            10 -> FeedViewScreenSingletons.actionIcon(p1 as RowScope, p2 as Composer, p3 as Int)
            11 -> FeedViewScreenSingletons.spacerItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            12 -> FeedViewScreenSingletons.progressItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            13 -> FeedViewScreenSingletons.endItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            14 -> FeedViewScreenSingletons.chipLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            15 -> AchievementRewardItem.rowContent(p1 as RowScope, p2 as Composer, p3 as Int)
            16 -> IdleState.primaryAction(p1 as RowScope, p2 as Composer, p3 as Int)
            17 -> IdleState.secondaryAction(p1 as RowScope, p2 as Composer, p3 as Int)
            18 -> IdleState.extraAction(p1 as RowScope, p2 as Composer, p3 as Int)
            19 -> ThreadScreenComposables.loadingItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            20 -> ThreadScreenComposables.footerItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            21 -> ThreadScreenComposables.primaryLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            22 -> ThreadScreenComposables.secondaryLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            23 -> SettingsSheetLambdas.sliderThumb(p1 as SliderState, p2 as Composer, p3 as Int)
            24 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Half the sheet padding is taken per side. For example, if the padding were 16dp
                // at density 2, spacingPx would be 16.
                val spacingPx = scope.roundToPx(LivestreamSettingsBottomSheetKt.SheetHorizontalPadding / 2)
                // The widening covers both sides: 16px per side gives 32px in total.
                val extraWidth = spacingPx * 2
                // Both the minimum and the maximum width grow, so the child is measured wider than
                // this node's own maximum.
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = constraints.minWidth + extraWidth,
                        maxWidth = extraWidth + constraints.maxWidth,
                    )
                )
                // The reported width stays at the incoming maximum and the height follows the
                // child, so the extra width extends past this node's bounds. The result of layout
                // is returned from this branch.
                scope.layout(
                    constraints.maxWidth,
                    placeable.height,
                    placementBlock = PlaceableOffsetFunction(spacingPx, 0, placeable),
                )
            }
            25 -> LeaveLabelSingletons.leaveLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            26 -> StreamControlSingletons.confirmLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            27 -> StreamControlSingletons.cancelLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            28 -> StreamControlSingletons.actionLabel(p1 as RowScope, p2 as Composer, p3 as Int)
            else -> StreamControlSingletons.closeLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        }
    }

}
