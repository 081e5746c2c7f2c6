/*
 * Builds path-data strings and DecorLayer settings for the speaking decor. Shape builders write
 * absolute coordinates through coord, so every number carries three decimals; spokePath and
 * petalPath first rotate local points by a degree angle about a center. The layer factories pair a
 * path with fixed animation and placement values, and offsetWords rewrites existing path data
 * token by token.
 */
package live.vync.core.components.decor

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** Path-builder helpers specific to the decor effects. */
internal object DecorPathFactory {
    /** The speaking decor specs by tier (2..7), built on first use. */
    val tiers: Lazy<Map<Int, SpeakingDecorSpec>> = lazy { SpeakingDecorSets.build() }

    // Splits path data into command letters and numbers.
    val pathTokens = Regex("[A-Za-z]|-?[0-9]*\\.?[0-9]+")

    /** Closed circle of radius [r] around ([cx], [cy]), built from four cubic arcs. */
    fun circlePath(
        r: Float,
        cx: Float,
        cy: Float,
    ): String {
        // Each quarter arc's control points lie k = 0.5523·r along the tangent from its ends.
        val k = 0.5523f * r
        // Starts at (cx + r, cy) and passes (cx, cy + r), (cx − r, cy) and (cx, cy − r); for r = 1
        // at the origin the string begins "M1.000 0.000 C1.000 0.552 0.552 1.000 0.000 1.000".
        return "M${point(cx, cy, r, 0f)} C${point(cx, cy, r, k)} ${point(cx, cy, k, r)} ${point(cx, cy, 0f, r)} " +
            "C${point(cx, cy, -k, r)} ${point(cx, cy, -r, k)} ${point(cx, cy, -r, 0f)} " +
            "C${point(cx, cy, -r, -k)} ${point(cx, cy, -k, -r)} ${point(cx, cy, 0f, -r)} " +
            "C${point(cx, cy, k, -r)} ${point(cx, cy, r, -k)} ${point(cx, cy, r, 0f)} Z"
    }

    fun point(
        cx: Float,
        cy: Float,
        dx: Float,
        dy: Float,
    ): String = "${coord(cx + dx)} ${coord(cy + dy)}"

    fun settleLayer(
        color: Long,
        path: String,
    ): DecorLayer =
        DecorLayer(
            path = path,
            color = color,
            behind = false,
            enter = EntryAnimation.Settle,
            y = -0.85294116f,
            restAlpha = 1f,
            restScale = 0.6f,
        )

    /**
     * x and y lie on a circle of radius 0.84, with angle in radians from straight up and turning
     * clockwise on screen, so angle 0 gives (0, −0.84). For seed 3, order = (21 % 9) / 9 ≈ 0.333,
     * cycles = 15 % 6 + 7 = 10 and phase ≈ 0.143; a non-negative seed keeps cycles in 7..12.
     */
    fun popLayer(
        x: Float,
        y: Float,
        size: Float,
        angle: Float,
        bloom: Float,
        seed: Int,
        sx: Float,
        sy: Float,
        color: Long,
        shadow: Long? = null,
        glow: Boolean = false,
    ): DecorLayer {
        val cx = x * sx
        val cy = y * sy
        return DecorLayer(
            path = petalPath(cx, cy, size),
            color = color,
            fadeTo = shadow,
            fadeAt = cx * 0.8f,
            behind = true,
            enter = EntryAnimation.PopUp,
            loop = LoopAnimation.Flicker,
            x = 0.84f * sin(angle.toDouble()).toFloat(),
            y = -0.84f * cos(angle.toDouble()).toFloat(),
            rotation = bloom * 0.36f,
            restScale = 0.3f,
            order = (seed * 7 % 9) / 9f,
            cycles = seed * 5 % 6 + 7,
            phase = (seed * 0.381f) % 1f,
            detail = glow,
        )
    }

