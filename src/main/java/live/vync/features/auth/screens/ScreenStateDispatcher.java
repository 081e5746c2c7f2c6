/*
 * Holds seven captured values in generic fields and replays them, plus the Composer and int
 * Compose supplies, into one of eight screen composables chosen by the selector. Typed
 * constructors fix the selector to 0, 1, 3, 6 or 7 and place each argument in the field that the
 * matching case later reads. Selectors 2, 4 and 5 can be reached only through the general
 * constructor, which stores values in order with an explicit selector. invoke casts each field
 * back to the type its target expects, so a field set for one case but read by another fails with
 * ClassCastException.
 */
package live.vync.features.auth.screens;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.time.YearMonth;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.AddPhoneViewModel;
import live.vync.features.home.components.atoms.ScheduleDatePickerKt;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.main.navigation.MainTabNavigatorKt;
import live.vync.features.messaging.screens.ArchivedConversationsScreenKt;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.rewards.v2.streak.StreakReadyState;
import live.vync.features.rewards.v2.streak.StreakScreenKt;
import live.vync.features.settings.models.AccountEmailState;
import live.vync.features.settings.models.AccountPhoneState;
import live.vync.features.settings.screens.AccountCenterScreenKt;
import live.vync.features.settings.screens.AccountPrivacyScreenKt;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import live.vync.features.settings.viewmodel.PrivacyExportViewModel;
import live.vync.features.video.bridge.PlayerHandoffBridge;

/**
 * Function2 that forwards seven captured values to one of several
 * composable bodies, chosen by `selector`.
 */
public final class ScreenStateDispatcher implements Function2 {

    /**
     * Selector values: 0 phone entry, 1 time picker confirm, 2 profile tab, 3 archived
     * conversations, 4 streak calendar, 5 account center, 6 data export item; the default, reached
     * for 7 or any other value, is the active sessions list.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Fixes selector 3. Parameters arrive in the target's order, which starts with two states, so
     * those land in the second and third fields while the view model lands in first.
     */
    public ScreenStateDispatcher(State second, State third, ConversationListViewModel first, Function1 fifth,
            Function1 sixth, State fourth, MutableState seventh) {
        this.selector = 3;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.sixth = sixth;
        this.fourth = fourth;
        this.seventh = seventh;
    }

    /**
     * The only constructor that takes the selector as an argument, and the only way to build cases
     * 2, 4 and 5. Values are stored in the order given, and their types are checked only when
     * invoke casts them.
     */
    public ScreenStateDispatcher(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Fixes selector 6. The second String goes to the third field and the State to the second, the
     * same swap that case 6 undoes when it reads third before second.
     */
    public ScreenStateDispatcher(String first, String third, State second, String fourth, Context fifth, String sixth,
            PrivacyExportViewModel seventh) {
        this.selector = 6;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public ScreenStateDispatcher(AddPhoneViewModel first, State second, State third, MutableState seventh,
            State fourth, State fifth, State sixth) {
        this.selector = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.seventh = seventh;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public ScreenStateDispatcher(ActiveSessionsViewModel first, PullToRefreshState fourth, MutableState seventh,
            State second, State third, MutableState fifth, MutableState sixth) {
        this.selector = 7;
        this.first = first;
        this.fourth = fourth;
        this.seventh = seventh;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Fixes selector 1. The two MutableStates come second and third in the parameter list but are
     * stored in seventh and sixth, which case 1 then passes in that order.
     */
    public ScreenStateDispatcher(TimePickerState first, MutableState seventh, MutableState sixth, String third,
            String fourth, Function1 second, Function1 fifth) {
        this.selector = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (selector) {
            case 0:
                return AddPhoneScreenKt.AddPhoneContent((AddPhoneViewModel) first, (State) second, (State) third, (MutableState) seventh, (State) fourth, (State) fifth, (State) sixth, (Composer) p1, (Integer) p2);
            case 1:
                return ScheduleDatePickerKt.TimePickerConfirmButton((TimePickerState) first, (Function1) second, (String) third, (String) fourth, (Function1) fifth, (MutableState) seventh, (MutableState) sixth, (Composer) p1, (Integer) p2);
            case 2:
                // No typed constructor sets selector 2, so this case depends on the general
                // constructor having stored a scope, padding, nav controller, handoff bridge,
                // player, view model and state, in that order.
                return MainTabNavigatorKt.renderProfileContent((AnimatedContentScope) first, (PaddingValues) second, (androidx.navigation.NavHostController) third, (PlayerHandoffBridge) fourth, (SingleFeedPlayer) fifth, (ProfileViewModel) sixth, (MutableState) seventh, (Composer) p1, (Integer) p2);
            case 3:
                return ArchivedConversationsScreenKt.screenContent((State) second, (State) third, (ConversationListViewModel) first, (Function1) fifth, (Function1) sixth, (State) fourth, (MutableState) seventh, (Composer) p1, (Integer) p2);
            case 4:
                return StreakScreenKt.monthCalendarBody((Locale) first, (YearMonth) second, (Function0) third, (String) fourth, (StreakReadyState) fifth, (Function0) sixth, (Set) seventh, (Composer) p1, (Integer) p2);
            case 5:
                return AccountCenterScreenKt.accountCenterBody((AccountPhoneState) first, (Function0) second, (AccountEmailState) third, (Function0) fourth, (Function0) fifth, (Function0) sixth, (Function0) seventh, (Composer) p1, (Integer) p2);
            case 6:
                return AccountPrivacyScreenKt.dataExportItem((String) first, (String) third, (State) second, (String) fourth, (Context) fifth, (String) sixth, (PrivacyExportViewModel) seventh, (Composer) p1, (Integer) p2);
            default:
                // Reached for selector 7 and any value outside 0 to 6; the fourth field must hold
                // the PullToRefreshState, as the selector 7 constructor arranges.
                return ActiveSessionsScreenKt.pullToRefreshContent((ActiveSessionsViewModel) first, (PullToRefreshState) fourth, (MutableState) seventh, (State) second, (State) third, (MutableState) fifth, (MutableState) sixth, (Composer) p1, (Integer) p2);
        }
    }
}
