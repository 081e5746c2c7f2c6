package ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A card's soft shadow, with the content clipped to the same [cornerRadius] rounded shape. */
fun Modifier.cardShadow(cornerRadius: Dp): Modifier =
    shadow(elevation = 2.dp, shape = RoundedCornerShape(cornerRadius), clip = true)
