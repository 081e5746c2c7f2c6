/*
 * Renders a relative-time label for a notification timestamp in small grey body text. The function
 * tracks which of its two inputs changed and skips all work when neither did. It caches the
 * formatted string, so FeedDateFormatter runs only when the timestamp changes or nothing is cached
 * yet. After the group ends it registers a restart block holding the arguments and the caller's
 * masks.
 */
package live.vync.features.notifications.components;

import android.content.Context;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.compose.lambdas.ComponentLambda;
import live.vync.core.theme.AppColors;
import live.vync.core.theme.AppTypography;
import live.vync.core.utils.FeedDateFormatter;

public abstract class NotificationTimestampKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 772, key = -1904904259, startOffset = 394)
    public static final void NotificationTimestamp(String timestamp, Modifier modifier, Composer composer, int changed,
            int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1904904259);
        int dirty;
        // When the caller left the timestamp bits unset, the composer is asked: 4 means changed, 2
        // means same. Bits the caller already set are kept as given.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(timestamp) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // Setting both modifier bits makes the modifier contribute only 16 to the skip test,
            // so a defaulted modifier never forces drawing by itself.
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int unchanged = 0;
        // Example: timestamp same (2) plus modifier same (16) gives dirty 18, and 18 & 0x13 is 18,
        // so drawing is skipped; a changed timestamp (4) gives 20, 20 & 0x13 is 16, and the body
        // runs.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The default is resolved only inside the execute branch; when the body is skipped,
            // currentModifier keeps the passed value, and defaults goes to the restart block
            // either way.
            currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1904904259, dirty, -1,
                        "live.vync.features.notifications.components.NotificationTimestamp (NotificationTimestamp.kt:15)");
            }
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Only timestamp bits equal to 4 invalidate the cache; any other value keeps the
            // cached string unless none exists yet.
            int timestampChanged = (dirty & 0xe) == 4 ? 1 : unchanged;
            // The formatted text is remembered until the timestamp changes.
            Object remembered = restartComposer.rememberedValue();
            if (timestampChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = FeedDateFormatter.formatRelativeTime(context, timestamp);
                restartComposer.updateRememberedValue(remembered);
            }
            String formatted = (String) remembered;
            TextStyle bodySmall = AppTypography.currentTypography().getBodySmall();
            TextKt.Text_Nvy7gAk(formatted, currentModifier, AppColors.SlateGrey, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, bodySmall, restartComposer, dirty & 0x70, 0, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComponentLambda(changed, timestamp, currentModifier, defaults, 15));
        }
    }
}
