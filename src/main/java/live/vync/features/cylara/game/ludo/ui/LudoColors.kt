package live.vync.features.cylara.game.ludo.ui

import androidx.compose.ui.graphics.Color

/** The Ludo table's colours: one per seat (red, green, yellow, blue), the die and the cards. */
object LudoColors {
    private val seats = listOf(Color(0xFFE5484D), Color(0xFF30A46C), Color(0xFFF5D90A), Color(0xFF3E63DD))

    val accent = Color(0xFF88C8F8)
    val avatarBackground = Color(0xFF2B3150)
    val BgCardElevated = Color(0xFF232840)
    val border = Color(0x33FFFFFF)
    val gradientTop = Color(0xFF2B3150)
    val gradientBottom = Color(0xFF14161C)
    val dieFaceLight = Color(0xFFFFFFFF)
    val dieFaceShade = Color(0xFFBFC3D1)
    val dieEdge = Color(0xFF8A8FA3)
    val diePip = Color(0xFF14161C)
    val turnHighlight = Color(0x3388C8F8)
    val idle = Color(0xFF1F2338)
    val normal = Color(0xFF88C8F8)
    val urgent = Color(0xFFE5484D)
    val waitingDot = Color(0xFF8A8FA3)

    /** The seat's colour; seats past the fourth wrap round. */
    fun seatColor(seat: Int): Color = seats[Math.floorMod(seat, seats.size)]

    /** The turn banner's colour for [seat]. */
    fun turnColor(seat: Int): Color = seatColor(seat)
}