    /**
     * Builds an open half ellipse stroked 0.035 wide; mx and my are the quarter-arc handle lengths
     * and sx mirrors every y. With rx = 1, ry = 0.4 and behind set, it runs from (−1, 0) through
     * (0, −0.4) to (1, 0).
     */
    fun orbitFade(
        orbit: DecorOrbit,
        color: Long,
        behind: Boolean,
    ): DecorLayer {
        val sx = if (behind) -1f else 1f
        val mx = orbit.rx * 0.5523f
        val my = 0.5523f * orbit.ry
        // Half ellipse: the lower half, or the upper half when drawn behind.
        return DecorLayer(
            path =
                "M${coord(-orbit.rx)} 0.000 C${coord(-orbit.rx)} ${coord(my * sx)} ${coord(-mx)} ${coord(sx * orbit.ry)} " +
                    "0.000 ${coord(sx * orbit.ry)} C${coord(mx)} ${coord(sx * orbit.ry)} ${coord(orbit.rx)} ${coord(my * sx)} " +
                    "${coord(orbit.rx)} 0.000",
            color = color,
            behind = behind,
            enter = EntryAnimation.Fade,
            stroke = 0.035f,
            rotation = orbit.tilt,
            alpha = 0.9f,
            restAlpha = 0.4f,
        )
    }

    /**
     * spin is written to both order and phase.
     */
    fun orbitLayer(
        orbit: DecorOrbit,
        path: String,
        color: Long,
        tier: DecorTier,
        cycles: Int,
        spin: Float,
        delta: Boolean,
    ): DecorLayer =
        DecorLayer(
            path = path,
            color = color,
            behind = false,
            enter = EntryAnimation.PopUp,
            loop = LoopAnimation.Orbit,
            tint = tier,
            order = spin,
            cycles = cycles,
            phase = spin,
            orbit = orbit,
            detail = delta,
        )

    /**
     * The anchor (r, −28) given to offsetWords matches the layer position (r/34, −28/34 ≈ −0.824),
     * as offsetWords requires.
     */
    fun ringText(
        r: Float,
        flip: Boolean,
        text: String,
        fill: Long,
    ): DecorLayer =
        DecorLayer(
            path = offsetWords(text, r, -28f, flip),
            color = fill,
            behind = true,
            enter = EntryAnimation.PopUp,
            x = r / 34f,
            y = -0.8235294f,
            alpha = 1f,
            restAlpha = 1f,
            restScale = 0.55f,
        )

    /**
     * A teardrop from the center to a tip at distance r, pointing up at deg 0; deg becomes radians
     * via π/180, and a local point (px, py) maps to (cx + px·cos − py·sin, cy + px·sin + py·cos).
     * For example, deg 90 moves the tip from (cx, cy − r) to (cx + r, cy).
     */
    fun spokePath(
        r: Float,
        cx: Float,
        cy: Float,
        deg: Float,
    ): String {
        val cos = cos((deg * 0.017453292f).toDouble()).toFloat()
        val sin = sin((deg * 0.017453292f).toDouble()).toFloat()
        return "M${coord(cx + 0f * cos - 0f * sin)} ${coord(cy + 0f * sin + 0f * cos)} " +
            "C${coord(cx + r * 0.5f * cos - -r * 0.2f * sin)} ${coord(cy + r * 0.5f * sin + -r * 0.2f * cos)} " +
            "${coord(cx + r * 0.3f * cos - -r * 0.75f * sin)} ${coord(cy + r * 0.3f * sin + -r * 0.75f * cos)} " +
            "${coord(cx + 0f * cos - -r * sin)} ${coord(cy + 0f * sin + -r * cos)} " +
            "C${coord(cx + -r * 0.3f * cos - -r * 0.75f * sin)} ${coord(cy + -r * 0.3f * sin + -r * 0.75f * cos)} " +
            "${coord(cx + -r * 0.5f * cos - -r * 0.2f * sin)} ${coord(cy + -r * 0.5f * sin + -r * 0.2f * cos)} " +
            "${coord(cx + 0f * cos - 0f * sin)} ${coord(cy + 0f * sin + 0f * cos)} Z"
    }

    /** Formats a coordinate with exactly three decimals, e.g. `-1.050`. */
    fun coord(value: Float): String {
        // Rounds to thousandths with ties toward positive infinity, then splits the magnitude so
        // the sign is written once: −1.0496 → −1050 → "-1.050", and 0.0504 → 50 → "0.050".
        // Anything that rounds to 0, such as −0.0004, prints as "0.000"; NaN makes roundToInt
        // throw.
        val scaled = (value * 1000f).roundToInt()
        val magnitude = abs(scaled)
        return (if (scaled < 0) "-" else "") + magnitude / 1000 + "." + (magnitude % 1000).toString().padStart(3, '0')
    }

