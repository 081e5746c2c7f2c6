/*
 * Four composable destination renderers share this Function4. The fields hold values bound when
 * the instance is created. invoke adds the four arguments supplied for each composition and
 * forwards all nine to the MainTabNavigatorKt function that selector picks. The stored Object
 * fields change type with the selector, so whoever constructs an instance must pass the set of
 * values that matches the selector given.
 */
package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.video.bridge.PlayerHandoffBridge;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

public final class AnimatedTabContent implements Function4 {
    public final int selector;
    /**
     * Holds a Context for selector 0 and a PaddingValues for every other selector.
     */
    public final Object contextOrPadding;
    public final NavHostController navigationController;
    /**
     * argOne, argTwo and argThree are cast differently in each branch. For example, selector 1
     * reads them as PlayerHandoffBridge, SingleFeedPlayer and MutableState, while selector 2 reads
     * a String and two functions.
     */
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;

    public AnimatedTabContent(Object contextOrPadding, NavHostController navController, Object argOne, Object argTwo, Object argThree, int selector) {
        this.selector = selector;
        this.contextOrPadding = contextOrPadding;
        this.navigationController = navController;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object contentScope, Object backStackEntry, Object composer, Object value) {
        // A mismatch between the stored types and the selector is not caught at construction. It
        // surfaces only when invoke runs, as ClassCastException. Any selector other than 0, 1 or 2
        // takes the fullscreen transition branch.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.renderContextTabContent((Context) this.contextOrPadding, this.navigationController, (Function1) this.argOne, (Function4) this.argTwo, (Function2) this.argThree, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 1:
                return MainTabNavigatorKt.renderPlayerTabContent((PaddingValues) this.contextOrPadding, this.navigationController, (PlayerHandoffBridge) this.argOne, (SingleFeedPlayer) this.argTwo, (MutableState) this.argThree, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            case 2:
                return MainTabNavigatorKt.renderSearchTabs((PaddingValues) this.contextOrPadding, this.navigationController, (String) this.argOne, (Function4) this.argTwo, (Function2) this.argThree, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
            default:
                return MainTabNavigatorKt.renderFullscreenPlayerTransition((PaddingValues) this.contextOrPadding, this.navigationController, (Function1) this.argOne, (PlayerHandoffBridge) this.argTwo, (SingleFeedPlayer) this.argThree, (AnimatedContentScope) contentScope, (NavBackStackEntry) backStackEntry, (Composer) composer, ((Integer) value).intValue());
        }
    }
}
