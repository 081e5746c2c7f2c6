/*
 * Supplies composable content for a thread screen: a centered loading row, an empty-replies row,
 * and the three texts of a block confirmation, which are the message, a cancel label and an action
 * label in the theme's error color. Five lambdas are created once as composableLambdaInstance
 * objects. Each has a fixed key and wraps a ScreenComposableRouter or a ComposableSwitchFunction
 * built with a number.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.organisms.ComposableSwitchFunction

internal object ThreadScreenComposables {
    /**
     * Vals in an object are initialized once, so every use shares the same lambda instance across
     * recompositions.
     */
    val loadingIndicatorLambda =
        composableLambdaInstance(1158951285, false, ScreenComposableRouter(19))
    val emptyRepliesLambda =
        composableLambdaInstance(834893336, false, ScreenComposableRouter(20))
    val blockConfirmActionLambda =
        composableLambdaInstance(-1387013739, false, ScreenComposableRouter(21))
    val cancelButtonLambda =
        composableLambdaInstance(-330532841, false, ScreenComposableRouter(22))
    val blockConfirmMessageLambda =
        composableLambdaInstance(-1260101603, false, ComposableSwitchFunction(14))

    @Composable
    fun blockConfirmMessage() {
        // Reading the text from a string resource lets it follow the device locale.
        Text(text = stringResource(R.string.block_confirm_message))
    }

    @Composable
    fun cancelButton(scope: RowScope) {
        Text(text = stringResource(R.string.common_cancel))
    }

    @Composable
    fun blockConfirmAction(scope: RowScope) {
        // The error color sets the block action apart from the plain cancel text beside it.
        Text(
            text = stringResource(R.string.block_confirm_action),
            color = MaterialTheme.colorScheme.error,
        )
    }

    @Composable
    fun loadingIndicatorItem(scope: LazyItemScope) {
        // fillMaxWidth with Center alignment keeps the spinner centered across the full row, with
        // 32dp of padding on every side.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    @Composable
    fun emptyRepliesItem(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Unlike the texts above, this message is a literal string and not a string resource.
            Text(
                text = "No replies yet. Be the first to reply!",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodyMedium,
            )
        }
    }
}
