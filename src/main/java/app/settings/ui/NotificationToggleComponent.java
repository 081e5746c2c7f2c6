/*
 * Draws a Switch-type settings row showing title and checked, with a remembered wrapper around
 * onCheckedChange as its change callback. It builds a dirty mask from the caller's changed and
 * defaults bits, runs the body only when some parameter differs, and registers a lambda that
 * reruns the function with the same arguments.
 */
package app.settings.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* compiled from: NotificationToggle.kt */
public abstract class NotificationToggleComponent {
    @Composable
    @FunctionKeyMeta(endOffset = 1155, key = -217719066, startOffset = 717)
    public static final void NotificationToggle(final String title, final boolean checked, final Function1<? super Boolean, Unit> onCheckedChange, Modifier modifier, boolean enabled, Composer composer, final int changed, final int defaults) {
        int dirty;
        Modifier resolvedModifier;
        boolean resolvedEnabled;
        Composer startRestartGroup = composer.startRestartGroup(-217719066);
        // Each parameter owns three bits of changed, starting at bit 1 for title and moving up
        // three per parameter. When the caller leaves a slot empty, the stored value is compared,
        // and the slot gets 4 if it differs or 2 if it is the same.
        int titleBits = changed & 6;
        if (titleBits == 0) {
            dirty = startRestartGroup.changed(title) ? 4 : 2;
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(checked) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onCheckedChange) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            // A defaulted modifier or enabled gets 6 in its slot; the 2 bit in it makes the slot
            // count as unchanged in the skip test.
            dirty |= 3072;
            resolvedModifier = modifier;
        } else if ((changed & 3072) == 0) {
            resolvedModifier = modifier;
            dirty |= startRestartGroup.changed(resolvedModifier) ? 2048 : 1024;
        } else {
            resolvedModifier = modifier;
        }
        int enabledDefault = defaults & 16;
        if (enabledDefault != 0) {
            dirty |= 24576;
            resolvedEnabled = enabled;
        } else {
            resolvedEnabled = enabled;
            if ((changed & 24576) == 0) {
                dirty |= startRestartGroup.changed(resolvedEnabled) ? 16384 : 8192;
            }
        }
        // Mask 9363 reads bit 0 and the 2 bit of all five slots, so the body is skipped only when
        // bit 0 is clear and every slot reads unchanged. Example: a new title puts 4 in the title
        // slot, the masked value becomes 9360 rather than 9362, and the body runs.
        if (startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            // An omitted enabled means true.
            boolean enabledValue = enabledDefault != 0 ? true : resolvedEnabled;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-217719066, dirty, -1, "live.vync.features.settings.components.molecules.NotificationToggle (NotificationToggle.kt:24)");
            }
            // The switch callback is rebuilt only when onCheckedChange changed.
            boolean changedInstance = (dirty & 896) == 256;
            Object rememberedValue = startRestartGroup.rememberedValue();
            // Also builds the wrapper on first composition, when nothing has been remembered yet.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new androidx.compose.runtime.saveable.UserProfileRouteAction(onCheckedChange, 1);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // The flag expressions move each slot to its argument's position here: title stays
            // first, modifier moves second, checked moves ninth and enabled moves into the second
            // flags word. The constant fills the slot of the fixed SettingItemType.
            SettingItemKt.SettingItem_Em7PaHU(title, resolvedModifier, null, null, 0.0f, null, null, SettingItemType.Switch, Boolean.valueOf(checked), (Function1) rememberedValue, null, false, null, enabledValue, null, startRestartGroup, (dirty & 14) | 12582912 | ((dirty >> 6) & 112) | ((dirty << 21) & 234881024), (dirty >> 3) & 7168, 23676);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Stores the resolved value, so the restart lambda below passes true rather than the
            // raw parameter when enabled was defaulted.
            resolvedEnabled = enabledValue;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // The scope can be null, and then no restart lambda is registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.foundation.m_2(title, checked, onCheckedChange, resolvedModifier, resolvedEnabled, changed, defaults));
        }
    }
}
