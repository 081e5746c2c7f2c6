/*
 * Forwards eleven captured values, plus the scope, composer and changed flags, to one of two
 * content functions. Kind 0 treats them as the feed composer's view model, a context, a feed view
 * model, a navigator and seven State values, and calls invokeFeedSettings with an
 * AnimatedVisibilityScope. Any other kind treats them as a list state, a notification success
 * state, callbacks, a list and a set, and calls loadedListContent with a BoxScope. The field names
 * follow kind 0, so under the other kind they hold unrelated types.
 */
package live.vync.features.home.screens;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.viewmodel.FeedComposerViewModel;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.notifications.components.NotificationListKt;
import live.vync.features.notifications.viewmodel.NotificationsSuccessState;

import navigation.SettingsNavigator;

public final class ScreenContentRenderer implements Function3 {
    /**
     * Picks the target in invoke: 0 for feed settings, anything else for the notification list.
     */
    public final int kind;
    public final Object viewModel;
    public final Object context;
    public final Object feedViewModel;
    public final Object navigator;
    public final Object firstState;
    public final Object secondState;
    public final Object thirdState;
    public final Object fourthState;
    public final Object fifthState;
    public final Object sixthState;
    public final Object seventhState;

    /**
     * o1 to o11 fill the fields in order and the kind comes last; the arguments must match the
     * casts of the chosen kind, or invoke throws ClassCastException.
     */
    public ScreenContentRenderer(
        Object o1,
        Object o2,
        Object o3,
        Object o4,
        Object o5,
        Object o6,
        Object o7,
        Object o8,
        Object o9,
        Object o10,
        Object o11,
        int i) {
        this.kind = i;
        this.viewModel = o1;
        this.context = o2;
        this.feedViewModel = o3;
        this.navigator = o4;
        this.firstState = o5;
        this.secondState = o6;
        this.thirdState = o7;
        this.fourthState = o8;
        this.fifthState = o9;
        this.sixthState = o10;
        this.seventhState = o11;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return FeedComposerScreenKt.invokeFeedSettings(
                    (FeedComposerViewModel) this.viewModel,
                    (Context) this.context,
                    (FeedViewModel) this.feedViewModel,
                    (SettingsNavigator) this.navigator,
                    (State) this.firstState,
                    (State) this.secondState,
                    (State) this.thirdState,
                    (State) this.fourthState,
                    (State) this.fifthState,
                    (State) this.sixthState,
                    (State) this.seventhState,
                    (AnimatedVisibilityScope) scope,
                    (Composer) composer,
                    (Integer) changed);
            default:
                // Here viewModel holds a LazyListState and context the success state;
                // feedViewModel is a Function0, navigator a List, the next four fields are
                // Function1, then come two Function2 and a Set.
                return NotificationListKt.loadedListContent(
                    (LazyListState) this.viewModel,
                    (NotificationsSuccessState) this.context,
                    (Function0) this.feedViewModel,
                    (List) this.navigator,
                    (Function1) this.firstState,
                    (Function1) this.secondState,
                    (Function1) this.thirdState,
                    (Function1) this.fourthState,
                    (Function2) this.fifthState,
                    (Function2) this.sixthState,
                    (Set) this.seventhState,
                    (BoxScope) scope,
                    (Composer) composer,
                    (Integer) changed);
        }
    }
}
