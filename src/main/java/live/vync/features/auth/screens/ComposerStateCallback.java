/*
 * Packs three Compose states into a Function2 so they can be handed on as one callback, with the
 * selector picking the body. Selectors 0 and 1 run a composable for the phone or registration
 * screen, using the Composer and int Compose supplies. Every other selector passes two Strings to
 * the home screen's report sheet. All cases share the same fields; only the argument order to each
 * target differs.
 */
package live.vync.features.auth.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.screens.HomeScreenKt;

/**
 * Function2 that forwards three captured states to a composable body
 * or a report callback, chosen by `selector`.
 */
public final class ComposerStateCallback implements Function2 {

    public final int selector;
    public final MutableState mutableState;
    public final State firstState;
    public final State secondState;

    /**
     * Two constructors take the states in different positions. Both assign by name, so either one
     * yields the same field contents for the same values.
     */
    public ComposerStateCallback(State firstState, State secondState, MutableState mutableState, int selector) {
        this.selector = selector;
        this.firstState = firstState;
        this.secondState = secondState;
        this.mutableState = mutableState;
    }

    public ComposerStateCallback(MutableState mutableState, State firstState, State secondState, int selector) {
        this.selector = selector;
        this.mutableState = mutableState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (selector) {
            case 0: {
                Composer composer0 = (Composer) p1;
                int i0 = (Integer) p2;
                return AddPhoneScreenKt.CountryCodeButton(mutableState, firstState, secondState, composer0, i0);
            }
            case 1: {
                Composer composer1 = (Composer) p1;
                int i1 = (Integer) p2;
                return RegisterScreenKt.renderFullNameButton(mutableState, firstState, secondState, composer1, i1);
            }
            case 2: {
                String text2 = (String) p1;
                String message2 = (String) p2;
                // The states go in first, second, mutable order here, unlike the composable cases,
                // which pass the mutable state first.
                HomeScreenKt.showReportSheet(firstState, secondState, mutableState, text2, message2);
                return Unit.INSTANCE;
            }
            default: {
                String text3 = (String) p1;
                String message3 = (String) p2;
                HomeScreenKt.showReportSheet(firstState, secondState, mutableState, text3, message3);
                return Unit.INSTANCE;
            }
        }
    }
}
