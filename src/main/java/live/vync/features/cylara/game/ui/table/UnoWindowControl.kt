package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cards.compose.CardPalette
import app.core.PlayerColor
import live.social.R

/**
 * Contextual UNO control. It offers the one-card-left action when the viewer's own seat is vulnerable and the catch
 * action when another seat is vulnerable.
 */
@Composable
internal fun UnoWindowControl(
    vulnerableIndex: Int,
    selfIndex: Int?,
    onCallUno: () -> Unit,
    onCatchUno: () -> Unit,
    modifier: Modifier = Modifier,
    anchorBoundsInWindow: (Rect) -> Unit = {},
) {
    // Decide which UNO affordance this seat sees by comparing the viewer's seat index against the vulnerable seat;
    // nothing is shown in any other situation.
    val isSelfVulnerable = selfIndex != null && vulnerableIndex == selfIndex
    // A negative vulnerableIndex means no seat is vulnerable. A null selfIndex hides both actions,
    // so a viewer without a seat never sees the control.
    val isOtherVulnerable = selfIndex != null && vulnerableIndex != selfIndex && vulnerableIndex >= 0
    if (!isSelfVulnerable && !isOtherVulnerable) return

    // The label doubles as the accessibility description, so screen readers announce the same
    // action that is shown.
    val label = stringResource(
        if (isSelfVulnerable) R.string.cylara_cards_one_left_button else R.string.cylara_cards_catch_uno_button,
    )
    // This is chosen together with the label, so the visible text and the action it triggers
    // always agree.
    val onClick = if (isSelfVulnerable) onCallUno else onCatchUno

    Box(
        modifier = modifier
            .onGloballyPositioned { anchorBoundsInWindow(it.boundsInWindow()) }
            .clip(CircleShape)
            .background(CardPalette.factionColor(PlayerColor.WILD))
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .semantics(mergeDescendants = false, properties = { contentDescription = label }),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(label, color = CardPalette.backgroundColor, fontWeight = FontWeight.Bold)
    }
}
