/*
 * Stores five untyped values and forwards them, with a scope, composer and changed value, to one
 * of three screen sections picked by caseIndex. Case 0 is the active sessions content inside a
 * BoxScope, case 1 the privacy settings items, and any other value the two-factor status item; the
 * last two run inside a LazyItemScope. Each field is reinterpreted per case, so the casts in
 * invoke decide what callers of the constructor must supply.
 */
package live.vync.features.settings.screens;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.settings.api.TwoFactorStatusResponse;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import androidx.navigation.NavController;

public final class ScreenSectionLambda implements Function3 {
    public final int caseIndex;
    public final Object stateB;
    public final Object context;
    public final Object handler;
    public final Object stateC;
    public final Object stateD;

    /**
     * The fields are typed Object, so a mismatched value is only detected, as a
     * ClassCastException, when invoke runs.
     */
    public ScreenSectionLambda(Object context, Object stateB, Object handler, Object stateC, Object stateD, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.stateB = stateB;
        this.handler = handler;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    /**
     * Fixes caseIndex at 1, matching the privacy branch and its parameter types.
     */
    public ScreenSectionLambda(State stateB, Context context, NavController handler, MutableState stateC, MutableState stateD) {
        this.caseIndex = 1;
        this.stateB = stateB;
        this.context = context;
        this.handler = handler;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changedFlags) {
        switch (caseIndex) {
            case 0:
                return ActiveSessionsScreenKt.sessionsContent((ActiveSessionsViewModel) context, (State) stateB, (State) handler, (MutableState) stateC, (MutableState) stateD, (BoxScope) scope, (Composer) composer, (Integer) changedFlags);
            case 1:
                return PrivacyScreenKt.privacySettingsItems((State) stateB, (Context) context, (NavController) handler, (MutableState) stateC, (MutableState) stateD, (LazyItemScope) scope, (Composer) composer, (Integer) changedFlags);
            default:
                // Here context holds the status response and the other four fields hold Function0
                // callbacks.
                return TwoFactorStatusScreenKt.statusContentItem((TwoFactorStatusResponse) context, (Function0) stateB, (Function0) handler, (Function0) stateC, (Function0) stateD, (LazyItemScope) scope, (Composer) composer, (Integer) changedFlags);
        }
    }
}