    /**
     * A radius of 0.945 stroked 0.11 wide covers radii 0.89 to 1.0 around the origin.
     */
    fun sweepLayer(
        color: Long,
        tier: DecorTier = DecorTier.Own,
        alpha: Float = 0f,
    ): DecorLayer =
        DecorLayer(
            path = circlePath(0.945f, 0f, 0f),
            color = color,
            behind = false,
            enter = EntryAnimation.Fade,
            tint = tier,
            stroke = 0.11f,
            restAlpha = alpha,
        )

    /**
     * Rewrites path data drawn in 34-unit space around the anchor ([dx], [dy]) into radius units
     * relative to that anchor; x values are mirrored first when [flip] is set. The layer that draws
     * the path sits at the anchor divided by 34.
     */
    fun offsetWords(
        text: String,
        dx: Float = 0f,
        dy: Float = 0f,
        flip: Boolean = false,
    ): String {
        // Each call gets a fresh ref that starts true and is shared with the replacer across all
        // matches, letters included, so each call begins on an x value; text between matches, such
        // as commas and spaces, stays as it is.
        val isX = Ref.BooleanRef().also { it.element = true }
        return pathTokens.replace(text, AlternatingOffsetReplacer(isX, flip, dx, dy))
    }

    fun quadRing(
        r: Float,
        y: Float,
    ): String {
        // Four quadratic segments join (0, y − r), (r, y), (0, y + r) and (−r, y), with controls
        // only ±m = 0.16·r from (0, y), so each side bends inward into a four-pointed shape; for r
        // = 1 and y = 0 the first segment runs from (0, −1) via (0.16, −0.16) to (1, 0).
        val m = r * 0.16f
        return "M${ringPoint(y, 0f, -r)} Q${ringPoint(y, m, -m)} ${ringPoint(y, r, 0f)} " +
            "Q${ringPoint(y, m, m)} ${ringPoint(y, 0f, r)} " +
            "Q${ringPoint(y, -m, m)} ${ringPoint(y, -r, 0f)} " +
            "Q${ringPoint(y, -m, -m)} ${ringPoint(y, 0f, -r)} Z"
    }

    fun ringPoint(
        y: Float,
        dx: Float,
        dy: Float,
    ): String = "${coord(0f + dx)} ${coord(y + dy)}"

    fun petalPath(
        r: Float,
        width: Float,
        pinch: Float,
        cx: Float = 0f,
        cy: Float = 0f,
        deg: Float = 0f,
    ): String {
        // Before rotation by deg about (cx, cy), the petal runs from (−hw, 0) to a tip at (0.7·hw,
        // −r) and back to (hw, 0), so at deg 0 the tip points up and sits slightly right of
        // center; for width 0.2 and pinch 0.5, hw is 0.1.
        val hw = width * pinch
        val cos = cos((deg * 0.017453292f).toDouble()).toFloat()
        val sin = sin((deg * 0.017453292f).toDouble()).toFloat()
        return "M${coord(cx + -hw * cos - 0f * sin)} ${coord(cy + -hw * sin + 0f * cos)} " +
            "C${coord(cx + (-hw * 1.35f) * cos - -r * 0.34f * sin)} ${coord(cy + (-hw * 1.35f) * sin + -r * 0.34f * cos)} " +
            "${coord(cx + (-hw * 0.5f) * cos - -r * 0.6f * sin)} ${coord(cy + (-hw * 0.5f) * sin + -r * 0.6f * cos)} " +
            "${coord(cx + (hw * 0.7f) * cos - -r * sin)} ${coord(cy + (hw * 0.7f) * sin + -r * cos)} " +
            "C${coord(cx + (hw * 0.78f) * cos - -r * 0.62f * sin)} ${coord(cy + (hw * 0.78f) * sin + -r * 0.62f * cos)} " +
            "${coord(cx + (hw * 1.35f) * cos - -r * 0.36f * sin)} ${coord(cy + (hw * 1.35f) * sin + -r * 0.36f * cos)} " +
            "${coord(cx + hw * cos - 0f * sin)} ${coord(cy + hw * sin + 0f * cos)} Z"
    }
}
