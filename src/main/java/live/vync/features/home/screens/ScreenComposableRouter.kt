/*
 * Maps an integer index to one piece of screen content and runs it with the three arguments it
 * receives. Most indices pick a composable lambda held in the companion, and render calls it as a
 * ComposableLambda with the scope, the Composer and the change flags. Index 24 is a layout measure
 * block instead: it measures its child with widened width constraints and reports the original
 * maximum width. Any index without a branch throws, so callers must pass one of the listed values
 * together with the argument types that branch expects.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import live.vync.features.livestream.components.molecules.PlaceableOffsetFunction
import live.vync.features.livestream.components.molecules.SettingsSheetLambdas
import live.vync.features.livestream.components.molecules.SheetHorizontalPadding
import live.vync.features.livestream.components.organisms.LeaveLabelSingletons

/**
 * Dispatches to one of several composable lambda bodies, or to a measure
 * block that widens its child by the sheet's horizontal padding, selected
 * by [index]. Callers: FeedViewScreenSingletons (2 to 14) and ThreadScreenComposables (19 to 22).
 */
internal class ScreenComposableRouter(
    private val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composable branches expect a scope, the Composer and an Int of change flags, as a
        // composable lambda takes them, and wrong types throw ClassCastException.
        return when (index) {
            // Indices 0, 1 and 15 to 18 have no branch here, so they fall through to the else and
            // throw.
            2 -> feedCardSkeletonItem.render(p1, p2, p3)
            3 -> goBackButtonText.render(p1, p2, p3)
            4 -> secondDividerItem.render(p1, p2, p3)
            5 -> secondCommentSkeletonItem.render(p1, p2, p3)
            6 -> loadingIndicatorItem.render(p1, p2, p3)
            7 -> bottomSpacerItem.render(p1, p2, p3)
            8 -> okButtonText.render(p1, p2, p3)
            9 -> blockConfirmButtonText.render(p1, p2, p3)
            10 -> cancelButtonText.render(p1, p2, p3)
            11 -> dividerItem.render(p1, p2, p3)
            12 -> commentsLoadingItem.render(p1, p2, p3)
            13 -> commentSkeletonItem.render(p1, p2, p3)
            14 -> retryButtonText.render(p1, p2, p3)
            19 -> threadLoadingItem.render(p1, p2, p3)
            20 -> threadEmptyRepliesItem.render(p1, p2, p3)
            21 -> threadBlockConfirmAction.render(p1, p2, p3)
            22 -> threadCancelButton.render(p1, p2, p3)
            // Indices 23 and 25 render lambdas owned by the livestream components through the same
            // render path.
            23 -> SettingsSheetLambdas.thumbLambda.render(p1, p2, p3)
            24 -> {
                // Here the three arguments are those of a layout measure block: the MeasureScope
                // receiver, the child Measurable and the incoming Constraints.
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Half the sheet padding is converted to whole pixels with the scope's density;
                // for example, 16.dp at density 2 gives 8.dp, which is 16 px, so extraWidth is 32.
                val spacingPx = with(scope) { (SheetHorizontalPadding / 2).roundToPx() }
                val extraWidth = spacingPx * 2
                // Both width bounds are raised by extraWidth, so with extraWidth 32, constraints
                // of 0 to 300 become 32 to 332 and the child can be up to 32 px wider than this
                // layout.
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = constraints.minWidth + extraWidth,
                        maxWidth = extraWidth + constraints.maxWidth,
                    )
                )
                // The layout reports the unwidened maxWidth and the child's height, and it passes
                // spacingPx, a zero second value and the placeable to PlaceableOffsetFunction,
                // which serves as the placement block.
                scope.layout(
                    constraints.maxWidth,
                    placeable.height,
                    placementBlock = PlaceableOffsetFunction(spacingPx, 0, placeable),
                )
            }
            25 -> LeaveLabelSingletons.LeaveLabel.render(p1, p2, p3)
            else -> throw IllegalArgumentException("ScreenComposableRouter has no content $index")
        }
    }

    /**
     * The lambdas are companion values, so each is created once and every router instance reuses
     * the same object for a given index.
     */
    private companion object {
        // A composable lambda object is a ComposableLambda that runs with its parameter, the
        // Composer and the change flags; render calls it that way. (A checked cast to a
        // three-argument function type would fail: the object reports two arguments first.)
        fun Any.render(p1: Any?, p2: Any?, p3: Any?): Any? = (this as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)

        /**
         * Inside with(FeedViewScreenSingletons), both the lambda's LazyItemScope or RowScope
         * receiver and the singleton are in scope for the content call.
         */
        val feedCardSkeletonItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { FeedCardSkeletonContent() } }
        val goBackButtonText: @Composable RowScope.() -> Unit = { with(FeedViewScreenSingletons) { GoBackButtonContent() } }
        val secondDividerItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { SecondDividerContent() } }
        val secondCommentSkeletonItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { SecondCommentSkeletonContent() } }
        val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { LoadingIndicatorContent() } }
        val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { BottomSpacerContent() } }
        val okButtonText: @Composable RowScope.() -> Unit = { with(FeedViewScreenSingletons) { OkButtonContent() } }
        val blockConfirmButtonText: @Composable RowScope.() -> Unit = { with(FeedViewScreenSingletons) { BlockConfirmButtonContent() } }
        val cancelButtonText: @Composable RowScope.() -> Unit = { with(FeedViewScreenSingletons) { CancelButtonContent() } }
        val dividerItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { DividerContent() } }
        val commentsLoadingItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { CommentsLoadingContent() } }
        val commentSkeletonItem: @Composable LazyItemScope.() -> Unit = { with(FeedViewScreenSingletons) { CommentSkeletonContent() } }
        val retryButtonText: @Composable RowScope.() -> Unit = { with(FeedViewScreenSingletons) { RetryButtonContent() } }
        /**
         * The thread lambdas pass their own scope receiver to ThreadScreenComposables as an
         * explicit argument.
         */
        val threadLoadingItem: @Composable LazyItemScope.() -> Unit = { ThreadScreenComposables.loadingIndicatorItem(this) }
        val threadEmptyRepliesItem: @Composable LazyItemScope.() -> Unit = { ThreadScreenComposables.emptyRepliesItem(this) }
        val threadBlockConfirmAction: @Composable RowScope.() -> Unit = { ThreadScreenComposables.blockConfirmAction(this) }
        val threadCancelButton: @Composable RowScope.() -> Unit = { ThreadScreenComposables.cancelButton(this) }
    }
}
