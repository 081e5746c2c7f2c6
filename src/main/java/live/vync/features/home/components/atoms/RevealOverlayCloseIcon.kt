/*
 * Supplies the reveal overlay's 24 dp rounded close glyph, tinted with the theme's onSurface color
 * at 70% opacity. A localized dismiss string serves as its accessibility description. It draws
 * only the icon, so tap handling belongs to whatever wraps it.
 */
package live.vync.features.home.components.atoms

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

object RevealOverlayCloseIcon {
    @Composable
    fun content() {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = stringResource(R.string.reveal_overlay_dismiss_cd),
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        )
    }
}
