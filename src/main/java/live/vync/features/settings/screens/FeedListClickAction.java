/*
 * A click callback that reads a string from inputState and, when it is non-null, launches a
 * coroutine in the held scope. The coroutine receives the view model, the feed, that string, both
 * texts, the context and resultState. Variant 0 and every other variant differ only in which
 * coroutine body class they start, and both get the same arguments. invoke returns Unit right
 * after launching, without waiting for the coroutine.
 */
package live.vync.features.settings.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Feed;
import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedListClickAction implements Function0 {
    public final int variant;
    public final Context context;
    public final Feed feed;
    public final MutableState inputState;
    public final String firstText;
    public final String secondText;
    public final FeedViewModel viewModel;
    public final MutableState resultState;
    public final CoroutineScope scope;

    public FeedListClickAction(MutableState inputState, CoroutineScope scope, FeedViewModel viewModel, Feed feed, String firstText, Context context, String secondText, MutableState resultState, int variant) {
        this.variant = variant;
        this.inputState = inputState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.feed = feed;
        this.firstText = firstText;
        this.context = context;
        this.secondText = secondText;
        this.resultState = resultState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The value is read once, at click time, and passed into the coroutine, so later
                // edits to inputState do not change work that has already been launched.
                String value = (String) this.inputState.getValue();
                MutableState state = this.resultState;
                // A null input skips the launch, so no coroutine runs and resultState is not
                // passed anywhere.
                if (value != null) {
                    // EmptyCoroutineContext adds nothing to the scope's context, and
                    // CoroutineStart.DEFAULT schedules the coroutine at once. Cancelling the scope
                    // cancels it.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedListSettingsScreenKt$FeedListSettingsScreen$1$15$1$1$1(this.viewModel, this.feed, value, this.firstText, this.context, this.secondText, state, null));
                }
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 lands here and starts the second coroutine body with
                // the same arguments.
                String otherValue = (String) this.inputState.getValue();
                MutableState otherState = this.resultState;
                if (otherValue != null) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedListSettingsScreenKt$FeedListSettingsScreen$1$17$1$1$1(this.viewModel, this.feed, otherValue, this.firstText, this.context, this.secondText, otherState, null));
                }
                return Unit.INSTANCE;
        }
    }
}
