/*
 * Keeps the edit screen's fixed texts and icons as composable lambdas held once in an object, so
 * the same instances are handed over on every recomposition instead of being rebuilt.
 */
package live.vync.features.home.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import live.social.R

/** The fixed texts and icons of [EditPostScreen]: its top bar and the discard dialog. */
object EditPostLambdas {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.edit_post_title)) }
    /**
     * The null contentDescription gives the icon no spoken label of its own.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
     * straight in as button content.
     */
    val saveLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.common_save)) }
    val dialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.edit_post_discard_title)) }
    val dialogText: @Composable () -> Unit = { Text(stringResource(R.string.edit_post_discard_message)) }
    /**
     * The confirm and dismiss labels use the same RowScope type, as they fill the dialog's
     * buttons.
     */
    val confirmLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.edit_post_discard_confirm)) }
    val dismissLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
}
