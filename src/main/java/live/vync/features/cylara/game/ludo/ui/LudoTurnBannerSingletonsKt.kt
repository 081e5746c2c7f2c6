/*
 * Holds two reusable row-scoped text lambdas: a close label in 75%-opaque white, and a semibold
 * retry label that takes its colour from the surrounding content.
 */
@file:JvmName("LudoTurnBannerSingletonsKt")

package live.vync.features.cylara.game.ludo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import live.social.R

internal val closeLabelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cylara_ludo_close_label), color = Color.White.copy(alpha = 0.75f)) }

internal val retryLabelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cylara_ludo_board_retry), fontWeight = FontWeight.SemiBold) }
