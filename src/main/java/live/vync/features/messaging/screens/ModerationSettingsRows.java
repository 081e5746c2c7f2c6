/*
 * Renders three moderation settings rows for a lazy list: moderator permissions, moderation log
 * and banned members. Each public method forwards its arguments unchanged to a private composable.
 * That composable builds a SettingItem with an arrow, a string-resource title, a drawable icon,
 * the given spacing and enabled flag, and a click action. The click action is a remembered
 * StringCallbackAction over onClick and value, rebuilt when either changes. The three rows differ
 * only in title, icon, trace key and the action's mode (10, 8 or 9).
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.R;
import app.settings.ui.SettingItemKt;
import app.settings.ui.SettingItemType;

/**
 * Helper for moderation settings rows
 */
public abstract class ModerationSettingsRows {
    /**
     * Permissions row item.
     */
    public static Unit permissionsItem(float spacing, boolean enabled, Function1 onClick, String value, LazyItemScope LazyColumn, Composer composer, int flags) {
        // Returns the Unit from the content function; the public wrappers let callers build these
        // rows without reaching the private composables.
        return permissionsItemContent(spacing, enabled, onClick, value, LazyColumn, composer, flags);
    }

    /** Moderation log row item. */
    public static Unit moderationLogItem(float spacing, boolean enabled, Function1 onClick, String value, LazyItemScope LazyColumn, Composer composer, int flags) {
        return moderationLogItemContent(spacing, enabled, onClick, value, LazyColumn, composer, flags);
    }

    /** Banned members row item. */
    public static Unit bannedMembersItem(float spacing, boolean enabled, Function1 onClick, String value, LazyItemScope LazyColumn, Composer composer, int flags) {
        return bannedMembersItemContent(spacing, enabled, onClick, value, LazyColumn, composer, flags);
    }

    /** Composable function to render a row item. */
    @Composable
    @FunctionKeyMeta(endOffset = 2612, key = 1369388215, startOffset = 2209)
    private static final Unit permissionsItemContent(float spacing, boolean enabled, Function1 onClick, String value, LazyItemScope LazyColumn, Composer composer, int flags) {
        // shouldExecute receives false, allowing a skip, only when flags masked by 17 equals 16.
        // Flags 16 gives 16 and may skip, while flags 0 or 17 give 0 or 17 and compose the row.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is in progress, and this start pairs with
                // traceEventEnd below.
                ComposerKt.traceEventStart(1369388215, flags, -1, "live.vync.features.messaging.screens.moderationSettingsItems.<anonymous> (ModerationSettingsRows.kt:52)");
            }
            String title = StringResources_androidKt.stringResource(R.string.moderator_permissions_title, composer, 0);
            SettingItemType settingItemType = SettingItemType.Arrow;
            Integer icon = Integer.valueOf(R.drawable.ic_shield);
            // Uses | rather than ||, so both changed calls run every time. Each changed call
            // consumes a slot, so skipping one would desynchronize later reads.
            boolean changed = composer.changed(onClick) | composer.changed(value);
            Object onRowClick = composer.rememberedValue();
            // A fresh action is also built on first composition, when the remembered slot still
            // holds the empty marker.
            if (changed || onRowClick == Composer.Companion_3.getEmpty()) {
                onRowClick = new StringCallbackAction(onClick, value, 10);
                composer.updateRememberedValue(onRowClick);
            }
            // The remembered action is cast to Function0 and used as the row's click handler, and
            // the enabled state comes straight from the caller.
            SettingItemKt.SettingItem_Em7PaHU(title, null, null, icon, spacing, null, null, settingItemType, null, null, null, enabled, (Function0) onRowClick, false, null, composer, 12582912, 0, 26470);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // When skipped, the previously emitted row stays as it was.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /** Composable function to render a row item. */
    @Composable
    @FunctionKeyMeta(endOffset = 3051, key = 100718136, startOffset = 2655)
    private static final Unit bannedMembersItemContent(float spacing, boolean enabled, Function1 onClick, String value, LazyItemScope LazyColumn, Composer composer, int flags) {
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(100718136, flags, -1, "live.vync.features.messaging.screens.moderationSettingsItems.<anonymous> (ModerationSettingsRows.kt:64)");
            }
            // Title and icon are the only rendering inputs that differ from the permissions row.
            String title = StringResources_androidKt.stringResource(R.string.banned_members_title, composer, 0);
            SettingItemType settingItemType = SettingItemType.Arrow;
            Integer icon = Integer.valueOf(R.drawable.ic_block);
            boolean changed = composer.changed(onClick) | composer.changed(value);
            Object onRowClick = composer.rememberedValue();
            if (changed || onRowClick == Composer.Companion_3.getEmpty()) {
                // Mode 9 of StringCallbackAction is used for the banned members row; otherwise the
                // steps match the permissions row.
                onRowClick = new StringCallbackAction(onClick, value, 9);
                composer.updateRememberedValue(onRowClick);
            }
            SettingItemKt.SettingItem_Em7PaHU(title, null, null, icon, spacing, null, null, settingItemType, null, null, null, enabled, (Function0) onRowClick, false, null, composer, 12582912, 0, 26470);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /** Composable function to render a row item. */
    @Composable
    @FunctionKeyMeta(endOffset = 3487, key = -1167951943, startOffset = 3091)
    private static final Unit moderationLogItemContent(float spacing, boolean enabled, Function1 onClick, String value, LazyItemScope LazyColumn, Composer composer, int flags) {
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1167951943, flags, -1, "live.vync.features.messaging.screens.moderationSettingsItems.<anonymous> (ModerationSettingsRows.kt:76)");
            }
            String title = StringResources_androidKt.stringResource(R.string.moderation_log_title, composer, 0);
            SettingItemType settingItemType = SettingItemType.Arrow;
            Integer icon = Integer.valueOf(R.drawable.ic_clock);
            boolean changed = composer.changed(onClick) | composer.changed(value);
            Object onRowClick = composer.rememberedValue();
            if (changed || onRowClick == Composer.Companion_3.getEmpty()) {
                // Mode 8 here, and the trace key -1167951943 matches this function's key metadata.
                onRowClick = new StringCallbackAction(onClick, value, 8);
                composer.updateRememberedValue(onRowClick);
            }
            SettingItemKt.SettingItem_Em7PaHU(title, null, null, icon, spacing, null, null, settingItemType, null, null, null, enabled, (Function0) onRowClick, false, null, composer, 12582912, 0, 26470);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
