/*
 * Navigation-graph content lambda that routes each call to one of three destination composables by
 * kind. Kind 1 builds a main tab destination, kind 2 opens a chat, and every other value opens
 * shared content. The navigation host supplies the animated scope, back-stack entry, composer and
 * changed flags, which are forwarded along with the four captured objects. Which captured object
 * fills which argument differs per kind, so callers must store them in the layout that each case
 * reads.
 */
package live.vync.features.editor.cinema.panels;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.main.navigation.MainTabNavigatorKt;
import live.vync.features.messaging.activity.ChatArgs;
import live.vync.features.messaging.activity.ChatNavigationKt;
import live.vync.features.rewards.v2.share.ShareOpenReporter;

/**
 * One Function4 shape is shared by three content lambdas, and kind picks the target. The four
 * Object slots are cast differently for each kind. A wrong type only fails with ClassCastException
 * when invoke runs, not at construction. Kind 0, the video editor's filter row that nothing
 * constructs, is in TabContentDispatcherInternals.java (left out, README).
 */
public final class TabContentDispatcher implements Function4 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Fixes kind to 1 and stores the function in quaternary and the state in tertiary, the reverse
     * of their parameter order, which is exactly where case 1 reads them back.
     */
    public TabContentDispatcher(PaddingValues paddingValues, androidx.navigation.NavHostController navController, Function1 function1, State state) {
        this.kind = 1;
        this.primary = paddingValues;
        this.secondary = navController;
        this.quaternary = function1;
        this.tertiary = state;
    }

    /**
     * General form: the caller chooses kind and fills the four slots in the order the matching
     * case casts them; nothing is checked here.
     */
    public TabContentDispatcher(int kind, Object primary, Object secondary, Object tertiary, Object quaternary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object animatedVisibilityScope, Object navBackStackEntry, Object composer, Object changed) {
        switch (kind) {
            case 1:
                // Reads quaternary before tertiary, matching the swapped storage in the
                // four-argument constructor.
                return MainTabNavigatorKt.mainTabDestination(
                        (PaddingValues) primary,
                        (androidx.navigation.NavHostController) secondary,
                        (Function1) quaternary,
                        (State) tertiary,
                        (AnimatedContentScope) animatedVisibilityScope,
                        (androidx.navigation.NavBackStackEntry) navBackStackEntry,
                        (Composer) composer,
                        (Integer) changed);
            case 2:
                // Slot layout for this kind: chat arguments, a Function0, the nav controller, then
                // a Function1.
                return ChatNavigationKt.openChat(
                        (ChatArgs) primary,
                        (Function0) secondary,
                        (androidx.navigation.NavHostController) tertiary,
                        (Function1) quaternary,
                        (AnimatedContentScope) animatedVisibilityScope,
                        (androidx.navigation.NavBackStackEntry) navBackStackEntry,
                        (Composer) composer,
                        (Integer) changed);
            // Any kind other than 1 or 2 comes here.
            default:
                // Slot layout for this branch: nav controller, share-open reporter, a Function1,
                // then a Context.
                return ChatNavigationKt.openSharedContent(
                        (androidx.navigation.NavHostController) primary,
                        (ShareOpenReporter) secondary,
                        (Function1) tertiary,
                        (Context) quaternary,
                        (AnimatedContentScope) animatedVisibilityScope,
                        (androidx.navigation.NavBackStackEntry) navBackStackEntry,
                        (Composer) composer,
                        (Integer) changed);
        }
    }
}
