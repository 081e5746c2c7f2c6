package live.vync.features.livestream.battle.ui

import androidx.compose.ui.unit.dp

/** Height of the round chips in the battle header and the panel's exit chip. */
val ChipHeight = 30.dp
