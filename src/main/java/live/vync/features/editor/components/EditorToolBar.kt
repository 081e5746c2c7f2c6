/*
 * Renders the image editor's row of five tool buttons, each tied to one ImageEditorTab value.
 * EditorToolBar keeps no state of its own. The caller passes the open tab, each button compares it
 * with its own tab to decide its highlight, and clicks go back through onTabSelected.
 * EditorToolItem draws one button as a round icon badge above a text label, and its selected flag
 * switches the badge fill, the icon tint and the label color.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import live.social.R
import live.vync.features.editor.models.ImageEditorTab

/**
 * A null tab leaves every button unselected because no comparison matches. Clicking the active tab
 * calls onTabSelected again with the same value, since the toolbar does not filter repeats.
 */
@Composable
fun EditorToolBar(
    tab: ImageEditorTab?,
    onTabSelected: (ImageEditorTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceEvenly spreads the items across the full width with equal gaps, so adding or removing
    // an item respaces the rest with no other change.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each item pairs its icon, label and tab by hand. Its selected check and its onClick must
        // name the same tab, or the highlight and the click will disagree.
        EditorToolItem(
            iconRes = R.drawable.ic_crop_free,
            label = stringResource(R.string.editor_tab_ratio),
            selected = tab == ImageEditorTab.RESIZE,
            onClick = { onTabSelected(ImageEditorTab.RESIZE) }
        )
        EditorToolItem(
            iconRes = R.drawable.ic_adjust,
            label = stringResource(R.string.editor_tab_adjust),
            selected = tab == ImageEditorTab.ADJUST,
            onClick = { onTabSelected(ImageEditorTab.ADJUST) }
        )
        EditorToolItem(
            iconRes = R.drawable.ic_filter,
            label = stringResource(R.string.editor_tab_filter),
            selected = tab == ImageEditorTab.FILTER,
            onClick = { onTabSelected(ImageEditorTab.FILTER) }
        )
        EditorToolItem(
            iconRes = R.drawable.ic_frame,
            label = stringResource(R.string.editor_tab_background),
            selected = tab == ImageEditorTab.BACKGROUND,
            onClick = { onTabSelected(ImageEditorTab.BACKGROUND) }
        )
        EditorToolItem(
            iconRes = R.drawable.ic_markup_tab,
            label = stringResource(R.string.editor_tab_markup),
            selected = tab == ImageEditorTab.MARKUP,
            onClick = { onTabSelected(ImageEditorTab.MARKUP) }
        )
    }
}

/**
 * Draws one toolbar button. It holds no state and is recomposed with a new selected value whenever
 * the parent's tab changes.
 */
@Composable
private fun EditorToolItem(
    iconRes: Int,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 4dp padding lies inside the touch area and taps on
    // the icon, the gap or the label all count.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // clip comes before background, so the fill is painted only inside the circle cut from the
        // 48dp square.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(if (selected) Color(0xFF333333) else Color(0xFF1E1E1E)),
            contentAlignment = Alignment.Center
        ) {
            // The label doubles as the contentDescription, so screen readers announce the same
            // text that is shown below the icon.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                tint = if (selected) Color(0xFF00C853) else Color.White
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // When selected, the label takes the icon's highlight color. When unselected, it is gray,
        // while the icon stays white.
        Text(
            text = label,
            color = if (selected) Color(0xFF00C853) else Color.Gray,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
