/*
 * Composables for the game table: a soft radial backdrop sized from the table's maximum width,
 * plus two no-op content slots. The backdrop reads the enclosing BoxWithConstraints width to place
 * its centre. It reads the current density to turn dp values into the pixel units the gradient
 * brush needs.
 */
@file:JvmName("ComposableSingletonsGameTableKt")

package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import live.vync.core.theme.AppColors

// The glow reaches half the table's widest size.
private val tableGlowRadius = TableMaxWidth / 2

// Faint glow spreading down from the top centre of the table.
@Composable
public fun radialBackdropContent(scope: BoxWithConstraintsScope) {
    // Offset and radius in Brush.radialGradient are in pixels. Example: a 400dp-wide scope at
    // density 2 puts the centre at x = 400px.
    val density = LocalDensity.current
    // Alpha fades from 0.09 at the centre to 0 at the radius. With the centre at y = 0, only the
    // lower half of the circle falls inside the box.
    Box(
        modifier = Modifier.fillMaxSize().background(
            Brush.radialGradient(
                colors = listOf(
                    AppColors.Secondary.copy(alpha = 0.09f),
                    AppColors.Secondary.copy(alpha = 0.0f),
                ),
                center = Offset(with(density) { scope.maxWidth.toPx() } / 2.0f, 0.0f),
                radius = with(density) { tableGlowRadius.toPx() },
            ),
        ),
    )
}

// Draws nothing.
@Composable
public fun emptyTableContent(
    tableState: TableStateHolder,
    seat: SeatLayout,
) {
}

// Draws nothing.
@Composable
public fun emptySeatContent(
    seat: SeatLayout,
    cardCounter: CardCounter,
) {
}
