/*
 * Lays out one assistant turn as a full-width row: the 28 dp assistant mark first, then the
 * caller's content 10 dp after it. Both the typing indicator and assistant chat bubbles are built
 * on this row.
 */
@file:JvmName("ChatMessageCards")

package live.vync.features.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One assistant turn: the assistant's mark at the start, then [content]. */
@Composable
fun AssistantTurnRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The mark is top-aligned, so beside a multi-line bubble it stays level with the first
        // line.
        AiOrbitKiteMark(size = 28.dp)
        content()
    }
}
