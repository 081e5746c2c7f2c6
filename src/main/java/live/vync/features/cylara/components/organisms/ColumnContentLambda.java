/*
 * Wraps the arguments of one of three column-content calls so they can be passed around as a
 * three-argument function and run later with a ColumnScope, a Composer and an int. Each
 * constructor fills the shared fields and fixes the variant. The MutableFloatState constructor
 * sets 0 and leads to RoomBottomSheetKt.roomBottomSheetSection, the AuthViewModel constructor sets
 * 1 and leads to TwoFactorChallengeScreenKt.challengeContent, and the Modifier constructor sets 2
 * and leads to ParticipantsBottomSheetKt.participantsContent. invoke switches on the variant,
 * casts the fields back to the types that constructor took, and forwards them with the three call
 * arguments. It returns the target's result unchanged.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.screens.TwoFactorChallengeScreenKt;
import live.vync.features.livestream.components.molecules.HostFollowState;
import live.vync.features.livestream.components.molecules.ParticipantsBottomSheetKt;

public final class ColumnContentLambda implements Function3 {
    /**
     * Set only by the constructors, to 0, 1 or 2. invoke gives 0 and 1 their own branches and
     * sends every other value, which here means 2, to the participants branch.
     */
    public final int variant;
    // The Object fields hold different types per variant; invoke casts them back.
    public final Object owner;
    /**
     * Holds a HostFollowState in variant 2 and a MutableState in variants 0 and 1.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Has the same List type in every variant, so it is forwarded without a cast.
     */
    public final List items;
    /**
     * Forwarded as is by every branch.
     */
    public final boolean enabled;
    public final Object tertiary;
    public final Object quaternary;
    /**
     * Holds a Function1 in variants 0 and 2 but a read-only State in variant 1.
     */
    public final Object handler;
    /**
     * A String in every variant, passed straight through.
     */
    public final String label;
    /**
     * Holds a String in variants 1 and 2 but a List in variant 0, so each branch casts it
     * differently.
     */
    public final Object extra;
    /**
     * Holds a Function0 in variant 2, a State in variant 1 and a ChatMessageMapper in variant 0.
     */
    public final Object trailing;

    /**
     * Variant 2 keeps a Modifier in owner and a HostFollowState in primary. The Function0 and
     * Function1 arguments land in secondary, handler, tertiary, quaternary and trailing, matching
     * the casts in the default branch.
     */
    public ColumnContentLambda(Modifier owner, List items, boolean enabled, String label, HostFollowState primary,
            Function0 secondary, Function1 handler, Function1 tertiary, Function0 quaternary, String extra,
            Function0 trailing) {
        this.variant = 2;
        this.owner = owner;
        this.items = items;
        this.enabled = enabled;
        this.label = label;
        this.primary = primary;
        this.secondary = secondary;
        this.handler = handler;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.extra = extra;
        this.trailing = trailing;
    }

    /**
     * Variant 1 keeps the AuthViewModel in owner and the state holders in primary through
     * trailing. handler and trailing take read-only State, and the other holders take
     * MutableState.
     */
    public ColumnContentLambda(List items, AuthViewModel owner, String label, String extra, boolean enabled,
            MutableState primary, MutableState secondary, MutableState tertiary, State handler,
            MutableState quaternary, State trailing) {
        this.variant = 1;
        this.items = items;
        this.owner = owner;
        this.label = label;
        this.extra = extra;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.handler = handler;
        this.quaternary = quaternary;
        this.trailing = trailing;
    }

    /**
     * Variant 0 puts the MutableFloatState in owner, the second List in extra and the
     * ChatMessageMapper in trailing, while the first List goes to items.
     */
    public ColumnContentLambda(MutableFloatState owner, MutableState primary, MutableState secondary, List items,
            boolean enabled, MutableState tertiary, MutableState quaternary, Function1 handler, String label,
            List extra, ChatMessageMapper trailing) {
        this.variant = 0;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.items = items;
        this.enabled = enabled;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.handler = handler;
        this.label = label;
        this.extra = extra;
        this.trailing = trailing;
    }

    /**
     * Every branch casts obj to ColumnScope and obj2 to Composer and unboxes obj3 as an Integer. A
     * call with other types throws ClassCastException, and a null obj3 throws
     * NullPointerException, before any target runs.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                MutableFloatState floatState = (MutableFloatState) this.owner;
                MutableState primaryState = (MutableState) this.primary;
                MutableState secondaryState = (MutableState) this.secondary;
                MutableState tertiaryState = (MutableState) this.tertiary;
                MutableState quaternaryState = (MutableState) this.quaternary;
                Function1 callback = (Function1) this.handler;
                List extraItems = (List) this.extra;
                ChatMessageMapper mapper = (ChatMessageMapper) this.trailing;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Arguments follow the variant-0 constructor's order, then the scope, composer and
                // int.
                return RoomBottomSheetKt.roomBottomSheetSection(floatState, primaryState, secondaryState, this.items,
                        this.enabled, tertiaryState, quaternaryState, callback, this.label, extraItems, mapper,
                        columnScope, composer, intValue);
            }
            case 1: {
                AuthViewModel viewModel = (AuthViewModel) this.owner;
                String extraText = (String) this.extra;
                MutableState primaryState = (MutableState) this.primary;
                MutableState secondaryState = (MutableState) this.secondary;
                MutableState tertiaryState = (MutableState) this.tertiary;
                State handlerState = (State) this.handler;
                MutableState quaternaryState = (MutableState) this.quaternary;
                State trailingState = (State) this.trailing;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Arguments follow the variant-1 constructor's order, then the scope, composer and
                // int.
                return TwoFactorChallengeScreenKt.challengeContent(this.items, viewModel, this.label, extraText,
                        this.enabled, primaryState, secondaryState, tertiaryState, handlerState, quaternaryState,
                        trailingState, columnScope, composer, intValue);
            }
            default: {
                Modifier modifier = (Modifier) this.owner;
                HostFollowState followState = (HostFollowState) this.primary;
                Function0 secondaryAction = (Function0) this.secondary;
                Function1 callback = (Function1) this.handler;
                Function1 tertiaryCallback = (Function1) this.tertiary;
                Function0 quaternaryAction = (Function0) this.quaternary;
                String extraText = (String) this.extra;
                Function0 trailingAction = (Function0) this.trailing;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Arguments follow the variant-2 constructor's order, then the scope, composer and
                // int.
                return ParticipantsBottomSheetKt.participantsContent(modifier, this.items, this.enabled, this.label,
                        followState, secondaryAction, callback, tertiaryCallback, quaternaryAction, extraText,
                        trailingAction, columnScope, composer, intValue);
            }
        }
    }
}
