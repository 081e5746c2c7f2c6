/*
 * Fills a lazy list with the three items of the password security screen. The first item gets only
 * hasPassword. The second gets the current, new and confirm password states with their visibility
 * flags. The third gets the view model, the three password texts and uiState. Each item's content
 * is a composable lambda built from one of these holders.
 */
package live.vync.features.notifications.screens

import androidx.compose.foundation.contextmenu.g_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.z_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import live.vync.core.security.RowScopeLambda
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel

// Builds the three list items of the password security screen.
internal class PasswordSecurityListContent(
    private val currentPassword: MutableState<String>,
    private val currentPasswordVisible: MutableState<Boolean>,
    private val newPassword: MutableState<String>,
    private val newPasswordVisible: MutableState<Boolean>,
    private val confirmPassword: MutableState<String>,
    private val confirmPasswordVisible: MutableState<Boolean>,
    private val uiState: State<*>,
    private val viewModel: PasswordSecurityViewModel,
    private val hasPassword: Boolean
) : (LazyListScope) -> Unit {

    /**
     * The cast is unchecked because composableLambdaInstance hands back a generic composable
     * lambda, which is then used as the item's content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // Items render in the order they are added here.
        scope.item(
            content = composableLambdaInstance(-834440809, true, RowScopeLambda(hasPassword, 11))
                as @Composable LazyItemScope.() -> Unit
        )
        // This item gets the MutableState holders themselves rather than their values, so edits to
        // any password or visibility flag reach it.
        scope.item(
            content = composableLambdaInstance(
                -805693824, true,
                z_2(
                    hasPassword, currentPassword, currentPasswordVisible, newPassword, newPasswordVisible,
                    confirmPassword, confirmPasswordVisible, 3
                )
            ) as @Composable LazyItemScope.() -> Unit
        )
        // The last item is the only one given the view model and uiState. It reads the three
        // password texts but none of the visibility flags.
        scope.item(
            content = composableLambdaInstance(
                247342943, true,
                g_2(viewModel, hasPassword, currentPassword, newPassword, confirmPassword, uiState, 8)
            ) as @Composable LazyItemScope.() -> Unit
        )
    }
}
