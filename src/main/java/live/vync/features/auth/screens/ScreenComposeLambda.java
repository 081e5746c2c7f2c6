/*
 * Holds every argument for one of two large composable calls and supplies them when Compose
 * invokes it with a receiver scope, a composer and changed flags. Each constructor fixes the
 * selector: the one taking a NavHostController sets 1 and renders main tab content, and the one
 * taking an AuthViewModel sets 0 and renders login content. Both share the twenty fields, so a
 * field's runtime type depends on which constructor ran, and invoke casts each field back to what
 * its target expects.
 */
package live.vync.features.auth.screens;

import android.content.Context;

import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.auth.AuthViewModel;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.main.navigation.MainTabNavigatorKt;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.video.bridge.PlayerHandoffBridge;

/** Fields are ordered like the parameters of renderMainTabContent. */
public final class ScreenComposeLambda implements Function3 {
    /**
     * Set only by the constructors, 0 for login and 1 for the main tab; invoke treats any value
     * other than 0 as the main tab.
     */
    public final int selector;
    /**
     * Fields typed Object hold different types depending on the branch. For example, first is a
     * String for login and a androidx.navigation.NavHostController for the main tab.
     */
    public final Object first;
    /**
     * An AuthViewModel when built for login, a Function1 when built for the main tab.
     */
    public final Object second;
    public final boolean third;
    /**
     * A State for login, PaddingValues for the main tab.
     */
    public final Object fourth;
    public final State fifth;
    /**
     * A State for login, a PlayerHandoffBridge for the main tab.
     */
    public final Object sixth;
    /**
     * A State for login, a SingleFeedPlayer for the main tab.
     */
    public final Object seventh;
    /**
     * A State for login, a Function2 for the main tab.
     */
    public final Object eighth;
    /**
     * A State for login, a Function4 for the main tab.
     */
    public final Object ninth;
    public final State tenth;
    /**
     * A State for login, a ProfileViewModel for the main tab.
     */
    public final Object eleventh;
    public final Function0 twelfth;
    /**
     * A State for login, a Function1 for the main tab.
     */
    public final Object thirteenth;
    public final String fourteenth;
    public final Context fifteenth;
    public final MutableState sixteenth;
    public final MutableState seventeenth;
    /**
     * Declared as State, but the main-tab branch casts it back to MutableState. That cast holds
     * because the main-tab constructor only accepts a MutableState here.
     */
    public final State eighteenth;
    /**
     * The main-tab constructor stores a MutableIntState here, and the cast in invoke depends on
     * it.
     */
    public final State nineteenth;
    public final State twentieth;

    /**
     * Parameters arrive in a different order from the fields. Each one is assigned to the field
     * with the same name, and selector becomes 1.
     */
    public ScreenComposeLambda(Context fifteenth, PaddingValues fourth, MutableIntState nineteenth, MutableState sixteenth,
            MutableState seventeenth, MutableState eighteenth, MutableState twentieth, State fifth, State tenth,
            String fourteenth, Function0 twelfth, Function1 second, Function1 thirteenth, Function2 eighth,
            Function4 ninth, SingleFeedPlayer seventh, ProfileViewModel eleventh, PlayerHandoffBridge sixth,
            androidx.navigation.NavHostController first, boolean third) {
        this.selector = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
        this.seventeenth = seventeenth;
        this.eighteenth = eighteenth;
        this.nineteenth = nineteenth;
        this.twentieth = twentieth;
    }

    /**
     * Login constructor; selector becomes 0. The Object fields hold Strings, an AuthViewModel or
     * States, which match the casts in the first branch of invoke.
     */
    public ScreenComposeLambda(String fourteenth, AuthViewModel second, Context fifteenth, State fifth, String first,
            boolean third, State tenth, State fourth, State sixth, State seventh, State eighth, MutableState sixteenth,
            State ninth, State eleventh, State thirteenth, State eighteenth, MutableState seventeenth,
            Function0 twelfth, State nineteenth, State twentieth) {
        this.selector = 0;
        this.fourteenth = fourteenth;
        this.second = second;
        this.fifteenth = fifteenth;
        this.fifth = fifth;
        this.first = first;
        this.third = third;
        this.tenth = tenth;
        this.fourth = fourth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.sixteenth = sixteenth;
        this.ninth = ninth;
        this.eleventh = eleventh;
        this.thirteenth = thirteenth;
        this.eighteenth = eighteenth;
        this.seventeenth = seventeenth;
        this.twelfth = twelfth;
        this.nineteenth = nineteenth;
        this.twentieth = twentieth;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Object result;
        switch (this.selector) {
            case 0:
                // The receiver must be a ColumnScope here and a SharedTransitionScope in the
                // main-tab branch; the wrong scope throws ClassCastException.
                ColumnScope column = (ColumnScope) receiver;
                // Arguments are passed in the order renderLoginContent takes them, not in field
                // order, with the scope, composer and changed flags last.
                result = LoginScreenKt.renderLoginContent(
                        this.fourteenth,
                        (AuthViewModel) this.second,
                        this.fifteenth,
                        this.fifth,
                        (String) this.first,
                        this.third,
                        this.tenth,
                        (State) this.fourth,
                        (State) this.sixth,
                        (State) this.seventh,
                        (State) this.eighth,
                        this.sixteenth,
                        (State) this.ninth,
                        (State) this.eleventh,
                        (State) this.thirteenth,
                        this.eighteenth,
                        this.seventeenth,
                        this.twelfth,
                        this.nineteenth,
                        this.twentieth,
                        column,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue()
                );
                break;
            default:
                SharedTransitionScope scope = (SharedTransitionScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Fields are passed in declaration order, first through twentieth, followed by the
                // scope, composer and changed flags.
                result = MainTabNavigatorKt.renderMainTabContent(
                        (androidx.navigation.NavHostController) this.first,
                        (Function1) this.second,
                        this.third,
                        (PaddingValues) this.fourth,
                        this.fifth,
                        (PlayerHandoffBridge) this.sixth,
                        (SingleFeedPlayer) this.seventh,
                        (Function2) this.eighth,
                        (Function4) this.ninth,
                        this.tenth,
                        (ProfileViewModel) this.eleventh,
                        this.twelfth,
                        (Function1) this.thirteenth,
                        this.fourteenth,
                        this.fifteenth,
                        this.sixteenth,
                        this.seventeenth,
                        (MutableState) this.eighteenth,
                        (MutableIntState) this.nineteenth,
                        (MutableState) this.twentieth,
                        scope,
                        composer,
                        intValue
                );
                break;
        }
        return result;
    }
}
