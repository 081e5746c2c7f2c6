/*
 * Holds the fixed bubble styles for tiers 2 to 7 and picks one for a requested tier. Each spec
 * joins a palette, built by adding alpha bits to given colour values, with ornament shapes given
 * as SVG path strings, mostly rotated ellipses from ellipsePath. The table is built on first
 * lookup. specForTier caps high tiers at 7 and returns null when no bubble should show.
 */
package live.vync.core.components.decor

import kotlin.math.cos
import kotlin.math.sin

internal object DecorStyles {
    /**
     * Kotlin's default lazy is synchronized, so the map is built once even if the first lookups
     * race.
     */
    private val specsByTier: Map<Int, ChatBubbleStyleSpec> by lazy {
        buildMap {
            // Each ornament passes a path, a colour and a positive stroke width; the ellipses here
            // are centred at x = 50, y = 50, rotated 15 and -12 degrees.
            put(2, ChatBubbleStyleSpec(2,
                palette(0xFF1F6D72L, 0xFF2CEAF3L, shadowRgb = 0xFF0D494CL, tintRgb = 0xFFFFFFFFL),
                listOf(
                    OrnamentShape(ellipsePath(34f, 15f, 50f, 15f, 50f), 0x307DF0FFL, 0.95f),
                    OrnamentShape(ellipsePath(28f, 11f, 50f, -12f, 50f), 0x28B571FFL, 0.8f),
                )))
            // Upper half-circle arcs of radius 20, 16 and 14, all centred at (50, 50).
            put(3, ChatBubbleStyleSpec(3,
                palette(0xFF214026L, 0xFF6EC15AL, shadowRgb = 0xFF123014L, tintRgb = 0xFFFFFFFFL),
                listOf(
                    OrnamentShape("M30 50 A20 20 0 0 1 70 50", 0x3EFFFFFFL, 1.1f),
                    OrnamentShape("M34 50 A16 16 0 0 1 66 50", 0x32465FFFL, 0.9f),
                    OrnamentShape("M36 50 A14 14 0 0 1 64 50", 0x2671E258L, 0.8f),
                )))
            put(4, ChatBubbleStyleSpec(4,
                palette(0xFF240E66L, 0xFF3B16B6L, shadowRgb = 0xFF120A34L, tintRgb = 0xFFFFFFFFL),
                listOf(
                    OrnamentShape(ellipsePath(40f, 9f, 50f, 10f, 50f), 0x2AFFFFFFL, 0.7f),
                    OrnamentShape(ellipsePath(30f, 6f, 50f, -12f, 50f), 0x24FFE86BL, 0.6f),
                )))
            // specularRgb has no alpha byte; palette ORs in 0x99, giving 0x99F97316. It is the
            // only tier with a border end colour.
            put(5, ChatBubbleStyleSpec(5,
                palette(0xFF502A04L, 0xFFE5711AL, specularRgb = 0xF97316L, shadowRgb = 0xFF421C02L,
                    tintRgb = 0xFFFFFFFFL),
                listOf(
                    OrnamentShape(ellipsePath(36f, 9.5f, 50f, 6f, 50f), 0x33FFFFFFL, 0.6f),
                    OrnamentShape(ellipsePath(20f, 6f, 50f, 10f, 50f), 0x3DFFFFFFL, 0.7f),
                    OrnamentShape(ellipsePath(12f, 4f, 50f, -12f, 50f), 0x33FFFFFFL, 0.6f),
                )))
            put(6, ChatBubbleStyleSpec(6,
                palette(0xFF006007L, 0xFF21C21CL, shadowRgb = 0xFF003805L, tintRgb = 0xFFFFFFFFL),
                listOf(
                    OrnamentShape(ellipsePath(36f, 9f, 50f, 8f, 50f), 0x33FFFFFFL, 0.9f),
                    OrnamentShape(ellipsePath(22f, 6.5f, 50f, -10f, 50f), 0x33FFFFFFL, 0.9f),
                )))
            // Same ornament geometry and colours as tier 6; only the palette differs.
            put(7, ChatBubbleStyleSpec(7,
                palette(0xFF140026L, 0xFF441168L, shadowRgb = 0xFF0A0016L, tintRgb = 0xFFFFFFFFL),
                listOf(
                    OrnamentShape(ellipsePath(36f, 9f, 50f, 8f, 50f), 0x33FFFFFFL, 0.9f),
                    OrnamentShape(ellipsePath(22f, 6.5f, 50f, -10f, 50f), 0x33FFFFFFL, 0.9f),
                )))
        }
    }

    /**
     * Examples: tier 9 maps to 7, tier 1 gives null, and tier 4 with chatBubblesAlwaysNone null
     * still gets a spec because only true disables it.
     */
    fun specForTier(styleTier: Int?, chatBubblesAlwaysNone: Boolean?): ChatBubbleStyleSpec? {
        if (styleTier == null || styleTier < 2) return null
        if (chatBubblesAlwaysNone == true) return null
        // After the checks the key is in 2..7, and every such key is in the map.
        return specsByTier[styleTier.coerceAtMost(7)]
    }

    /**
     * OR only adds bits, so a value without an alpha byte gets 0x26 for the ground or 0x99 for the
     * border, while one already carrying 0xFF keeps it.
     */
    private fun palette(
        fillRgb: Long,
        strokeRgb: Long = fillRgb,
        specularRgb: Long? = null,
        shadowRgb: Long,
        tintRgb: Long,
    ) = ChatBubblePalette(
        ground = fillRgb or 0x26_000000L,
        border = strokeRgb or 0x99_000000L,
        borderEnd = specularRgb?.let { it or 0x99_000000L },
        nameOnDark = tintRgb,
        nameOnLight = shadowRgb,
    )

    // Rotated ellipse as four cubic Bézier arcs, centred on the given x (0 if none is given) and y.
    // The bubble ornaments pass x = 50, the horizontal middle used by the arc ornaments.
    @JvmOverloads
    fun ellipsePath(rx: Float, ry: Float, cy: Float, angleDeg: Float, cx: Float = 0f): String {
        // Degrees to radians for kotlin.math cos and sin.
        val rad = angleDeg * (Math.PI.toFloat() / 180f)
        val cos = cos(rad)
        val sin = sin(rad)
        // Rotates (px, py) about the origin, then shifts it right by cx and down by cy.
        fun pt(px: Float, py: Float): String =
            "${DecorPathFactory.coord(cx + px * cos - py * sin)} " +
                DecorPathFactory.coord(cy + px * sin + py * cos)

        // 0.5523 is the usual cubic Bézier handle ratio for a quarter ellipse; for rx = 34 the
        // handle is about 18.78.
        val kx = rx * 0.5523f
        val ky = ry * 0.5523f
        return buildString {
            // Starts at (rx, 0) and runs four quarter arcs through (0, ry), (-rx, 0) and (0, -ry)
            // before closing. For rx 34, angle 15, cx = cy = 50, the start is about (82.84,
            // 58.80).
            append("M").append(pt(rx, 0f)).append(" C")
            append(pt(rx, ky)).append(" ").append(pt(kx, ry)).append(" ").append(pt(0f, ry)).append(" C")
            append(pt(-kx, ry)).append(" ").append(pt(-rx, ky)).append(" ").append(pt(-rx, 0f)).append(" C")
            append(pt(-rx, -ky)).append(" ").append(pt(-kx, -ry)).append(" ").append(pt(0f, -ry)).append(" C")
            append(pt(kx, -ry)).append(" ").append(pt(rx, -ky)).append(" ").append(pt(rx, 0f)).append(" Z")
        }
    }
}
