/*
 * Rounds and fills a given modifier in one call. The clip comes before the fill, so the
 * rectangular background is cut to the rounded shape.
 */
package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** [modifier] clipped to corners rounded by [cornerRadius] dp and filled with [fillColor]. */
fun roundedBackground(cornerRadius: Float, modifier: Modifier, fillColor: Color): Modifier =
    modifier.clip(RoundedCornerShape(cornerRadius.dp)).background(fillColor)

/**
 * An Int radius such as 12 becomes 12f and then 12.dp, so both overloads draw the same shape.
 */
fun roundedBackground(cornerRadius: Int, modifier: Modifier, fillColor: Color): Modifier =
    roundedBackground(cornerRadius.toFloat(), modifier, fillColor)
