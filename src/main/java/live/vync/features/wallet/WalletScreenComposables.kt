/*
 * Small composables that fill wallet screen slots (button labels, an age notice, an info icon and
 * a footer), each showing one string resource. The RowScope and LazyGridItemScope receivers mean
 * each can only be called inside a lambda with that scope, such as row-based button content or a
 * lazy grid item.
 */
package live.vync.features.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

@Composable
private fun AddBirthdayContent() {
    // Start and end padding differ, so the text sits closer to the trailing edge than to the
    // leading one.
    Text(
        stringResource(R.string.wallet_add_birthday),
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 12.dp)
    )
}

@Composable
internal fun RowScope.ConvertActionContent() {
    // OnPrimary colour is set here and in OkContent and SaveContent, while CancelContent keeps the
    // default text colour.
    Text(stringResource(R.string.wallet_convert_action), color = AppColors.OnPrimary)
}

@Composable
internal fun LazyGridItemScope.Under18Content() {
    Notice(stringResource(R.string.wallet_under_18))
}

@Composable
internal fun RowScope.OkContent() {
    Text(stringResource(R.string.wallet_ok), color = AppColors.OnPrimary)
}

@Composable
internal fun PolicyIconContent() {
    // The title string doubles as the content description, so screen readers announce it for this
    // icon.
    Icon(
        Icons.Outlined.Info,
        contentDescription = stringResource(R.string.wallet_policy_title),
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@Composable
private fun LazyGridItemScope.FooterContent() {
    // Full width lets TextAlign.Center centre the text across the whole cell rather than within
    // the text's own width.
    Text(
        stringResource(R.string.wallet_footer),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = AppTypography.bodySmall
    )
}

@Composable
private fun RowScope.CancelContent() {
    Text(stringResource(R.string.common_cancel))
}

@Composable
private fun RowScope.SaveContent() {
    Text(stringResource(R.string.common_save), color = AppColors.OnPrimary)
}
