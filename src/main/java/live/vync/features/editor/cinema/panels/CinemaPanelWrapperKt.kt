/*
 * Stacks a video preview strip above a padded column that hosts each panel's controls. Only the
 * inner column scrolls, so the preview stays fixed while long panel content scrolls beneath it.
 */
@file:JvmName("CinemaPanelWrapperKt")

package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import live.vync.features.editor.VideoEditorViewModel

@Composable
fun CinemaPanelWrapper(
    viewModel: VideoEditorViewModel,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The preview sits outside the scroll container, so it never scrolls away with the panel.
        VideoPreviewStrip(model = viewModel)

        // Padding is applied after verticalScroll, so it sits inside the scrolled content and
        // scrolls with it. The content lambda runs in this inner column's scope.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}
