/*
 * Builds a fixed set of Compose lambdas once, as properties of a singleton object, so every caller
 * reuses the same instances instead of making new ones. Each property wraps a
 * ScreenComposableRouter or ComposableSwitchFunction built from an integer, and the functions
 * below draw the actual UI. That UI is skeleton placeholders, loading rows, dividers, a bottom
 * spacer, and texts for buttons, a dialog and a menu. Functions with a LazyItemScope receiver are
 * meant for lazy list items and those with a RowScope receiver for button content, while two take
 * no receiver. No state is shared beyond the theme and string resources read during composition.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.CommentSkeletonList
import live.vync.features.home.components.FeedCardSkeleton
import live.vync.features.home.components.organisms.ComposableSwitchFunction

// Shared composable lambdas of the feed view screen; the router classes dispatch to the content functions below.
object FeedViewScreenSingletons {
    /**
     * Each property pairs a fixed key with a router built from a distinct integer, and Kotlin
     * initializes them all when the object is first accessed.
     */
    val dividerItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-568408740, false, ScreenComposableRouter(11))
    val retryButtonText: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-273969188, false, ScreenComposableRouter(14))
    val commentSkeletonItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(585982686, false, ScreenComposableRouter(13))
    /**
     * This property and blockConfirmMessage are the only two built from ComposableSwitchFunction
     * rather than ScreenComposableRouter.
     */
    val aboutMenuTitle: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-669550393, false, ComposableSwitchFunction(7))
    val commentsLoadingItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(8786973, false, ScreenComposableRouter(12))
    val secondDividerItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-1264079450, false, ScreenComposableRouter(4))
    val feedCardSkeletonItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(2023620325, false, ScreenComposableRouter(2))
    val bottomSpacerItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(539071972, false, ScreenComposableRouter(7))
    val goBackButtonText: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(2087052483, false, ScreenComposableRouter(3))
    val blockConfirmButtonText: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(536512499, false, ScreenComposableRouter(9))
    val secondCommentSkeletonItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-1624369150, false, ScreenComposableRouter(5))
    val okButtonText: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-1836121874, false, ScreenComposableRouter(8))
    val blockConfirmMessage: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-1409650581, false, ComposableSwitchFunction(8))
    val cancelButtonText: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-1393989327, false, ScreenComposableRouter(10))
    val loadingIndicatorItem: androidx.compose.runtime.internal.ComposableLambda = composableLambdaInstance(-2100177270, false, ScreenComposableRouter(6))

    @JvmStatic
    @Composable
    fun LazyItemScope.FeedCardSkeletonContent() {
        // Shows a placeholder card shape while real feed cards have not loaded yet.
        FeedCardSkeleton()
    }

    @JvmStatic
    @Composable
    fun RowScope.GoBackButtonContent() {
        Text(stringResource(R.string.feed_detail_go_back))
    }

    @JvmStatic
    @Composable
    fun RowScope.BlockConfirmButtonContent() {
        // Colored with the theme's error color, unlike the cancel, OK, retry and go-back texts,
        // which keep the default Text color.
        Text(stringResource(R.string.block_confirm_action), color = MaterialTheme.colorScheme.error)
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.BottomSpacerContent() {
        // Adds a fixed 80 dp of empty height as a list item, so the list can scroll that far past
        // the entry before it.
        Spacer(Modifier.height(80.dp))
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.CommentSkeletonContent() {
        // Draws three comment placeholders stretched to the full row width.
        CommentSkeletonList(3, Modifier.fillMaxWidth())
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.CommentsLoadingContent() {
        // Inline text row with 16 dp padding on every side and a muted onSurfaceVariant color, so
        // it sits among comments rather than covering the list.
        Text(
            stringResource(R.string.comments_loading),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        )
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.SecondDividerContent() {
        // Produces the same 1 dp full-width rule as DividerContent, filled with surfaceVariant, so
        // changing one look means editing both functions.
        Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.surfaceVariant))
    }

    @JvmStatic
    @Composable
    fun RowScope.CancelButtonContent() {
        Text(stringResource(R.string.common_cancel))
    }

    @JvmStatic
    @Composable
    fun BlockConfirmMessageContent() {
        // Takes no receiver scope, so it can be placed in any composable slot, such as a dialog's
        // text area.
        Text(stringResource(R.string.block_confirm_message), style = AppTypography.bodyMedium)
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.SecondCommentSkeletonContent() {
        // Produces the same output as CommentSkeletonContent: three full-width comment
        // placeholders.
        CommentSkeletonList(3, Modifier.fillMaxWidth())
    }

    @JvmStatic
    @Composable
    fun RowScope.OkButtonContent() {
        Text(stringResource(R.string.common_ok))
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.LoadingIndicatorContent() {
        // fillMaxWidth together with Center alignment centers the spinner horizontally, and the 16
        // dp padding adds space above and below it within the list.
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    @JvmStatic
    @Composable
    fun RowScope.RetryButtonContent() {
        Text(stringResource(R.string.feed_detail_retry))
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.DividerContent() {
        Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.surfaceVariant))
    }

    @JvmStatic
    @Composable
    fun AboutMenuTitleContent() {
        // Uses titleMedium instead of the bodyMedium used by the block message and the
        // comments-loading text, and like the block message it has no receiver scope.
        Text(stringResource(R.string.feed_menu_about), style = AppTypography.titleMedium)
    }
}
