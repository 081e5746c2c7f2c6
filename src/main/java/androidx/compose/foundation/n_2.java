/*
 * Packs five captured objects and one boolean into a two-argument function, so a composable call
 * can be stored now and run later with a Composer and an int of changed flags. The constructor
 * sets the case in field a. invoke then casts the stored objects back to the types that case needs
 * and forwards them, with the flag and both incoming arguments. Case 0 calls BasicTooltipKt.f,
 * case 1 calls CommunityPeopleScreenKt.communityPeopleContent, and any other index calls
 * ComboLayerKt.laneContent; the target's result is returned unchanged.
 */
package androidx.compose.foundation;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.window.PopupPositionProvider;

import java.util.HashMap;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.screens.CommunityPeopleScreenKt;
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel;
import live.vync.features.livestream.gift.combo.ComboEntry;
import live.vync.features.livestream.gift.combo.ComboLayerKt;
import live.vync.features.livestream.gift.combo.ComboMap;

public final class n_2 implements Function2 {
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    public final Object f;
    public final Object g;
    public final Object e;
    public final Object c;
    public final Object d;
    public final boolean b;

    /**
     * General constructor for any case. caseIndex picks the branch, and each Object must match
     * that branch's casts; a mismatch throws ClassCastException only when invoke runs, not here.
     */
    public n_2(Object subject, Object callback, Object state, boolean flag, Function firstHolder, Function secondHolder, int caseIndex) {
        a = caseIndex;
        c = subject;
        d = callback;
        e = state;
        b = flag;
        f = firstHolder;
        g = secondHolder;
    }

    /**
     * Always selects case 1. The flag is stored first, but invoke still passes it first to
     * communityPeopleContent, ahead of the view model.
     */
    public n_2(boolean flag, CommunityPeopleViewModel subject, Function1 callback, State state, MutableState firstHolder, MutableState secondHolder) {
        a = 1;
        this.b = flag;
        this.c = subject;
        this.d = callback;
        this.e = state;
        this.f = firstHolder;
        this.g = secondHolder;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (a) {
            case 0: {
                BasicTooltipState subject = (BasicTooltipState) this.c;
                PopupPositionProvider callback = (PopupPositionProvider) this.d;
                CoroutineScope state = (CoroutineScope) this.e;
                Function2 firstHolder = (Function2) this.f;
                Function2 secondHolder = (Function2) this.g;
                Composer composer = (Composer) arg1;
                // Unboxing throws NullPointerException when arg2 is null and ClassCastException
                // when it is not an Integer.
                int changed = (Integer) arg2;
                return BasicTooltipKt.f(subject, callback, state, b, firstHolder, secondHolder, composer, changed);
            }
            case 1: {
                CommunityPeopleViewModel subject = (CommunityPeopleViewModel) this.c;
                Function1 callback = (Function1) this.d;
                State state = (State) this.e;
                MutableState firstHolder = (MutableState) this.f;
                MutableState secondHolder = (MutableState) this.g;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                return CommunityPeopleScreenKt.communityPeopleContent(b, subject, callback, state, firstHolder, secondHolder, composer, changed);
            }
            // Every index other than 0 and 1 lands here, so an out-of-range caseIndex still
            // reaches laneContent and fails only if the stored objects do not cast.
            default: {
                ComboEntry subject = (ComboEntry) this.c;
                HashMap callback = (HashMap) this.d;
                ComboMap state = (ComboMap) this.e;
                Function1 firstHolder = (Function1) this.f;
                Function1 secondHolder = (Function1) this.g;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                return ComboLayerKt.laneContent(subject, callback, state, b, firstHolder, secondHolder, composer, changed);
            }
        }
    }
}
