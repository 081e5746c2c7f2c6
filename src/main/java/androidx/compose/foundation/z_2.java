/*
 * Holds the arguments of one of five composable calls in fields so that the chosen call can run
 * later as a Function3, given a scope or modifier, a Composer and a changed-flags integer. Each
 * constructor sets the selector a and spreads its values over the shared slots b, d, e, f, g and n
 * and the boolean c. invoke casts those same slots back and adds its three call arguments. Only
 * the first constructor takes the selector as a parameter, so it alone reaches case 3 and the
 * default form branch; the other three fix a to 0, 1 or 2.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.game.ui.table.WinnerSceneKt;
import live.vync.features.cylara.game.ui.table.WinnerModel;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.communities.components.CommunityOwnerComponents;
import live.vync.features.settings.screens.ChangePasswordScreenKt;
import live.vync.features.verification.screens.VerificationApplyScreenKt;

/** Composable call bodies with a scope argument; {@link #a} selects the one {@link #invoke} runs. */
public final class z_2 implements Function3 {
    /** Index of the call to make. */
    public final int a;
    /**
     * The single boolean argument, which every branch passes through to its target.
     */
    public final boolean c;
    /**
     * Shared slots whose types depend on a: for instance, e is a label for kind 0, a State for
     * kind 1 and a callback for kind 2.
     */
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object b;
    public final Object d;

    /**
     * Keeps the six states in order across e, f, g, b, d and n, and invoke reads them back in that
     * same order. With caseIndex 3, the password call gets e, f and g as the current, new and
     * confirm fields and b, d and n as the three flag states; with any index outside 0 to 3, the
     * form call gets the same order.
     */
    public z_2(boolean enabled, MutableState firstState, MutableState secondState, State thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, int caseIndex) {
        a = caseIndex;
        c = enabled;
        e = firstState;
        f = secondState;
        g = thirdState;
        b = fourthState;
        d = fifthState;
        n = sixthState;
    }

    /**
     * Kind 0; the tag is stored in f and the role in g, and case 0 reads them back from those
     * slots.
     */
    public z_2(boolean enabled, String label, Role role, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, String tag) {
        a = 0;
        this.c = enabled;
        this.e = label;
        this.g = role;
        this.f = tag;
        this.b = onClick;
        this.d = onLongClick;
        this.n = onDoubleClick;
    }

    /**
     * Kind 2; the three later callbacks land in e, f and g and reach the panel call after the
     * click, long-click and double-click callbacks.
     */
    public z_2(boolean enabled, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, Function0 first, Function0 second, Function0 third) {
        a = 2;
        this.c = enabled;
        this.b = onClick;
        this.d = onLongClick;
        this.n = onDoubleClick;
        this.e = first;
        this.f = second;
        this.g = third;
    }

    /**
     * Kind 1; the boolean goes to c, and the two callbacks go to b and d.
     */
    public z_2(State firstState, State secondState, WinnerModel model, AudioParticipantInfo participant, Function0 onDismiss, boolean visible, Function0 onPlay) {
        a = 1;
        this.e = firstState;
        this.f = secondState;
        this.g = model;
        this.n = participant;
        this.b = onDismiss;
        this.c = visible;
        this.d = onPlay;
    }

    @Override
    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Branches are chosen only by a; any value without its own case label runs the default
        // form call.
        switch (a) {
            case 1: {
                State firstState = (State) e;
                State secondState = (State) f;
                WinnerModel model = (WinnerModel) g;
                AudioParticipantInfo participant = (AudioParticipantInfo) n;
                Function0 onDismiss = (Function0) b;
                Function0 onPlay = (Function0) d;
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                Composer sceneComposer = (Composer) composerArg;
                // The changed flags are unboxed from an Integer, so a null value throws
                // NullPointerException before the scene is called.
                int sceneInt = (Integer) changedArg;
                return WinnerSceneKt.winnerSceneContent(firstState, secondState, model, participant, onDismiss, c, onPlay, scope, sceneComposer, sceneInt);
            }
            case 2: {
                Object panelOnClick = b;
                Object panelOnLongClick = d;
                Object panelOnDoubleClick = n;
                Object panelOnAddAchievement = e;
                Object panelOnCreateEvent = f;
                Object panelOnDelete = g;
                // Kind 2 keeps the slots as Object and casts only at the call, so a value of the
                // wrong type fails there with ClassCastException.
                Object panelScope = scopeArg;
                Composer panelComp = (Composer) composerArg;
                int panelInt = (Integer) changedArg;
                return CommunityOwnerComponents.invokeOwnerPanelContent(c, (Function0) panelOnClick, (Function0) panelOnLongClick, (Function0) panelOnDoubleClick, (Function0) panelOnAddAchievement, (Function0) panelOnCreateEvent, (Function0) panelOnDelete, (ColumnScope) panelScope, panelComp, panelInt);
            }
            case 0: {
                String label = (String) e;
                Role role = (Role) g;
                String tag = (String) f;
                Function0 click = (Function0) b;
                Function0 longClick = (Function0) d;
                Function0 doubleClick = (Function0) n;
                // For kind 0 the first argument is treated as a Modifier, not a layout scope.
                Modifier modifier = (Modifier) scopeArg;
                Composer clickableComp = (Composer) composerArg;
                int clickableInt = (Integer) changedArg;
                return ClickableKt.e(c, label, role, tag, click, longClick, doubleClick, modifier, clickableComp, clickableInt);
            }
            case 3: {
                MutableState currentPassword = (MutableState) e;
                MutableState newPassword = (MutableState) f;
                MutableState confirmPassword = (MutableState) g;
                MutableState hasCurrentPassword = (MutableState) b;
                MutableState currentForgotRequested = (MutableState) d;
                MutableState forgotError = (MutableState) n;
                // The password fields expect a LazyItemScope as the first argument; any other
                // scope fails the cast.
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer fieldsComposer = (Composer) composerArg;
                int fieldsInt = (Integer) changedArg;
                return ChangePasswordScreenKt.renderPasswordFields(c, currentPassword, newPassword, confirmPassword, hasCurrentPassword, currentForgotRequested, forgotError, scope, fieldsComposer, fieldsInt);
            }
            default: {
                MutableState firstState = (MutableState) e;
                MutableState secondState = (MutableState) f;
                State thirdState = (State) g;
                MutableState fourthState = (MutableState) b;
                MutableState fifthState = (MutableState) d;
                MutableState sixthState = (MutableState) n;
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer formComposer = (Composer) composerArg;
                int formInt = (Integer) changedArg;
                return VerificationApplyScreenKt.applyFormContent(c, firstState, secondState, thirdState, fourthState, fifthState, sixthState, scope, formComposer, formInt);
            }
        }
    }
}
