package live.vync.features.cylara.components.molecules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * The mic button's click: one callback per mic state that always runs the latest [onToggle], so
 * the button isn't handed a new lambda on every recomposition.
 */
@Composable
fun rememberMicToggle(micOn: Boolean, onToggle: () -> Unit): () -> Unit {
    val latest by rememberUpdatedState(onToggle)
    return remember(micOn) { { latest() } }
}
