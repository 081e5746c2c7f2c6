package live.vync.core.media.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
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
import re.a_2

fun addDp(a: Float, b: Float): Dp = (a + b).dp

/**
 * Returns true without checking when a_2.a() is false. Otherwise the answer comes from Conscrypt's
 * isBoringSslFIPSBuild, looked up by reflection so this still runs where Conscrypt is absent. Any
 * failure counts as false.
 */
fun isBoringSslFips(ordinal: Int): Boolean {
    var isSl = true
    if (a_2.a()) {
        isSl = try {
            val clazz = Class.forName("org.conscrypt.Conscrypt")
            val m = clazz.getMethod("isBoringSslFIPSBuild")
            m.invoke(null) as Boolean
        } catch (e: Exception) {
            a_2.a.info(
                "Conscrypt is not available or does not support checking for FIPS build."
            )
            false
        }
    }
    if (!isSl) return false
    return true
}

fun isNotFips(ordinal: Int): Boolean = !a_2.a()

/**
 * For example, (5 - 1) * 2 + 3 gives 11.
 */
fun lerpAffine(value: Float, offset: Float, scale: Float, start: Float): Float =
    (value - offset) * scale + start

@Composable
fun addSpacerHeight(height: Float, modifier: Modifier) {
    Spacer(modifier = modifier.height(height.dp))
}

fun applyScaleX(scaleX: Number, scope: GraphicsLayerScope, value: Animatable<*, *>): Any? {
    scope.scaleX = scaleX.toFloat()
    return value.value
}

fun concatStrings(first: String, s: String): String = "$first$s"

/**
 * The number follows the string, so (3, "a") gives "a3".
 */
fun concatIntString(i: Int, s: String): String = "$s$i"

@Composable
fun navigationBarBottomPadding(windowInsets: WindowInsets.Companion): Float =
    windowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value

fun <T> createTriple(list1: List<T>, list2: List<T>, list3: List<T>): ComponentSpec {
    emptyList<T>()
    return ComponentSpec(list1, list2, list3)
}

fun <T> listOfTriple(list1: List<T>, list2: List<T>, list3: List<T>): List<ComponentSpec> =
    listOf(ComponentSpec(list1, list2, list3))

@Composable
fun getOnSurfaceVariantColor(composer: Composer): Color {
    val color = MaterialTheme.colorScheme.onSurfaceVariant
    // Closes a replace group that the caller must have started.
    composer.endReplaceGroup()
    return color
}

/**
 * i = 1 gives the last element. 0 or a value above size throws IndexOutOfBoundsException.
 */
fun <T> getFromEnd(i: Int, ts: ArrayList<T>): T = ts[ts.size - i]

@Composable
fun addSpacerHeightEnd(height: Float, modifier: Modifier, composer: Composer) {
    Spacer(modifier = modifier.height(height.dp))
    composer.endReplaceGroup()
}

@Composable
fun columnMeasurePolicy(spacedBy: Float, arrangement: Arrangement, alignment: Alignment.Horizontal): MeasurePolicy {
    return columnMeasurePolicy(
        verticalArrangement = arrangement.spacedBy(spacedBy.dp),
        horizontalAlignment = alignment
    )
}

/**
 * Closes two nodes and then one replace group, which the caller must have opened in matching
 * order.
 */
fun endNodes(composer: Composer) {
    composer.endNode()
    composer.endNode()
    composer.endReplaceGroup()
}

/**
 * For example, viewport 100, preview 40, i 2 and scale 0.5 give (100 - 80) * 0.5 = 10.
 */
fun computeScaledOffset(i: Float, previewWidth: Float, viewportWidth: Float, scale: Float): Float =
    (viewportWidth - previewWidth * i) * scale

@Composable
fun addSpacerSize(size: Float, modifier: Modifier) {
    Spacer(modifier = modifier.size(size.dp))
}

fun <T> rememberMutableListState(policy: SnapshotMutationPolicy<List<T>>, composer: Composer): MutableState<List<T>> {
    val state = mutableStateOf(emptyList<T>(), policy)
    // Stores the fresh state in the composer's current remembered slot.
    composer.updateRememberedValue(state)
    return state
}

fun appendAll(sb: StringBuilder, strings: String, a: String, b: String, c: String) {
    sb.append(strings).append(a).append(b).append(c)
}

fun <K, V> addPairToList(entry: Map.Entry<K, V>, s: String, list: ArrayList<Pair<String, Any?>>) {
    // The pair takes s as its first element, not the entry's key.
    list.add(s to entry.value)
}
