/*
 * Adapts a two-argument Kotlin function, called with a Composer and an Integer, to one of seven
 * screen-content composables chosen by variant. Each composable also receives the five values held
 * in the generic Object slots. Each constructor fills the slots in its own layout, and invoke
 * casts them back per variant, so a constructor and the variant it sets must agree on which slot
 * holds which value. Variants 2, 3 and 4 are fixed by their own constructors. The other variants
 * take the number as an argument.
 */
package live.vync.features.settings.screens;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function2;

import live.vync.features.settings.viewmodel.BlockedUsersViewModel;
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel;
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel;
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel;

public final class ComposeContentRouter implements Function2 {
    /**
     * Selects the composable that invoke calls. Values 0 to 5 have their own branches, and any
     * other value, including 6 and negatives, reaches the default.
     */
    public final int variant;
    /**
     * The five Object slots carry no fixed type. For example, state is read as a Context in
     * variant 1 and as a State everywhere else. subject is read as a view model, a List, a
     * MutableState or a Context, depending on the variant.
     */
    public final Object state;
    public final Object target;
    public final Object extraState;
    public final Object subject;
    public final Object detail;

    /**
     * This layout puts a view model in subject, the navigator in target and three States in the
     * rest. It fits only variants 5 and above, where target is read as androidx.navigation.NavController. Variants 0 to 4 would
     * cast these slots to the wrong types.
     */
    public ComposeContentRouter(androidx.lifecycle.f1 viewModel, androidx.navigation.NavController navigator, State state, State state2, State state3, int variant) {
        this.variant = variant;
        this.subject = viewModel;
        this.target = navigator;
        this.state = state;
        this.detail = state2;
        this.extraState = state3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to Composer and p2 to Integer. A slot holding the wrong type fails
        // with ClassCastException here, when the function is called, not when the object is built.
        switch (this.variant) {
            case 0:
                // Variant 0 is built by the general constructor, which stores its two
                // MutableStates in target and extraState, matching the casts in this branch.
                return BlockedUsersScreenKt.renderListContent((BlockedUsersViewModel) this.subject, (State) this.state, (State) this.detail, (MutableState) this.target, (MutableState) this.extraState, (Composer) p1, (Integer) p2);
            case 1:
                return ContactSupportScreenKt.contactSupportContent((List) this.subject, (Context) this.state, (String) this.detail, (MutableState) this.target, (MutableState) this.extraState, (Composer) p1, (Integer) p2);
            case 2:
                return DeleteAccountScreenKt.screenBody((State) this.state, (MutableState) this.target, (MutableState) this.extraState, (MutableState) this.subject, (MutableState) this.detail, (Composer) p1, (Integer) p2);
            case 3:
                // Variant 3 reads the Context from extraState and the column scope from target,
                // the layout set by the NotificationPreferenceViewModel constructor.
                return NotificationPreferenceScreenKt.invokePushToggles((NotificationPreferenceViewModel) this.subject, (ColumnScope) this.target, (Context) this.extraState, (State) this.state, (State) this.detail, (Composer) p1, (Integer) p2);
            case 4:
                // Variant 4 takes the navigator from detail, not from target as variants 5 and
                // default do.
                return PrivacyScreenKt.screenContent((State) this.state, (Context) this.subject, (androidx.navigation.NavController) this.detail, (MutableState) this.target, (MutableState) this.extraState, (Composer) p1, (Integer) p2);
            case 5:
                return TwoFactorEnrollWizardScreenKt.renderWizardContent((TwoFactorEnrollViewModel) this.subject, (androidx.navigation.NavController) this.target, (State) this.state, (State) this.detail, (State) this.extraState, (Composer) p1, (Integer) p2);
            default:
                return TwoFactorRegenerateBackupCodesScreenKt.screenContent((TwoFactorRegenerateViewModel) this.subject, (androidx.navigation.NavController) this.target, (State) this.state, (State) this.detail, (State) this.extraState, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * Fixes variant 2. The four MutableStates go to target, extraState, subject and detail in that
     * order, and case 2 passes them to screenBody in the same order after the State.
     */
    public ComposeContentRouter(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, State state) {
        this.variant = 2;
        this.state = state;
        this.target = mutableState;
        this.extraState = mutableState2;
        this.subject = mutableState3;
        this.detail = mutableState4;
    }

    /**
     * Fixes variant 4. The Context goes to subject and the navigator to detail, which are the
     * slots case 4 reads them back from.
     */
    public ComposeContentRouter(State state, Context context, androidx.navigation.NavController navigator, MutableState mutableState, MutableState mutableState2) {
        this.variant = 4;
        this.state = state;
        this.subject = context;
        this.detail = navigator;
        this.target = mutableState;
        this.extraState = mutableState2;
    }

    /**
     * General layout for variants 0 and 1. The first three values are stored untyped in subject,
     * state and detail, so the caller must pass the types the chosen variant casts to. For variant
     * 1 these are a List, a Context and a String.
     */
    public ComposeContentRouter(Object subject, Object state, Object detail, MutableState mutableState, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.state = state;
        this.detail = detail;
        this.target = mutableState;
        this.extraState = mutableState2;
    }

    /**
     * Fixes variant 3. The ColumnScopeInstance is stored in target and read back through its
     * ColumnScope interface in case 3.
     */
    public ComposeContentRouter(NotificationPreferenceViewModel viewModel, ColumnScopeInstance columnScope, Context context, State state, State state2) {
        this.variant = 3;
        this.subject = viewModel;
        this.target = columnScope;
        this.extraState = context;
        this.state = state;
        this.detail = state2;
    }
}
