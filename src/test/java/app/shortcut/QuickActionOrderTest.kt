/*
 * Checks the order that nested QuickActionComparators give four quick actions, using usage data
 * written into a test SharedPreferences file.
 */
package app.shortcut

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import live.vync.core.account.RecordComparator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Quick actions ordered as the widget lists them: last used first, then most used, then default place. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class QuickActionOrderTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("quick_action_order_test", Context.MODE_PRIVATE)

    private fun action(id: String) = QuickAction(id, 0, 0, "live.vync.action.$id", 0)

    @Test
    fun lastUsedThenMostUsedThenDefaultPosition() {
        val defaults = listOf("messages", "ai_chat", "create_post", "clips").map(::action)
        // apply() updates the in-memory preferences at once, so the comparators read these values
        // right away. Only clips has a last-used time, create_post and ai_chat have counts of 5
        // and 2, and messages has neither.
        prefs.edit()
            .putLong("quick_action_last_used_clips", 20L)
            .putInt("quick_action_usage_create_post", 5)
            .putInt("quick_action_usage_ai_chat", 2)
            .apply()
        val positions = defaults.withIndex().associate { it.value.id to it.index }
        // Three comparators are nested, each wrapping the previous one. The expected result shows
        // recency deciding first, then usage count, then default position.
        @Suppress("UNCHECKED_CAST")
        val order = QuickActionComparator(QuickActionComparator(RecordComparator(prefs, 2), prefs, 1), positions, 0)
            as Comparator<QuickAction>

        // Sorting the reversed list shows the result does not come from the input order. messages,
        // with no recorded use, ends last despite its default position 0.
        assertEquals(listOf("clips", "create_post", "ai_chat", "messages"), defaults.reversed().sortedWith(order).map { it.id })
    }
}
