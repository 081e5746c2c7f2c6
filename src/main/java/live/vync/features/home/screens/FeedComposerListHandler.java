/*
 * A one-argument callback that turns a received List into background work: the coroutine scope,
 * FeedComposerViewModel, Context and two Compose State objects are captured once, and every List
 * passed in starts its own coroutine, so several calls can be in flight together.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.viewmodel.FeedComposerViewModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each call hands the received List, together with the view model, context and both states, to a
 * new block passed to BuildersKt.launch on scope. invoke then returns Unit.
 */
public final class FeedComposerListHandler implements Function1 {
    public final CoroutineScope scope;
    public final FeedComposerViewModel viewModel;
    public final Context context;
    public final State firstState;
    public final State secondState;

    public FeedComposerListHandler(CoroutineScope scope, FeedComposerViewModel feedComposerViewModel, Context context, State state, State state2) {
        this.scope = scope;
        this.viewModel = feedComposerViewModel;
        this.context = context;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The List cast happens before launching, so a non-List argument throws here on the
        // caller's thread rather than inside the coroutine.
        FeedComposerScreenKt$FeedComposerScreen$6$1$5$1$1 feedComposerScreenKt$FeedComposerScreen$6$1$5$1$1 = new FeedComposerScreenKt$FeedComposerScreen$6$1$5$1$1(this.viewModel, this.context, (List) obj, this.firstState, this.secondState, null);
        // EmptyCoroutineContext adds nothing to the scope's own context and CoroutineStart.DEFAULT
        // schedules the block at once; invoke returns without waiting for it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, feedComposerScreenKt$FeedComposerScreen$6$1$5$1$1);
        return Unit.INSTANCE;
    }
}
