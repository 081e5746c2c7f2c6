package live.vync.core.components.decor

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The gifter-level decor: speaking rings, room backdrops and chat bubble styles of tiers 2 to 7. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecorTest {

    /** With animations off the rings snap in and the backdrop holds still, so each frame is final. */
    @Before
    fun animationsOff() {
        Settings.Global.putFloat(
            ApplicationProvider.getApplicationContext<Application>().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            0f,
        )
    }

    @Test
    fun everyTierHasASpeakingRingABackdropAndABubbleWhosePathsParse() {
        val rings = DecorPathFactory.tiers.value
        val backdrops = DecorConstants.defaultsLazy.value
        assertEquals((2..7).toList(), rings.keys.toList())
        assertEquals((2..7).toList(), backdrops.keys.toList())
        // Vine: a base ring plus, on each side, a stem and 11 leaves; flame: glow, 9 x 3 tongues, 5 embers, base.
        assertEquals(25, rings.getValue(3).layers.size)
        assertEquals(34, rings.getValue(6).layers.size)
        rings.values.flatMap { it.layers }.forEach { PathParser().parsePathString(it.path).toPath() }
        // Ring paths are in avatar radii (the 34-unit drawings divided by 34), so none reaches far past the avatar.
        val farthest = rings.values.flatMap { it.layers }
            .flatMap { Regex("-?[0-9]*\\.?[0-9]+").findAll(it.path).map { n -> kotlin.math.abs(n.value.toFloat()) }.toList() }
            .max()
        assertTrue("farthest point $farthest", farthest < 2.5f)
        backdrops.values.flatMap { it.elements }.forEach { PathParser().parsePathString(it.path).toPath() }
        (2..7).forEach { tier ->
            val bubble = DecorStyles.specForTier(tier, null)!!
            DecorPaths(bubble)
        }
        // Tiers above 7 use tier 7; none below 2, nor when bubbles are turned off.
        assertEquals(7, DecorStyles.specForTier(9, null)?.tier)
        assertNull(DecorStyles.specForTier(1, null))
        assertNull(DecorStyles.specForTier(4, true))
    }

    @Test
    fun speakingDecorShowsFromLevelTwoWhileSpeaking() {
        val key = "SpeakingDecorShowing"
        val shown = nodes { SpeakingDecor(level = 5, isSpeaking = true, avatarSize = 56.dp) { Box {} } }
        assertTrue(shown.any { it.second[key] == true })
        val quiet = nodes { SpeakingDecor(level = 5, isSpeaking = false, avatarSize = 56.dp) { Box {} } }
        assertTrue(quiet.any { it.second[key] == false })
        // Level 1 has no decor: only the content is laid out.
        assertTrue(nodes { SpeakingDecor(level = 1, isSpeaking = true, avatarSize = 56.dp) { Box {} } }
            .none { it.first == "speaking_decor" })
    }

    @Test
    fun roomBackdropAndBubbleOnlyFromTierTwo() {
        assertTrue(nodes { RoomBackdrop(tier = 6, flat = null) }.any { it.first == "room_backdrop" })
        assertFalse(nodes { RoomBackdrop(tier = 1, flat = null) }.any { it.first == "room_backdrop" })
        assertFalse(nodes { RoomBackdrop(tier = 6, flat = true) }.any { it.first == "room_backdrop" })

        var onDark: Color? = Color.Unspecified
        var plain: Color? = Color.Unspecified
        nodes { ChatBubbleStyle(2, null, filledVariant = true) { onDark = it } }
        nodes { ChatBubbleStyle(null, null, filledVariant = true) { plain = it } }
        assertEquals(Color(0xFFFFFFFF), onDark)
        assertNull(plain)
    }

    /** Test tag and the other semantics of each node that [content] lays out. */
    private fun nodes(content: @Composable () -> Unit): List<Pair<String?, Map<String, Any?>>> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        ShadowLooper.idleMainLooper()
        val root = findViewRoot(activity.window.decorView) ?: error("no compose view root")
        val found = mutableListOf<Pair<String?, Map<String, Any?>>>()
        fun walk(node: SemanticsNode) {
            found += node.config.getOrNull(SemanticsProperties.TestTag) to
                node.config.associate { it.key.name to it.value }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    private fun findViewRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findViewRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
