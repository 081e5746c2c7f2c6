/*
 * Sends one Function2(composer, changed) callback to one of eight content functions, covering
 * community search, the feed composer, main-tab routes, chat input, language settings, trusted
 * devices and two-factor status. The arguments sit in six untyped slots, first to sixth. The
 * general constructor takes variant directly and is the only way to reach variants 0, 1, 2 and 4.
 * The four typed constructors fix variant to 5, 6, 7 or 3 and place their arguments in the slots
 * that invoke later casts back. Each case passes the composer and the boxed change value last and
 * returns the callee's result.
 */
package live.vync.features.communities.screens;

import android.app.Activity;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import chat.ChatInputState;

import feed.ComposerDraftState;

import live.vync.core.media.MediaFile;
import live.vync.features.communities.viewmodel.CommunitySearchViewModel;
import live.vync.features.home.screens.FeedComposerScreenKt;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.home.viewmodel.FeedComposerViewModel;
import live.vync.features.main.navigation.MainTabNavigatorKt;
import live.vync.features.messaging.screens.ChatScreenKt;
import live.vync.features.messaging.viewmodel.ChatViewModel;
import live.vync.features.settings.screens.LanguageSettingsScreenKt;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;
import live.vync.features.settings.screens.TwoFactorStatusScreenKt;
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel;
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel;
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel;
import live.vync.features.video.bridge.PlayerHandoffBridge;

import androidx.navigation.NavHostController;

import kotlinx.coroutines.CoroutineScope;

import app.feed.reports.CommunitySearchState;

// Shared composable lambda; variant selects which screen content is rendered.
public final class ScreenContentDispatcher implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * The slots are declared in the order first, second, fourth, third, but each is read and
     * written by name, so this order has no effect.
     */
    public final Object fourth;
    public final Object third;
    public final Object fifth;
    public final Object sixth;

    /**
     * Stores the arguments in slot order with no type check. The caller must supply the types that
     * the chosen variant's case casts to, or invoke throws ClassCastException.
     */
    public ScreenContentDispatcher(Object first, Object second, Object third, Object fourth, Object fifth,
            Object sixth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Variant 5 layout: viewModel in first, scope in second, activity in third, languages in
     * fourth, uiState in fifth, selectedState in sixth. Case 5 then passes them in the order
     * viewModel, uiState, scope, activity, languages, selectedState.
     */
    public ScreenContentDispatcher(LanguageSettingsViewModel viewModel, State uiState, CoroutineScope scope, Activity activity,
            List languages, State selectedState) {
        variant = 5;
        this.first = viewModel;
        this.fifth = uiState;
        this.second = scope;
        this.third = activity;
        this.fourth = languages;
        this.sixth = selectedState;
    }

    /**
     * Variant 6 puts loadingState in fourth and devicesState in fifth. Case 6 reads fifth before
     * fourth, so trustedDevicesContent gets the arguments in this constructor's parameter order.
     */
    public ScreenContentDispatcher(TrustedDevicesViewModel viewModel, PullToRefreshState refreshState,
            MutableState selectionState, State devicesState, State loadingState, MutableState confirmState) {
        variant = 6;
        this.first = viewModel;
        this.second = refreshState;
        this.third = selectionState;
        this.fifth = devicesState;
        this.fourth = loadingState;
        this.sixth = confirmState;
    }

    /**
     * Variant 7 keeps onManage in sixth and uiState in fifth. Case 7 reads fourth, sixth, then
     * fifth, so renderScreenState gets onBack, onEnable, onDisable, onManage, uiState in
     * constructor order.
     */
    public ScreenContentDispatcher(TwoFactorStatusViewModel viewModel, Function0 onBack, Function0 onEnable,
            Function0 onDisable, Function0 onManage, State uiState) {
        variant = 7;
        this.first = viewModel;
        this.second = onBack;
        this.third = onEnable;
        this.fourth = onDisable;
        this.sixth = onManage;
        this.fifth = uiState;
    }

    /**
     * Variant 3 puts navController in fourth and onNavigate in third. Case 3 reads fourth before
     * third, so the callee gets scope, padding, navController, onNavigate, bridge, player.
     */
    public ScreenContentDispatcher(AnimatedContentScope scope, PaddingValues padding, NavHostController navController,
            Function1 onNavigate, PlayerHandoffBridge bridge, SingleFeedPlayer player) {
        variant = 3;
        this.first = scope;
        this.second = padding;
        this.fourth = navController;
        this.third = onNavigate;
        this.fifth = bridge;
        this.sixth = player;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                // The general constructor must give, in slot order: the search view model, a
                // CommunitySearchState, two Function1 callbacks, a State and a String.
                return CommunitySearchScreenKt.searchResultsContent((CommunitySearchViewModel) first,
                        (CommunitySearchState) second, (Function1) third, (Function1) fourth, (State) fifth,
                        (String) sixth, (Composer) composerArg, (Integer) changedArg);
            case 1:
                // fourth is cast to NavController, so a NavHostController passes too, since
                // NavHostController extends NavController.
                return FeedComposerScreenKt.composerContent((MediaFile) first, (ComposerDraftState) second,
                        (FeedComposerViewModel) third, (androidx.navigation.NavController) fourth, (MutableState) fifth, (MutableState) sixth,
                        (Composer) composerArg, (Integer) changedArg);
            case 2:
                // Unlike variant 3, this layout comes from the general constructor. third holds
                // the NavHostController, fourth the bridge, fifth the player, and sixth an extra
                // MutableState.
                return MainTabNavigatorKt.feedRouteContent((AnimatedContentScope) first, (PaddingValues) second,
                        (NavHostController) third, (PlayerHandoffBridge) fourth, (SingleFeedPlayer) fifth, (MutableState) sixth,
                        (Composer) composerArg, (Integer) changedArg);
            case 3:
                return MainTabNavigatorKt.feedRouteContentWithNavigation((AnimatedContentScope) first,
                        (PaddingValues) second, (NavHostController) fourth, (Function1) third, (PlayerHandoffBridge) fifth,
                        (SingleFeedPlayer) sixth, (Composer) composerArg, (Integer) changedArg);
            case 4:
                // third must be the ColumnScope the chat input is placed in; the other slots
                // follow the call order.
                return ChatScreenKt.chatInputContent((ChatInputState) first, (List) second, (ColumnScope) third,
                        (ChatViewModel) fourth, (MutableState) fifth, (MutableState) sixth, (Composer) composerArg,
                        (Integer) changedArg);
            case 5:
                return LanguageSettingsScreenKt.languageSettingsContent((LanguageSettingsViewModel) first,
                        (State) fifth, (CoroutineScope) second, (Activity) third, (List) fourth, (State) sixth,
                        (Composer) composerArg, (Integer) changedArg);
            case 6:
                return TrustedDevicesScreenKt.trustedDevicesContent((TrustedDevicesViewModel) first,
                        (PullToRefreshState) second, (MutableState) third, (State) fifth, (State) fourth,
                        (MutableState) sixth, (Composer) composerArg, (Integer) changedArg);
            default:
                // Variant 7 and any value not listed above end up here. An unexpected variant
                // therefore depends on the slots holding the two-factor types.
                return TwoFactorStatusScreenKt.renderScreenState((TwoFactorStatusViewModel) first, (Function0) second,
                        (Function0) third, (Function0) fourth, (Function0) sixth, (State) fifth,
                        (Composer) composerArg, (Integer) changedArg);
        }
    }
}
