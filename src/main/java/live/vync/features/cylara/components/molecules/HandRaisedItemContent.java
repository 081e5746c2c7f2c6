/*
 * Renders one row of a lazy indexed list of hand-raise participants. The boxed four-argument
 * invoke unboxes its arguments and forwards them to the typed invoke. The typed invoke records
 * whether scope and index changed and skips when the flags show nothing to redo. Otherwise it
 * reads the participant at the index, looks up its waited label and calls showHandRow. The mute,
 * promote and lower callbacks are wrapped as ParticipantCallback kinds 0, 1 and 2 and kept in the
 * composer's remembered slots, so each is rebuilt only when its source function or the participant
 * changes.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class HandRaisedItemContent implements Function4 {
    public final List participants;
    public final List allParticipants;
    /**
     * Handed to waitedLabel together with the participant's label.
     */
    public final long color;
    public final Function1 onMute;
    public final Function1 onPromote;
    public final Function1 onLower;
    /**
     * Keyed by hand-raise id. An id missing from the map gives a null label, the same as a
     * participant with no hand-raise id.
     */
    public final Map labels;

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        invoke((LazyItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public HandRaisedItemContent(List $participants, List $allParticipants, long $color, Function1 $onMute, Function1 $onPromote, Function1 $onLower, Map $labels) {
        this.participants = $participants;
        this.allParticipants = $allParticipants;
        this.color = $color;
        this.onMute = $onMute;
        this.onPromote = $onPromote;
        this.onLower = $onLower;
        this.labels = $labels;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope $this$itemsIndexed, int index, Composer $composer, int $changed) {
        int $dirty;
        // The bits in 6 cover the scope parameter. When the caller left them unset, the composer
        // is asked and the result is recorded as 4 (changed) or 2 (same).
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed($this$itemsIndexed) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // The bits in 0x30 do the same for index: 32 if it changed, 16 if it did not.
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The body runs unless dirty & 0x93 is exactly 146. Example: scope same (2), index same
        // (16) and bit 128 from the caller give 146, so skipToGroupEnd runs instead.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // index comes from the lazy list. An index outside participants makes get throw, and
            // an element that is not AudioParticipantInfo fails the cast.
            AudioParticipantInfo p = (AudioParticipantInfo) this.participants.get(index);
            $composer.startReplaceGroup(1910807448);
            // True only for the first row, and only when allParticipants has two or more entries.
            // With 3 entries index 0 gives true; with 1 entry it gives false.
            boolean isTop = index == 0 && this.allParticipants.size() >= 2;
            String handRaiseId = p.getHandRaiseId();
            String waitedText = HandRaisedUsersBottomSheetKt.waitedLabel(handRaiseId != null ? (String) this.labels.get(handRaiseId) : null, this.color, $composer, 0);
            Function1 function1 = this.onMute;
            // Uses | rather than || so both changed checks always run.
            boolean $changed$iv = $composer.changed(function1) | $composer.changedInstance(p);
            Object it3 = $composer.rememberedValue();
            // Builds a new wrapper when onMute or the participant instance changed, or on the
            // first pass while the slot is still empty; otherwise the stored wrapper is reused.
            if ($changed$iv || it3 == Composer.Companion.getEmpty()) {
                it3 = new ParticipantCallback(function1, p, 0);
                $composer.updateRememberedValue(it3);
            }
            Function0 onMute = (Function0) it3;
            Function1 function12 = this.onPromote;
            boolean $changed2$iv = $composer.changed(function12) | $composer.changedInstance(p);
            Object it4 = $composer.rememberedValue();
            if ($changed2$iv || it4 == Composer.Companion.getEmpty()) {
                it4 = new ParticipantCallback(function12, p, 1);
                $composer.updateRememberedValue(it4);
            }
            Function0 onPromote = (Function0) it4;
            Function1 function13 = this.onLower;
            boolean $changed3$iv = $composer.changed(function13) | $composer.changedInstance(p);
            Object it5 = $composer.rememberedValue();
            if ($changed3$iv || it5 == Composer.Companion.getEmpty()) {
                it5 = new ParticipantCallback(function13, p, 2);
                $composer.updateRememberedValue(it5);
            }
            // The third remembered wrapper (kind 2, built from onLower) goes straight in as the
            // last callback.
            HandRaisedUsersBottomSheetKt.showHandRow(p, isTop, waitedText, onMute, onPromote, (Function0) it5, $composer, AudioParticipantInfo.$stable);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
