package live.vync.features.livestream.battle.ui

import androidx.compose.ui.graphics.Color
import live.vync.core.theme.AppColors

/** The battle stage's side, backdrop and gold colours, shared by the stage, its bars, sheets and moments. */
internal val BattleStageHostColor: Color = AppColors.Secondary
internal val BattleStageOpponentColor: Color = Color(0xFF0A57FD)
internal val BattleBackdropColor: Color = Color(0xFF0D060E)
internal val BattleGoldColor: Color = Color(0xFFF7C95C)
