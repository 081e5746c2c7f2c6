/*
 * Holds every value the tab screen content needs and passes them to
 * MainTabNavigatorKt.renderTabContent when invoked as a two-argument Function2, along with the
 * Composer and an Integer. The constructor only stores its twenty arguments, and invoke does
 * nothing beyond the two casts. All behavior therefore lives in renderTabContent, and this object
 * carries the captured values from where they are gathered to where that function is called.
 */
package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.video.bridge.PlayerHandoffBridge;

public final class MainTabScreenContent implements Function2 {
    public final boolean enabled;
    public final PaddingValues paddingValues;
    public final androidx.navigation.NavHostController navController;
    public final State state;
    public final PlayerHandoffBridge handoffBridge;
    public final SingleFeedPlayer appPlayer;
    public final Function2 content;
    public final Function1 action;
    public final Function4 animatedContent;
    public final State visibleTabs;
    public final ProfileViewModel ownProfileViewModel;
    public final Function0 onProfileClick;
    public final Function1 onCaptureNavigate;
    public final String text;
    public final Context context;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState relatedSheetState;
    public final MutableIntState intState;
    public final MutableState extraState;

    /**
     * The parameter order differs from both the field order and renderTabContent's argument order.
     * Four MutableState, two State and two Function1 parameters share types, so swapping any pair
     * still compiles. Map them by position: mutableState to firstState, mutableState2 to
     * secondState, mutableState3 to relatedSheetState, mutableState4 to extraState, state to
     * state, state2 to visibleTabs, function1 to action and function12 to onCaptureNavigate.
     */
    public MainTabScreenContent(Context context, PaddingValues paddingValues, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, State state, State state2, String str, Function0 function0, Function1 function1, Function1 function12, Function2 function2, Function4 function4, SingleFeedPlayer singleFeedPlayer, ProfileViewModel profileViewModel, PlayerHandoffBridge playerHandoffBridge, androidx.navigation.NavHostController navController, boolean z) {
        this.enabled = z;
        this.paddingValues = paddingValues;
        this.navController = navController;
        this.state = state;
        this.handoffBridge = playerHandoffBridge;
        this.appPlayer = singleFeedPlayer;
        this.content = function2;
        this.action = function1;
        this.animatedContent = function4;
        this.visibleTabs = state2;
        this.ownProfileViewModel = profileViewModel;
        this.onProfileClick = function0;
        this.onCaptureNavigate = function12;
        this.text = str;
        this.context = context;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.relatedSheetState = mutableState3;
        this.intState = mutableIntState;
        this.extraState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Auto-unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) obj2;
        // The fields go out in declaration order, with composer and the int last.
        return MainTabNavigatorKt.renderTabContent(this.enabled, this.paddingValues, this.navController, this.state, this.handoffBridge, this.appPlayer, this.content, this.action, this.animatedContent, this.visibleTabs, this.ownProfileViewModel, this.onProfileClick, this.onCaptureNavigate, this.text, this.context, this.firstState, this.secondState, this.relatedSheetState, this.intState, this.extraState, composer, intValue);
    }
}
