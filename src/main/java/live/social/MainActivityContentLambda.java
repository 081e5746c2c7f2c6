/*
 * Wraps one of three composable content functions as a two-argument Kotlin function, so Compose
 * can call it with a Composer and an int. The classId fixed at construction picks the target. Each
 * branch casts the three captured objects to its own types and forwards them with the State and
 * the call's arguments.
 */
package live.social;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.watch.WatchViewModel;
import live.vync.features.home.video.SingleYouTubePlayer;
import live.vync.features.main.navigation.MainTabNavigatorKt;

public final class MainActivityContentLambda implements Function2 {
    /**
     * In invoke, 0 and 1 route to MainActivity and every other value routes to the watch player.
     */
    public final int classId;
    public final State state;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Callers must pass objects whose runtime types match the casts in the branch for classId, or
     * invoke throws ClassCastException.
     */
    public MainActivityContentLambda(final Object first, final Object second, final Object third, final State state, final int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.state = state;
    }

    /**
     * Fixes classId at 1, so instances built here always call onCreateInnerContent.
     */
    public MainActivityContentLambda(final State state, final Context context, final MainActivity activity, final Bundle bundle) {
        this.classId = 1;
        this.state = state;
        this.first = context;
        this.second = activity;
        this.third = bundle;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.classId) {
            case 0: {
                final Context context = (Context) this.first;
                final MainActivity activity = (MainActivity) this.second;
                final Bundle bundle = (Bundle) this.third;
                final Composer composer = (Composer) o;
                // Unboxes o2, so a null second argument throws NullPointerException.
                final int changed = (Integer) o2;
                return MainActivity.onCreateContent(context, activity, bundle, state, composer, changed);
            }
            case 1: {
                final Context context = (Context) this.first;
                final MainActivity activity = (MainActivity) this.second;
                final Bundle bundle = (Bundle) this.third;
                final Composer composer = (Composer) o;
                final int changed = (Integer) o2;
                return MainActivity.onCreateInnerContent(context, activity, bundle, state, composer, changed);
            }
            // Taken for any classId other than 0 or 1, such as 2, and here first must be a String
            // id.
            default: {
                final String id = (String) this.first;
                final SingleYouTubePlayer player = (SingleYouTubePlayer) this.second;
                final WatchViewModel viewModel = (WatchViewModel) this.third;
                final Composer composer = (Composer) o;
                final int changed = (Integer) o2;
                return MainTabNavigatorKt.watchPlayerContent(id, player, viewModel, state, composer, changed);
            }
        }
    }
}
