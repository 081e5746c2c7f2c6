/*
 * Renders one row of a lazy group-member list. For the participant at the given index, it works
 * out what the viewer may do from the shared members state, builds the click callbacks and passes
 * everything to MemberRow. The boxed four-argument invoke unboxes its arguments and forwards them
 * to the typed one. Callbacks are cached in the composer's remembered slots and rebuilt only when
 * their inputs change. The role and action target states shared with the screen are handed to the
 * row's callbacks.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import app.chat.model.MemberRowActions;
import app.chat.model.ModerationPermissions;
import live.vync.features.chat.components.StringInvokeLambda;
import live.social.features.messaging.models.Participant;
import live.vync.features.messaging.viewmodel.GroupMembersState;
import live.vync.features.messaging.viewmodel.GroupMembersViewModel;

public final class GroupMemberRowContent implements Function4 {
    public final List members;
    public final GroupMembersViewModel viewModel;
    public final String conversationId;
    /**
     * Holds a GroupMembersState. It is read afresh on each use, so the row reflects the latest
     * permissions, muted set and in-progress flag.
     */
    public final State state;
    public final Function1 onUsernameClick;
    public final MutableState roleTarget;
    public final MutableState actionTarget;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public GroupMemberRowContent(List members, GroupMembersViewModel viewModel, String conversationId, State state,
            Function1 onUsernameClick, MutableState roleTarget, MutableState actionTarget) {
        this.members = members;
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.state = state;
        this.onUsernameClick = onUsernameClick;
        this.roleTarget = roleTarget;
        this.actionTarget = actionTarget;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Bits under mask 6 of changed tell whether the scope's change status is already known; if
        // not, 4 marks it changed and 2 marks it unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The index works the same way under mask 0x30: 32 means changed and 16 means unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Masking with 0x93 keeps the values 1, 2, 16 and 128, and 146 is 2 + 16 + 128 with 1
        // clear. For example, an unchanged scope (2), an unchanged index (16) and the caller's 128
        // bit let the composer skip; any other combination runs the body.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            Participant participant = (Participant) this.members.get(index);
            composer.startReplaceGroup(559684768);
            Set roles = ModerationPermissions.roles;
            State state = this.state;
            MemberRowActions actions = ModerationPermissions.resolvePermissions(
                    ((GroupMembersState) state.getValue()).conversationType,
                    ((GroupMembersState) state.getValue()).viewerPermissions,
                    ((GroupMembersState) state.getValue()).currentUserRole, participant.getRole(),
                    participant.getActualUserId(), ((GroupMembersState) state.getValue()).currentUserId);
            String username = participant.getUsername();
            Function0 onUsernameClick = null;
            // Blank and null usernames both collapse to null, which leaves the row without a
            // username click handler.
            if (username == null || StringsKt.isBlank(username)) {
                username = null;
            }
            if (username == null) {
                // Separate group keys for the two branches keep each branch's remembered slots
                // apart, so a username appearing or disappearing does not move later cached
                // callbacks onto the wrong slot.
                composer.startReplaceGroup(560258297);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(560258298);
                Function1 onClick = this.onUsernameClick;
                // The cached click is rebuilt when the handler or the username changes. The
                // non-short-circuit | makes both changed() calls run, because each one advances
                // the composer's record.
                boolean usernameChanged = composer.changed(onClick) | composer.changed(username);
                Object usernameClick = composer.rememberedValue();
                if (usernameChanged || usernameClick == Composer.Companion.getEmpty()) {
                    usernameClick = new StringInvokeLambda(onClick, username, 2);
                    composer.updateRememberedValue(usernameClick);
                }
                onUsernameClick = (Function0) usernameClick;
                composer.endReplaceGroup();
            }
            // Remove and ban share one manage flag, and either permission turns it on.
            boolean canManage = actions.canRemove || actions.canBan;
            boolean canChangeRole = actions.canChangeRole;
            boolean enabled = !((GroupMembersState) state.getValue()).isActionInProgress;
            boolean canMute = actions.canMute;
            // The participant counts as muted when their actual user id appears in the state's
            // muted id collection.
            boolean muted = CollectionsKt.contains((Iterable) ((GroupMembersState) state.getValue()).mutedUserIds,
                    participant.getActualUserId());
            // The four remembered callbacks below must be read in this fixed order on every
            // composition, because rememberedValue returns slots by position. Each is rebuilt only
            // when its own inputs differ.
            boolean participantChanged = composer.changedInstance(participant);
            Object roleClick = composer.rememberedValue();
            if (participantChanged || roleClick == Composer.Companion.getEmpty()) {
                // Variant 0 pairs with roleTarget; the action-target callback below uses variant 1
                // with the other state.
                roleClick = new SetParticipantAction(participant, roleTarget, 0);
                composer.updateRememberedValue(roleClick);
            }
            Function0 onRoleClick = (Function0) roleClick;
            boolean participantChanged1 = composer.changedInstance(participant);
            GroupMembersViewModel viewModel = this.viewModel;
            boolean viewModelChanged = participantChanged1 | composer.changedInstance(viewModel);
            String conversationId = this.conversationId;
            boolean primaryInputsChanged = viewModelChanged | composer.changed(conversationId);
            Object primaryAction = composer.rememberedValue();
            if (primaryInputsChanged || primaryAction == Composer.Companion.getEmpty()) {
                // Variants 0 and 1 of GroupMemberAction capture the same participant, view model
                // and conversation id, and both are keyed on all three.
                primaryAction = new GroupMemberAction(participant, viewModel, conversationId, 0);
                composer.updateRememberedValue(primaryAction);
            }
            Function0 onPrimaryAction = (Function0) primaryAction;
            boolean participantChanged2 = composer.changedInstance(participant);
            Object targetAction = composer.rememberedValue();
            if (participantChanged2 || targetAction == Composer.Companion.getEmpty()) {
                targetAction = new SetParticipantAction(participant, actionTarget, 1);
                composer.updateRememberedValue(targetAction);
            }
            Function0 onTargetAction = (Function0) targetAction;
            boolean secondaryInputsChanged = composer.changedInstance(participant) | composer.changedInstance(viewModel)
                    | composer.changed(conversationId);
            Object secondaryAction = composer.rememberedValue();
            if (secondaryInputsChanged || secondaryAction == Composer.Companion.getEmpty()) {
                secondaryAction = new GroupMemberAction(participant, viewModel, conversationId, 1);
                composer.updateRememberedValue(secondaryAction);
            }
            GroupMembersScreenKt.MemberRow(participant, onUsernameClick, canManage, onRoleClick, canChangeRole, enabled,
                    onPrimaryAction, canMute, muted, onTargetAction, (Function0) secondaryAction, composer,
                    Participant.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Reached when skipping is allowed; the row's previous output is kept.
        composer.skipToGroupEnd();
    }
}
