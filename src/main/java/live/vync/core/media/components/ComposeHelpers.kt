/*
 * Small shared helpers for the media UI: Dp arithmetic that accepts plain numbers, affine float
 * formulas, Spacer and colour shortcuts, a column measure policy, string joins and FIPS checks
 * through Tink. None keeps state, and each top-level function stands alone. The ComposeHelpers
 * object repeats them, often under several names, as static methods. The composables only emit a
 * Spacer or read theme or inset values, so they must be called from composition.
 */
package live.vync.core.media.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.context.elements.ComponentSpec
import com.google.crypto.tink.config.internal.TinkFipsUtil
import java.util.logging.Logger

/**
 * Adds both numbers as floats before converting, so addDp(4, 2.5) is 6.5.dp.
 */
fun addDp(a: Number, b: Number): Dp = (a.toFloat() + b.toFloat()).dp

fun addDp(a: Dp, b: Dp): Dp = a + b

/**
 * The plain number is read as dp before it is added to the Dp value.
 */
fun addDp(a: Number, b: Dp): Dp = a.toFloat().dp + b

/**
 * Returns true without checking when TinkFipsUtil.useOnlyFips() is false. Otherwise the answer comes from Conscrypt's
 * isBoringSslFIPSBuild, looked up by reflection so this still runs where Conscrypt is absent. Any
 * failure counts as false.
 */
fun isBoringSslFips(ordinal: Int): Boolean {
    var isSl = true
    if (TinkFipsUtil.useOnlyFips()) {
        isSl = try {
            val clazz = Class.forName("org.conscrypt.Conscrypt")
            val m = clazz.getMethod("isBoringSslFIPSBuild")
            m.invoke(null) as Boolean
        } catch (e: Exception) {
            // Logged under TinkFipsUtil's logger name; the failed lookup then counts as not FIPS.
            Logger.getLogger(TinkFipsUtil::class.java.name).info(
                "Conscrypt is not available or does not support checking for FIPS build."
            )
            false
        }
    }
    if (!isSl) return false
    return true
}

/**
 * The opposite of TinkFipsUtil.useOnlyFips(); unlike isBoringSslFips it never consults Conscrypt.
 */
fun isNotFips(ordinal: Int): Boolean = !TinkFipsUtil.useOnlyFips()

/**
 * Shifts by offset, scales, then adds start: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
 */
fun lerpAffine(value: Float, offset: Float, scale: Float, start: Float): Float =
    (value - offset) * scale + start

/**
 * The height goes through toFloat as dp, so an Int 8 and a Float 8.0 give the same spacer.
 */
@Composable
fun addSpacerHeight(height: Number, modifier: Modifier) {
    Spacer(modifier = modifier.height(height.toFloat().dp))
}

@Composable
fun addSpacerHeight(height: Dp, modifier: Modifier) {
    Spacer(modifier = modifier.height(height))
}

/**
 * Sets the layer's horizontal scale as a side effect and returns the animatable's current value
 * unchanged.
 */
fun applyScaleX(scaleX: Number, scope: GraphicsLayerScope, value: Animatable<*, *>): Any? {
    scope.scaleX = scaleX.toFloat()
    return value.value
}

fun concatStrings(first: String, s: String): String = "$first$s"

/**
 * The number goes after the string: (3, "row") gives "row3".
 */
fun concatIntString(i: Int, s: String): String = "$s$i"

/**
 * Returns the bottom navigation bar inset as a bare dp Float, not pixels.
 */
@Composable
fun navigationBarBottomPadding(windowInsets: WindowInsets.Companion): Float =
    windowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value

/**
 * Wraps the three lists in one ComponentSpec in argument order; listOfTriple returns that spec as
 * a one-element list.
 */
fun <T> createTriple(list1: List<T>, list2: List<T>, list3: List<T>): ComponentSpec {
    emptyList<T>()
    return ComponentSpec(list1, list2, list3)
}

