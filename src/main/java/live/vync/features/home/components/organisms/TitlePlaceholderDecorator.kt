/*
 * Decorates a text field so a localized title placeholder appears behind the input while the given
 * text is empty.
 */
package live.vync.features.home.components.organisms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.theme.AppTypography

// Shows the title placeholder at 14.sp under the inner field while the title is empty.
internal class TitlePlaceholderDecorator(
    private val text: String,
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // text is captured when the decorator is built, so it must be rebuilt with the current
            // title for the placeholder to disappear after typing.
            if (text.isEmpty()) {
                Text(
                    text = stringResource(R.string.feed_composer_title_placeholder),
                    style = AppTypography.currentTypography().bodyMedium.copy(fontSize = 14.sp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The inner field is placed after the placeholder, so in the Box it draws on top of
            // the placeholder text.
            innerTextField()
        }
    }
}
