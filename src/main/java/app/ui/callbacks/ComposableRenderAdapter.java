/*
 * Adapts a stored item list and index to a two-argument Compose callback. invoke takes the
 * Composer from its first argument and passes items, that Composer and the stored index to one of
 * seven rerender functions picked by kind. It returns that function's result unchanged.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;
import live.vync.features.chat.components.ThinkingTimelineKt;
import live.vync.features.home.components.organisms.FeedSettingsPanelKt;
import live.vync.features.settings.screens.SettingsScreenKt;

/**
 * Function2 wrappers, selected by kind, that each call a static feature method
 * with (List, Composer, int).
 */
public final class ComposableRenderAdapter implements Function2 {
    public final int kind;
    public final List items;
    public final int index;

    public ComposableRenderAdapter(List items, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // p0 must be a Composer. The next line throws if p1 is null or not an Integer, but p1's
        // value is never forwarded; the stored index is passed instead.
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Kinds 0 to 5 each map to their own function, and any other value, negatives included,
        // renders the settings list; kind 4, for example, calls rerenderFeedSettingsPanel(items,
        // composer, index).
        switch (kind) {
            case 0:
                return ScheduledPostCardKt.rerenderMediaThumbnail(items, composer, index);
            case 1:
                return ScheduledPostCardKt.rerenderMediaThumbnailAgain(items, composer, index);
            case 2:
                return RoomWrapUpSheetKt.rerenderWrapUpSheet(items, composer, index);
            case 3:
                return ThinkingTimelineKt.rerenderThinkingTimeline(items, composer, index);
            case 4:
                return FeedSettingsPanelKt.rerenderFeedSettingsPanel(items, composer, index);
            case 5:
                return FeedSettingsPanelKt.rerenderFeedSettingsRows(items, composer, index);
            default:
                return SettingsScreenKt.rerenderSettingsList(items, composer, index);
        }
    }
}
