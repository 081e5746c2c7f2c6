/*
 * Draws a padded section title for the notification list, mapping a fixed set of English section
 * keys to localized string resources. As with the timestamp label, the key and modifier bits
 * decide whether the body runs, and a restart block with the original arguments is registered at
 * the end. The title uses the titleMedium style and the theme's onSurfaceVariant color.
 */
package live.vync.features.notifications.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.compose.lambdas.ComponentLambda;
import live.social.R;
import live.vync.core.theme.AppTypography;

public abstract class SectionHeaderKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1069, key = -1715577297, startOffset = 378)
    public static final void SectionHeader(String sectionKey, Modifier modifier, Composer composer, int changed,
            int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1715577297);
        int dirty;
        // Unset key bits are resolved by asking the composer, giving 4 for changed and 2 for same;
        // a null key gets through this check but throws NullPointerException at hashCode below.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(sectionKey) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Skips when dirty & 0x13 is 18, as when both key (2) and modifier (16) are unchanged and
        // bit 0 is clear.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1715577297, dirty, -1,
                        "live.vync.features.notifications.components.SectionHeader (SectionHeader.kt:16)");
            }
            // Maps the section key to its localized title; unknown keys fall back to "older".
            int titleRes = R.string.notifications_older;
            // hashCode narrows the match, and each case then calls equals because different
            // strings can share a hash; matching is exact and case-sensitive, so "today" falls
            // back to the older title.
            switch (sectionKey.hashCode()) {
                case -1198558212:
                    if (!sectionKey.equals("Needs you")) {
                        break;
                    }
                    titleRes = R.string.notifications_needs_you;
                    break;
                case 76274932:
                    {
                        // "Older" keeps the starting value, so this case leaves titleRes unchanged
                        // whatever equals returns.
                        sectionKey.equals("Older");
                        break;
                    }
                case 80981793:
                    if (!sectionKey.equals("Today")) {
                        break;
                    }
                    titleRes = R.string.notifications_today;
                    break;
                case 381988194:
                    if (!sectionKey.equals("Yesterday")) {
                        break;
                    }
                    titleRes = R.string.notifications_yesterday;
                    break;
                default:
                    break;
            }
            String title = StringResources_androidKt.stringResource(titleRes, restartComposer, 0);
            TextStyle titleMedium = AppTypography.currentTypography().getTitleMedium();
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(restartComposer, 6)
                    .getOnSurfaceVariant_0d7_KjU();
            // Padding is 16dp horizontally and 8dp vertically, appended after the caller's
            // modifier; the changed flags passed to Text are 0, so Text makes its own change
            // checks.
            TextKt.Text_Nvy7gAk(title,
                    PaddingKt.padding_VpY3zN4(currentModifier, Dp.constructor_impl(16), Dp.constructor_impl(8)),
                    onSurfaceVariant_0d7_KjU, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleMedium, restartComposer, 0, 0, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The stored mask is the caller's changed, not dirty, so a restart starts from the
            // caller's bits rather than the ones computed in this run.
            scope.updateScope(new ComponentLambda(changed, sectionKey, currentModifier, defaults, 16));
        }
    }
}
