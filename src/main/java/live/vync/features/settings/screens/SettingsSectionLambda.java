/*
 * Captures twelve values for a later call of one of two composable bodies, so a single Function2
 * type can carry either one. Both constructors spread their arguments over the same generic
 * fields, but in different orders. Invoke reads the fields back in the matching order, so the type
 * a field holds depends on which constructor filled it.
 */
package live.vync.features.settings.screens;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;

import live.vync.features.settings.viewmodel.AccountPrivacyViewModel;
import live.vync.features.verification.api.VerificationTypeDto;
import live.vync.features.verification.screens.VerificationApplyScreenKt;

/** Composable content for the account privacy item (index 0) or the verification apply screen. */
public final class SettingsSectionLambda implements Function2 {
    /**
     * Only 0 selects privacyToggleItem; every other value, including the 1 set by the second
     * constructor, reaches applyScreenContent.
     */
    public final int index;

    public final Object first;

    public final Object second;

    public final Object third;

    public final State state;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Object seventh;

    public final Object eighth;

    public final Object ninth;

    /**
     * Both constructors fill flag, state and mutableState directly, so these three keep their
     * declared types whichever index is used.
     */
    public final boolean flag;

    public final MutableState mutableState;

    public SettingsSectionLambda(String firstText, String secondText, FragmentActivity fragmentActivity, State state, CoroutineScope scope, AccountPrivacyViewModel accountPrivacyViewModel, Context context, String thirdText, String fourthText, String fifthText, boolean flag, MutableState mutableState) {
        this.index = 0;
        this.first = firstText;
        this.second = secondText;
        this.third = fragmentActivity;
        this.state = state;
        this.fourth = scope;
        this.fifth = accountPrivacyViewModel;
        this.sixth = context;
        this.seventh = thirdText;
        this.eighth = fourthText;
        this.ninth = fifthText;
        this.flag = flag;
        this.mutableState = mutableState;
    }

    /**
     * Fields are filled out of parameter order. The verification type goes to third, the callback
     * to fourth and mutableState7 to fifth, while mutableState3 to mutableState6 go to sixth
     * through ninth. Invoke undoes this mapping when it calls applyScreenContent.
     */
    public SettingsSectionLambda(androidx.navigation.NavController navigator, boolean flag, MutableState mutableState, MutableState mutableState2, State state, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, VerificationTypeDto verificationTypeDto, j.o callback, MutableState mutableState6, MutableState mutableState7) {
        this.index = 1;
        this.first = navigator;
        this.flag = flag;
        this.mutableState = mutableState;
        this.second = mutableState2;
        this.state = state;
        this.sixth = mutableState3;
        this.seventh = mutableState4;
        this.eighth = mutableState5;
        this.third = verificationTypeDto;
        this.fourth = callback;
        this.ninth = mutableState6;
        this.fifth = mutableState7;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        switch (this.index) {
            case 0:
                // rawFlags must be a non-null Integer, because both branches unbox it with
                // intValue.
                return AccountPrivacyScreenKt.privacyToggleItem((String) this.first, (String) this.second, (FragmentActivity) this.third, this.state, (CoroutineScope) this.fourth, (AccountPrivacyViewModel) this.fifth, (Context) this.sixth, (String) this.seventh, (String) this.eighth, (String) this.ninth, this.flag, this.mutableState, (Composer) rawComposer, ((Integer) rawFlags).intValue());

            default:
                return VerificationApplyScreenKt.applyScreenContent((androidx.navigation.NavController) this.first, this.flag, this.mutableState, (MutableState) this.second, this.state, (MutableState) this.sixth, (MutableState) this.seventh, (MutableState) this.eighth, (VerificationTypeDto) this.third, (j.o) this.fourth, (MutableState) this.ninth, (MutableState) this.fifth, (Composer) rawComposer, ((Integer) rawFlags).intValue());

        }
    }

}
