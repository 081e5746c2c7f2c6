/*
 * Lays out an auth form inside the sheet as a column that shrinks above the keyboard. From top to
 * bottom it holds a back arrow (or a spacer when there is no back action), a scrolling form area
 * that takes all remaining height, and an optional footer that sits outside the scroll. Because
 * the form area is weighted, the footer stays pinned at the bottom, and it stays visible however
 * long the form grows.
 */
package live.vync.features.auth.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * The frame every auth form shares inside the sheet: an optional back arrow, the scrolling form
 * [content], and an optional [footer] pinned under it.
 */
@Composable
fun AuthSheetScaffold(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // imePadding shrinks the whole column when the keyboard opens, so the footer and the end of
    // the form stay above the keyboard.
    Column(modifier = modifier.fillMaxSize().imePadding()) {
        // Passing null for onBack shows no arrow at all.
        if (onBack != null) {
            IconButton(onClick = onBack, modifier = Modifier.padding(start = 8.dp, top = 8.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        } else {
            // Without an arrow, a 24dp spacer keeps the form from starting right at the sheet's
            // top edge.
            Spacer(Modifier.height(24.dp))
        }
        // The weighted box takes the height left after the header and the footer. This keeps the
        // footer at the bottom and gives the scrolling column a bounded height to scroll within.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The padding comes after verticalScroll, so it scrolls with the content.
            // rememberScrollState keeps the scroll position across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content,
            )
        }
        // The footer sits outside the scrolling area, so its content stays in view while the form
        // scrolls.
        if (footer != null) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = footer,
            )
        }
    }
}
