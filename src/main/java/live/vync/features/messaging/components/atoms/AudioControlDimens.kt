package live.vync.features.messaging.components.atoms

import androidx.compose.ui.unit.dp

/** Sizes of a voice message's controls: the round play button, its glyph and one waveform bar. */
object AudioControlDimens {
    val playButtonSize = 36.dp
    val playIconSize = 20.dp
    val barWidth = 3.dp
}

/** The accent bar at the start of a reply quote. */
object ReplyStripDimens {
    val accentBarWidth = 4.dp
}
