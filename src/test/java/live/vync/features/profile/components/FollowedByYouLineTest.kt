/*
 * Renders FollowedByYouFollowLine in a bare ComponentActivity and checks the sentence it builds
 * from the follower count and the named followers. The texts helper composes the line, idles the
 * main looper, finds the Compose view root in the window and walks the unmerged semantics tree,
 * collecting every Text value. The tests check the singular and plural forms for the others left
 * unnamed, and the wording when nobody is left over.
 */
package live.vync.features.profile.components

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import live.vync.features.auth.models.FollowedByYouFollow
import live.vync.features.auth.models.KnownFollower
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The "Followed by" line reads its sentence from the app's strings and plurals (resource apk made by aapt). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowedByYouLineTest {

    /**
     * Ana has a full name, which is shown in place of her username.
     */
    private val ana = KnownFollower(id = "1", username = "ana", fullName = "Ana Lima")
    /**
     * Bo has no full name, so the line falls back to the username "bo".
     */
    private val bo = KnownFollower(id = "2", username = "bo")

    @Test
    fun namesTwoFollowersAndCountsTheRestWithAPlural() {
        // count 5 with two named followers leaves 5 - 2 = 3 for "3 others".
        assertTrue(texts(FollowedByYouFollow(count = 5, users = listOf(ana, bo)))
            .contains("Followed by Ana Lima, bo and 3 others"))
        // count 2 with one named follower leaves 1, which takes the singular "1 other".
        assertTrue(texts(FollowedByYouFollow(count = 2, users = listOf(ana)))
            .contains("Followed by Ana Lima and 1 other"))
    }

    @Test
    fun namesBothWhenThereAreNoOthers() {
        // When count equals the number of named followers, no "others" part is added.
        assertTrue(texts(FollowedByYouFollow(count = 2, users = listOf(ana, bo)))
            .contains("Followed by Ana Lima and bo"))
    }

    private fun texts(follow: FollowedByYouFollow): List<String> {
        // setup() moves the activity through create, start and resume so it can hold content.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { FollowedByYouFollowLine(follow = follow, onClick = {}) }
        // Composition runs on the main looper, so it must be idled before the semantics tree
        // exists.
        ShadowLooper.idleMainLooper()
        val root = findViewRoot(activity.window.decorView) ?: error("no compose view root")
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            // The unmerged tree keeps each Text node apart, and a node may hold more than one text
            // value.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    /**
     * Depth-first search through the view hierarchy for the view that implements ViewRootForTest;
     * returns null if none is found.
     */
    private fun findViewRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findViewRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
