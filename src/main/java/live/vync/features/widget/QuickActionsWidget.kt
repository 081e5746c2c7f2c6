/*
 * Renders the quick-actions home-screen widget with Glance from one WidgetData snapshot: a rounded
 * panel holding a counts row above a single row of action tiles. provideGlance loads the data
 * first and only then hands it to the content, so every function below works from values already
 * read. Each tile is a tap target that starts an activity with an intent built from the action's
 * id. Colours are fixed providers, not theme colours.
 */
package live.vync.features.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.shortcut.QuickAction
import app.shortcut.QuickActions
import app.shortcut.WidgetStats
import live.social.R

/**
 * The home-screen widget of quick actions: the unread-message and live-room counts that
 * [QuickActionsWidgetSyncWorker] stores, and a tile for each quick action that opens MainActivity
 * on it (the same intents as the launcher shortcuts, marked as coming from the widget).
 */
class QuickActionsWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The snapshot is read once before provideContent, so the widget keeps showing these
        // counts until provideGlance runs again.
        val data = WidgetData.load(context)
        provideContent { quickActionsWidgetContent(context, data) }
    }
}

/** Places [QuickActionsWidget] on the home screen. */
class QuickActionsWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * The receiver holds one QuickActionsWidget and hands it to Glance for every update it
     * receives.
     */
    override val glanceAppWidget: GlanceAppWidget = QuickActionsWidget()
}

/**
 * ColorProvider(Color) takes a single colour, so these look the same in light and dark mode.
 */
private val widgetBackground = ColorProvider(Color(0xFF1E1B2E))
private val tileBackground = ColorProvider(Color(0xFF3A3556))
private val textColor = ColorProvider(Color.White)
private val mutedText = ColorProvider(Color(0xFFC9C4E0))

@Composable
fun quickActionsWidgetContent(context: Context, data: WidgetData) {
    // background and cornerRadius come before padding, so the 12dp inset lies inside the rounded
    // panel and the counts and tiles sit away from its edge.
    Column(
        modifier = GlanceModifier.fillMaxSize().background(widgetBackground).cornerRadius(20.dp).padding(12.dp),
    ) {
        widgetCounts(context, data.stats)
        Spacer(GlanceModifier.height(8.dp))
        quickActionsLayoutContent(context, data.actions)
    }
}

@Composable
private fun widgetCounts(context: Context, stats: WidgetStats) {
    // Both counts are formatted into their strings with getString, side by side; the live-room
    // count uses the muted colour.
    Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = context.getString(R.string.widget_unread_messages, stats.unreadMessages),
            style = TextStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Medium),
        )
        Spacer(GlanceModifier.width(12.dp))
        Text(
            text = context.getString(R.string.widget_live_rooms, stats.liveRooms),
            style = TextStyle(color = mutedText, fontSize = 14.sp),
        )
    }
}

@Composable
fun quickActionsLayoutContent(context: Context, actions: List<QuickAction>) {
    Row(modifier = GlanceModifier.fillMaxWidth()) {
        // A spacer goes only before tiles after the first, so n actions get n - 1 gaps of 8dp and
        // none at the row's edges.
        actions.forEachIndexed { index, action ->
            if (index > 0) Spacer(GlanceModifier.width(8.dp))
            labeledActionTile(context, action)
        }
    }
}

@Composable
private fun labeledActionTile(context: Context, action: QuickAction) {
    // The whole tile, padding included, opens the action; the icon's description uses the long
    // label while the visible text uses the short one.
    Column(
        modifier = GlanceModifier
            .background(tileBackground)
            .cornerRadius(14.dp)
            .padding(8.dp)
            .clickable(actionStartActivity(QuickActions.createIntent(context, action.id, true))),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            provider = ImageProvider(action.iconRes),
            contentDescription = context.getString(action.longLabelRes),
            modifier = GlanceModifier.size(24.dp),
        )
        Text(text = context.getString(action.shortLabelRes), style = TextStyle(color = textColor, fontSize = 12.sp))
    }
}
