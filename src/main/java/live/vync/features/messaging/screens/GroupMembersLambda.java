/*
 * Replays one call of renderGroupMembers. It stores the participant, five flags, five callbacks
 * and the changed and default masks. When invoked with a Composer and an Integer, it calls
 * renderGroupMembers again with the stored values and that Composer, and returns that call's
 * result.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.Participant;

public final class GroupMembersLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Participant $participant;
    public final boolean $participantIsAdmin;
    public final boolean $participantIsBlocked;
    public final boolean $participantIsMuted;
    public final boolean $participantIsOnline;
    public final boolean $participantIsSelf;
    public final Function0 $participantOnDismiss;
    public final Function0 $participantOnMute;
    public final Function0 $participantOnPromote;
    public final Function0 $participantOnRemove;
    public final Function0 $participantOnViewProfile;

    /**
     * Callbacks and flags arrive interleaved, in renderGroupMembers' own parameter order, and
     * invoke passes them back in that same order. The two must stay in step, because several
     * neighbouring parameters share a type and a swap would still compile.
     */
    public GroupMembersLambda(Participant participant, Function0 function0, boolean z, Function0 function02, boolean z2, boolean z3, Function0 function03, boolean z4, boolean z5, Function0 function04, Function0 function05, int i, int i2, int i3) {
        this.$participant = participant;
        this.$participantOnRemove = function0;
        this.$participantIsAdmin = z;
        this.$participantOnPromote = function02;
        this.$participantIsSelf = z2;
        this.$participantIsMuted = z3;
        this.$participantOnMute = function03;
        this.$participantIsBlocked = z4;
        this.$participantIsOnline = z5;
        this.$participantOnViewProfile = function04;
        this.$participantOnDismiss = function05;
        // The changed masks and the default mask are passed on to the render call; the first gets the force bit.
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Participant participant = this.$participant;
        Function0 function0 = this.$participantOnRemove;
        boolean z = this.$participantIsAdmin;
        Function0 function02 = this.$participantOnPromote;
        boolean z2 = this.$participantIsSelf;
        boolean z3 = this.$participantIsMuted;
        Function0 function03 = this.$participantOnMute;
        boolean z4 = this.$participantIsBlocked;
        boolean z5 = this.$participantIsOnline;
        Function0 function04 = this.$participantOnViewProfile;
        Function0 function05 = this.$participantOnDismiss;
        // For example, a stored $$changed of 6 is passed as 7, while $$changed1 and $$default go
        // through unchanged.
        int i = this.$$changed | 1;
        int i2 = this.$$changed1;
        int i3 = this.$$default;
        return GroupMembersScreenKt.renderGroupMembers(participant, function0, z, function02, z2, z3, function03, z4, z5, function04, function05, (Composer) obj, i, i2, i3);
    }
}
