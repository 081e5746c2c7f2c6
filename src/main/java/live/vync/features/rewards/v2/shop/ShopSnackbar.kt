/*
 * Turns a pending shop message into snackbar text, shows it, then clears the message from a
 * ShopReadyState.
 */
package live.vync.features.rewards.v2.shop

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.update
import live.social.R

internal suspend fun showShopMessage(
    message: ShopMessage?,
    context: Context,
    snackbarHostState: SnackbarHostState,
    viewModel: ShopViewModel,
) {
    val text = when (message) {
        // A null message returns at once and leaves the state untouched.
        null -> return
        is MessageRes -> context.getString(message.messageRes)
        is BoughtState -> itemNameRes(message.item.code)?.let {
            // The notice names the item.
            context.getString(R.string.rewards_v2_shop_bought_notice, context.getString(it))
        }
    }
    // showSnackbar suspends until dismissal, so clearing follows it. Null text from an unnamed
    // item still clears.
    if (text != null) {
        snackbarHostState.showSnackbar(text)
    }
    // The message was shown; clear it from the state.
    viewModel.state.update { current ->
        if (current is ShopReadyState) current.copy(message = null)
        else current
    }
}
