/*
 * Zero-argument editor actions that change animation keyframes, with the variant number choosing
 * one of three behaviours. Variant 0 turns the current preset into custom tracks sampled at a
 * time. Variant 1 inserts a keyframe holding a track's current value. Any other variant updates
 * the selected animation on the view model, records history and clears the selection. The three
 * Object fields carry different types in each variant, and the casts in invoke rely on the
 * constructor that matches the variant.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.material3.g6_2;
import androidx.compose.runtime.MutableState;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.editor.VideoEditorState;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.EditorDocument;

import mappers.CinemaStateMappers;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class KeyframeAction implements Function0 {
    public final int variant;
    public final Object $callback;
    public final Object $holder;
    public final Object $setKeySet;
    public final long $timeMs;

    /**
     * The first argument goes to $setKeySet, the second to $callback and the third to $holder, and
     * the casts in invoke require those exact types for the chosen variant.
     */
    public KeyframeAction(Object obj, Object obj2, long j, Object obj3, int i) {
        this.variant = i;
        this.$setKeySet = obj;
        this.$callback = obj2;
        this.$timeMs = j;
        this.$holder = obj3;
    }

    /**
     * Always builds variant 1, so invoke reads the track, view model and selection state back from
     * these fields.
     */
    public KeyframeAction(KeyframeTrack keyframeTrack, long j, VideoEditorViewModel videoEditorViewModel, MutableState mutableState) {
        this.variant = 1;
        this.$setKeySet = keyframeTrack;
        this.$timeMs = j;
        this.$callback = videoEditorViewModel;
        this.$holder = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A null or missing preset is replaced by the default one first, so the sampled
                // tracks always come from a concrete preset.
                OverlayAnimationData orDefaultPreset = AnimationPresetPickerKt.orDefaultPreset((OverlayAnimationData) this.$setKeySet);
                ((Function1) this.$callback).invoke(OverlayAnimationData.copy$default(orDefaultPreset, AnimationSourceMode.CUSTOM, null, 0L, 0L, null, null, 0L, orDefaultPreset.sampleTracks(this.$timeMs), 126));
                ((Function0) this.$holder).invoke();
                return Unit.INSTANCE;
            // The new keyframe takes the track's interpolated value at this time, so the animated
            // value at that moment stays the same.
            case 1:
                KeyframeTrack keyframeTrack = (KeyframeTrack) this.$setKeySet;
                VideoEditorViewModel videoEditorViewModel = (VideoEditorViewModel) this.$callback;
                MutableState mutableState = (MutableState) this.$holder;
                long j = this.$timeMs;
                float valueAt = keyframeTrack.valueAt(j);
                AnimatableProperty property = keyframeTrack.property;
                videoEditorViewModel.addKeyframe(property, new Keyframe(j, valueAt));
                // Records the property and time of the new keyframe as a pair, which becomes the
                // current selection.
                mutableState.setValue(TuplesKt.to(property, Long.valueOf(j)));
                return Unit.INSTANCE;
            default:
                VideoEditorViewModel viewModel = (VideoEditorViewModel) this.$setKeySet;
                AnimatableProperty selectedProperty = (AnimatableProperty) this.$callback;
                MutableState selectionState = (MutableState) this.$holder;
                MutableStateFlow stateFlow = viewModel.stateFlow;
                // The document is captured before updateSelectedAnimation runs, so the session
                // binding below receives the document as it was before this change.
                EditorDocument document = CinemaStateMappers.toEditorDocument((VideoEditorState) stateFlow.getValue());
                viewModel.updateSelectedAnimation(new g6_2(2, this.$timeMs, selectedProperty));
                // The dirty flag is set before binding so the binding sees the edit as pending.
                viewModel.stateDirty = true;
                MoleculeHelpers.bindEditorCinemaSession((VideoEditorState) stateFlow.getValue(), viewModel.historyStacks, document, viewModel);
                // Clearing the selection comes last, after the view model already holds the
                // update.
                selectionState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
