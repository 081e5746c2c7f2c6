/*
 * Saves the widget counts, composes the receiver's Glance widget into remote views, inflates them
 * into a frame, and checks the flattened text for the counts and for every action's short label.
 */
package live.vync.features.widget

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import app.shortcut.WidgetStats
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The widget that the manifest's receiver places draws the stored counts and a labelled tile for each quick action. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class QuickActionsWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Walks the view tree depth first and keeps only TextView text, so icons and other leaf views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theReceiversWidgetRendersTheStoredCountsAndTheActionTiles() = runBlocking {
        WidgetData.saveStats(context, WidgetStats(7, 3))
        val views = QuickActionsWidgetReceiver().glanceAppWidget.compose(context)

        // apply inflates the remote views under a throwaway FrameLayout, so they can be searched
        // as ordinary views.
        val shown = texts(views.apply(context, FrameLayout(context)))
        assertTrue(shown.toString(), "7 unread" in shown && "3 live" in shown)
        val labels = WidgetData.load(context).actions.map { context.getString(it.shortLabelRes) }
        // Without this, containsAll on an empty label list would pass whatever the widget drew.
        assertTrue(labels.isNotEmpty())
        assertTrue("$shown lacks $labels", shown.containsAll(labels))
    }
}