fun <T> listOfTriple(list1: List<T>, list2: List<T>, list3: List<T>): List<ComponentSpec> =
    listOf(ComponentSpec(list1, list2, list3))

@Composable
fun getOnSurfaceVariantColor(theme: MaterialTheme): Color = theme.colorScheme.onSurfaceVariant

/**
 * Both extensions and getOnSurfaceVariantColor resolve to the same onSurfaceVariant colour of the
 * theme's scheme.
 */
@Composable
fun MaterialTheme.secondaryTextColor(): Color = colorScheme.onSurfaceVariant

@Composable
fun MaterialTheme.mutedColor(): Color = colorScheme.onSurfaceVariant

/**
 * Counts from 1 at the end: i = 1 gives the last element and i = size the first; 0 or a value
 * above size throws an index error.
 */
fun <T> getFromEnd(i: Int, ts: ArrayList<T>): T = ts[ts.size - i]

@Composable
fun addSpacerHeightEnd(height: Number, modifier: Modifier) {
    Spacer(modifier = modifier.height(height.toFloat().dp))
}

// The library's own column policy is internal to it; the suppression lets this helper hand it on.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@Composable
fun columnMeasurePolicy(spacedBy: Float, arrangement: Arrangement, alignment: Alignment.Horizontal): MeasurePolicy {
    // spacedBy is taken as dp, so 8f puts an 8.dp gap between children; the passed arrangement is
    // only the receiver of spacedBy.
    return androidx.compose.foundation.layout.columnMeasurePolicy(
        verticalArrangement = arrangement.spacedBy(spacedBy.dp),
        horizontalAlignment = alignment
    )
}

/**
 * Closes two nodes and then one replace group, so it must follow a replace group start and two
 * node starts on the same composer.
 */
fun endNodes(composer: Composer) {
    composer.endNode()
    composer.endNode()
    composer.endReplaceGroup()
}

/**
 * Example: (0.5, 200, 400, 2) gives (400 - 100) * 2 = 600.
 */
fun computeScaledOffset(i: Float, previewWidth: Float, viewportWidth: Float, scale: Float): Float =
    (viewportWidth - previewWidth * i) * scale

@Composable
fun addSpacerSize(size: Number, modifier: Modifier) {
    Spacer(modifier = modifier.size(size.toFloat().dp))
}

/**
 * Each call makes a new empty-list state with the given policy and writes it into the composer's
 * current remembered slot; it never reads an earlier value back.
 */
fun <T> rememberMutableListState(policy: SnapshotMutationPolicy<List<T>>, composer: Composer): MutableState<List<T>> {
    val state = mutableStateOf(emptyList<T>(), policy)
    composer.updateRememberedValue(state)
    return state
}

fun appendAll(sb: StringBuilder, strings: String, a: String, b: String, c: String) {
    sb.append(strings).append(a).append(b).append(c)
}

/**
 * Pairs s, not the entry's key, with the entry's value.
 */
fun <K, V> addPairToList(entry: Map.Entry<K, V>, s: String, list: ArrayList<Pair<String, Any?>>) {
    list.add(s to entry.value)
}

/**
 * The same helpers as the top-level functions of this file, called as ComposeHelpers.name from Kotlin
 * and as static methods from Java.
 */
object ComposeHelpers {
    /**
     * Each member below forwards to, or repeats, the top-level formula, so both call styles give
     * the same results.
     */
    @JvmStatic fun addDp(a: Number, b: Number): Dp = live.vync.core.media.components.addDp(a, b)
    @JvmStatic fun addDp(a: Dp, b: Dp): Dp = a + b
    @JvmStatic fun addDp(a: Number, b: Dp): Dp = a.toFloat().dp + b

    @JvmStatic fun lerpAffine(value: Float, offset: Float, scale: Float, start: Float): Float =
        live.vync.core.media.components.lerpAffine(value, offset, scale, start)

