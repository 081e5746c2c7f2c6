/*
 * Renders one cell of a lazy grid of animation presets. The grid calls it with a cell index, and
 * it takes that preset from presets, turns the preset's ordinal into a label string resource, and
 * draws a chip through AnimationPresetPickerKt.presetChipDefault. The chip shows as selected when
 * the preset is the same object as selectedPreset. Its click handler is a ToggleAnimationAction
 * kept in the composer's remembered slot and rebuilt only when enabled, overlayData, onPresetClick
 * or the preset's ordinal changes. The two MutableState fields are handed to that handler.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.social.R;

public final class AnimationPresetItem implements Function4 {
    public final ArrayList presets;
    public final OverlayAnimationState selectedPreset;
    public final boolean enabled;
    public final OverlayAnimationData overlayData;
    public final Function1 onPresetClick;
    public final MutableState selectedState;
    public final MutableState pressedState;

    /**
     * The grid calls this generic entry, which unboxes the cell index and the change flags and
     * forwards them to the typed invoke.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public AnimationPresetItem(ArrayList presets, OverlayAnimationState selectedPreset, boolean enabled, OverlayAnimationData overlayData, Function1 onPresetClick, MutableState selectedState, MutableState pressedState) {
        this.presets = presets;
        this.selectedPreset = selectedPreset;
        this.enabled = enabled;
        this.overlayData = overlayData;
        this.onPresetClick = onPresetClick;
        this.selectedState = selectedState;
        this.pressedState = pressedState;
    }

    @Composable
    @FunctionKeyMeta(key = -1117249557, startOffset = 23978, endOffset = 24016)
    public final void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
        int $changed;
        int labelRes;
        // When the caller left the scope's change bits (mask 6) unset, the composer is asked: 4
        // means changed, 2 means same.
        if ((changed & 6) == 0) {
            $changed = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            $changed = changed;
        }
        // The index is checked the same way in mask 48: 32 means changed, 16 means same.
        if ((changed & 48) == 0) {
            $changed |= composer.changed(index) ? 32 : 16;
        }
        // The body runs unless the masked flags equal 146, which means scope and index were both
        // reported same (2 and 16), bit 128 is set and bit 1 is clear; only then is the group
        // skipped below.
        if (composer.shouldExecute(($changed & 147) != 146, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, $changed, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // The index comes from the grid, so presets must hold at least as many items as the
            // grid was given, or get throws IndexOutOfBoundsException.
            OverlayAnimationState preset = (OverlayAnimationState) this.presets.get(index);
            // This fixed-key replace group brackets the label lookup and the remembered click
            // action, and endReplaceGroup closes it.
            composer.startReplaceGroup(1931144216);
            // Ordinals 0–14 each pick one label in the same order as the cases in
            // AnimationPresets.presetTracks; for example ordinal 13 gets the typewriter label here
            // and an empty track list there.
            switch (preset.ordinal()) {
                case 0:
                    labelRes = R.string.editor_animation_preset_fade_in;
                    break;
                case 1:
                    labelRes = R.string.editor_animation_preset_slide_in_left;
                    break;
                case 2:
                    labelRes = R.string.editor_animation_preset_slide_in_right;
                    break;
                case 3:
                    labelRes = R.string.editor_animation_preset_slide_in_up;
                    break;
                case 4:
                    labelRes = R.string.editor_animation_preset_slide_in_down;
                    break;
                case 5:
                    labelRes = R.string.editor_animation_preset_pop_in;
                    break;
                case 6:
                    labelRes = R.string.editor_animation_preset_bounce_in;
                    break;
                case 7:
                    labelRes = R.string.editor_animation_preset_spin_in;
                    break;
                case 8:
                    labelRes = R.string.editor_animation_preset_fade_out;
                    break;
                case 9:
                    labelRes = R.string.editor_animation_preset_pop_out;
                    break;
                case 10:
                    labelRes = R.string.editor_animation_preset_pulse;
                    break;
                case 11:
                    labelRes = R.string.editor_animation_preset_float;
                    break;
                case 12:
                    labelRes = R.string.editor_animation_preset_shake;
                    break;
                case 13:
                    labelRes = R.string.editor_animation_preset_typewriter;
                    break;
                case 14:
                    labelRes = R.string.editor_animation_preset_glitch;
                    break;
                // An ordinal outside 0–14 calls n() and returns without drawing a chip.
                default:
                    androidx.media3.muxer.a_2.n();
                    return;
            }
            String stringResource = StringResources_androidKt.stringResource(labelRes, composer, 0);
            // This is a reference comparison, so selection follows the selectedPreset object
            // itself.
            boolean areEqual = this.selectedPreset == preset;
            // The single | makes every changed call run and record its value on each pass, where a
            // short-circuit would skip slots and misalign later reads.
            boolean $dirty = composer.changed(this.enabled) | composer.changedInstance(this.overlayData) | composer.changed(this.onPresetClick) | composer.changed(preset.ordinal());
            Object it = composer.rememberedValue();
            // The empty sentinel marks the first composition of this group, so the action is built
            // then as well as whenever a key changed.
            if ($dirty || it == Composer.Companion.getEmpty()) {
                ToggleAnimationAction action = new ToggleAnimationAction(preset, this.enabled, this.selectedState, this.overlayData, this.onPresetClick, this.pressedState);
                composer.updateRememberedValue(action);
                it = action;
            }
            // The chip gets the label, the selected flag and the remembered action as its click
            // handler.
            AnimationPresetPickerKt.presetChipDefault(stringResource, areEqual, (Function0) it, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // When the inputs are unchanged, the previous output for this cell is reused.
        composer.skipToGroupEnd();
    }
}
