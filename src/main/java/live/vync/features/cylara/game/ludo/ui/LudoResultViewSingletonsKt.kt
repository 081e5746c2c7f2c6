/*
 * Holds a reusable composable lambda that draws a chevron-down icon in 80%-opaque white; its null
 * content description marks the icon as decorative for accessibility.
 */
@file:JvmName("LudoResultViewSingletonsKt")

package live.vync.features.cylara.game.ludo.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import live.social.R

internal val resultChevronLambda: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.ic_chevron_down_outline), contentDescription = null, tint = Color.White.copy(alpha = 0.8f)) }