    /** The share of (a - b) that scale gives, on top of base: (a - b) * scale + base. */
    @JvmStatic fun addScaledDifference(a: Float, b: Float, scale: Float, base: Float): Float = lerpAffine(a, b, scale, base)

    /** Mixes from b towards a by weight, on top of base: (a - b) * weight + base. */
    @JvmStatic fun mix(a: Float, b: Float, weight: Float, base: Float): Float = lerpAffine(a, b, weight, base)

    /** (value * factor + offset) * scale; for example (1, 0.5, 0.5, 2) gives 2. */
    @JvmStatic fun scaleBy(value: Float, factor: Float, offset: Float, scale: Float): Float = (value * factor + offset) * scale

    @JvmStatic fun computeScaledOffset(i: Float, previewWidth: Float, viewportWidth: Float, scale: Float): Float =
        live.vync.core.media.components.computeScaledOffset(i, previewWidth, viewportWidth, scale)

    @JvmStatic fun applyScaleX(scaleX: Number, scope: GraphicsLayerScope, value: Animatable<*, *>): Any? =
        live.vync.core.media.components.applyScaleX(scaleX, scope, value)
    /**
     * resolveValue and resolveScale are further names for applyScaleX.
     */
    @JvmStatic fun resolveValue(scaleX: Number, scope: GraphicsLayerScope, value: Animatable<*, *>): Any? = applyScaleX(scaleX, scope, value)
    @JvmStatic fun resolveScale(scaleX: Number, scope: GraphicsLayerScope, value: Animatable<*, *>): Any? = applyScaleX(scaleX, scope, value)

    @JvmStatic fun concatStrings(first: String, s: String): String = live.vync.core.media.components.concatStrings(first, s)
    /**
     * concat and concatKey behave as concatStrings: first, then s, with no separator.
     */
    @JvmStatic fun concat(first: String, s: String): String = concatStrings(first, s)
    @JvmStatic fun concatKey(first: String, s: String): String = concatStrings(first, s)
    @JvmStatic fun concatIntString(i: Int, s: String): String = live.vync.core.media.components.concatIntString(i, s)
    /**
     * The prefix comes first: indexedKey(3, "row") gives "row3".
     */
    @JvmStatic fun indexedKey(i: Int, prefix: String): String = concatIntString(i, prefix)
    @JvmStatic fun prefixedNumber(i: Int, prefix: String): String = concatIntString(i, prefix)

    @JvmStatic fun appendAll(sb: StringBuilder, strings: String, a: String, b: String, c: String) =
        live.vync.core.media.components.appendAll(sb, strings, a, b, c)

    @JvmStatic fun <T> createTriple(list1: List<T>, list2: List<T>, list3: List<T>): ComponentSpec =
        live.vync.core.media.components.createTriple(list1, list2, list3)
    @JvmStatic fun <T> listOfTriple(list1: List<T>, list2: List<T>, list3: List<T>): List<ComponentSpec> =
        live.vync.core.media.components.listOfTriple(list1, list2, list3)

    /**
     * These forwards are composable and must be called from composition, like the functions they
     * wrap.
     */
    @Composable @JvmStatic fun addSpacerHeight(height: Number, modifier: Modifier) =
        live.vync.core.media.components.addSpacerHeight(height, modifier)
    @Composable @JvmStatic fun addSpacerHeight(height: Dp, modifier: Modifier) =
        live.vync.core.media.components.addSpacerHeight(height, modifier)
    @Composable @JvmStatic fun addSpacerSize(size: Number, modifier: Modifier) =
        live.vync.core.media.components.addSpacerSize(size, modifier)
    @Composable @JvmStatic fun getOnSurfaceVariantColor(theme: MaterialTheme): Color =
        live.vync.core.media.components.getOnSurfaceVariantColor(theme)
    @Composable @JvmStatic fun navigationBarBottomPadding(windowInsets: WindowInsets.Companion): Float =
        live.vync.core.media.components.navigationBarBottomPadding(windowInsets)
}
