/*
 * Turns one-argument route callbacks into Function1 instances that share a NavHostController.
 * Selectors 0 to 9 forward the argument to MainTabNavigatorKt helpers and return whatever those
 * helpers return. Selectors 10 to 13, 15, 16 and every higher value hand the controller, a fixed
 * route prefix and the string to MoleculeHelpers.logConcatenatedMessage. Selector 14 stores a
 * pinned message id for the previous screen and then goes back. Every branch outside 0 to 9
 * returns Unit.INSTANCE.
 */
package live.vync.features.main.navigation;

import androidx.lifecycle.SavedStateHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.scheduled.models.ScheduledPost;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class RouteArgumentHandler implements Function1 {
    public final int selector;
    public final NavHostController navigationController;

    public RouteArgumentHandler(NavHostController navController, int selector) {
        this.selector = selector;
        this.navigationController = navController;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.onSortChanged(this.navigationController, (String) argument);
            case 1:
                return MainTabNavigatorKt.onFilterSelected(this.navigationController, (String) argument);
            case 2:
                return MainTabNavigatorKt.onTabRouteSelected2(this.navigationController, (String) argument);
            case 3:
                // Selector 3 alone expects a ScheduledPost. Every other selector casts the
                // argument to String, so passing a ScheduledPost to them throws
                // ClassCastException.
                return MainTabNavigatorKt.handleScheduledPost(this.navigationController, (ScheduledPost) argument);
            case 4:
                return MainTabNavigatorKt.handleTabTitleAction(this.navigationController, (String) argument);
            case 5:
                return MainTabNavigatorKt.openSearchRoute(this.navigationController, (String) argument);
            case 6:
                return MainTabNavigatorKt.handleRouteArgument(this.navigationController, (String) argument);
            case 7:
                return MainTabNavigatorKt.onRouteClicked(this.navigationController, (String) argument);
            case 8:
                return MainTabNavigatorKt.openRouteStringC(this.navigationController, (String) argument);
            case 9:
                return MainTabNavigatorKt.handleTabLabel(this.navigationController, (String) argument);
            case 10:
                // The prefix ends in a slash, and the argument is passed as a separate value;
                // selector 10 with "42", for example, passes "add_group_members/" and "42". How
                // the two are combined is left to logConcatenatedMessage.
                MoleculeHelpers.logConcatenatedMessage(this.navigationController, "add_group_members/", (String) argument);
                // invoke must yield an Object, so these branches return Unit.INSTANCE and drop any
                // result the helper has.
                return Unit.INSTANCE;
            case 11:
                MoleculeHelpers.logConcatenatedMessage(this.navigationController, "conversation_polls/", (String) argument);
                return Unit.INSTANCE;
            case 12:
                MoleculeHelpers.logConcatenatedMessage(this.navigationController, "conversation_events/", (String) argument);
                return Unit.INSTANCE;
            case 13:
                MoleculeHelpers.logConcatenatedMessage(this.navigationController, "chat_rules_content/", (String) argument);
                return Unit.INSTANCE;
            case 14:
                // The id is written into the previous entry's saved state before popBackStack()
                // runs, so it is already there when that entry shows again.
                String messageId = (String) argument;
                // The stored NavHostController value is used here as an NavController.
                NavController navController = this.navigationController;
                NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                // With no entry or no saved state, the write is skipped but popBackStack() is still called.
                if (backStackEntry != null) {
                    SavedStateHandle savedState = backStackEntry.getSavedStateHandle();
                    if (savedState != null) {
                        // Whatever reads this value from the previous entry has to use the same
                        // key string, "pinned_jump_message_id".
                        savedState.set("pinned_jump_message_id", messageId);
                    }
                }
                // popBackStack() reports whether an entry was popped, but the result is ignored,
                // so this branch returns Unit even when nothing was popped.
                navController.popBackStack();
                return Unit.INSTANCE;
            case 15:
                MoleculeHelpers.logConcatenatedMessage(this.navigationController, "chat_moderator_permissions/", (String) argument);
                return Unit.INSTANCE;
            case 16:
                MoleculeHelpers.logConcatenatedMessage(this.navigationController, "chat_banned_members/", (String) argument);
                return Unit.INSTANCE;
            default:
                // Selector 17 and any value not matched above pass the chat_moderation_log/
                // prefix, negatives included.
                MoleculeHelpers.logConcatenatedMessage(this.navigationController, "chat_moderation_log/", (String) argument);
                return Unit.INSTANCE;
        }
    }
}
