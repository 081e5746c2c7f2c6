/*
 * Gives the file's top-level functions the JVM class name MessageActions, which is the name Java
 * callers use. The file draws a single-line search pill. The query is passed in and reported back
 * through onQueryChange, so the caller holds the text. The placeholder and the clear button both
 * depend on whether that passed-in query is empty.
 */
@file:JvmName("MessageActions")

package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.rememberSyncedTextFieldState

/**
 * A rounded search field with a search icon, the placeholder while the query is empty, and a clear
 * button once something has been typed.
 */
@Composable
fun MessagingSearchPill(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    onClear: () -> Unit = { onQueryChange("") },
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(999.dp))
            .background(colors.surfaceVariant)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.onSurfaceVariant,
        )
        Spacer(Modifier.size(8.dp))
        // The placeholder and the text field share this Box, so the placeholder sits under the
        // field's text area; weight(1f) gives the Box all the width the icons leave.
        Box(modifier = Modifier.weight(1f)) {
            // This checks the query parameter, not the field's own state, so the placeholder hides
            // only once the caller has taken the new text.
            if (query.isEmpty()) {
                Text(placeholder, style = AppTypography.currentTypography().bodyMedium, color = colors.onSurfaceVariant)
            }
            BasicTextField(
                state = rememberSyncedTextFieldState(query, onQueryChange),
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppTypography.currentTypography().bodyMedium.copy(color = colors.onSurface),
                lineLimits = TextFieldLineLimits.SingleLine,
                cursorBrush = SolidColor(AppColors.Secondary),
            )
        }
        // The clear button shows only while there is text. The default onClear reports an empty
        // query through onQueryChange.
        if (query.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(18.dp).clip(CircleShape).clickable(onClick = onClear),
                tint = colors.onSurfaceVariant,
            )
        }
    }
}
