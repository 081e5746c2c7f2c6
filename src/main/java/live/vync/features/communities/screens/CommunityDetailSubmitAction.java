/*
 * Runs a submit callback. It reads a text state and, when that holds a value, launches a coroutine
 * in the held scope. The coroutine gets the view model, feed, that text, the Android context, the
 * name and the pending state. The kind picks which of two coroutine blocks receives them. Nothing
 * is launched when the text is null, and invoke returns Unit before the launched work finishes.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import live.vync.features.communities.viewmodel.CommunityDetailViewModel;
import live.social.features.home.models.Feed;

public final class CommunityDetailSubmitAction implements Function0 {
    public final int kind;
    public final MutableState inputState;
    public final CoroutineScope scope;
    public final CommunityDetailViewModel viewModel;
    public final Feed feed;
    public final Context context;
    public final String name;
    public final MutableState pendingState;

    public CommunityDetailSubmitAction(MutableState mutableState, CoroutineScope coroutineScope, CommunityDetailViewModel communityDetailViewModel, Feed feed, Context context, String str, MutableState mutableState2, int i2) {
        this.kind = i2;
        this.inputState = mutableState;
        this.scope = coroutineScope;
        this.viewModel = communityDetailViewModel;
        this.feed = feed;
        this.context = context;
        this.name = str;
        this.pendingState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The text is read once, at the moment of invocation, so later edits to the input
                // state do not reach a coroutine that has already been launched.
                String value = (String) this.inputState.getValue();
                // Only null is checked here, so any non-null string is sent on to the coroutine,
                // including an empty one.
                if (value != null) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommunityDetailScreenKt$CommunityDetailScreen$10$3$10$1$1$1(this.viewModel, this.feed, value, this.context, this.name, this.pendingState, null));
                }
                return Unit.INSTANCE;
            // Every kind other than 0 lands here. It repeats the same read and null check but
            // launches the second coroutine block.
            default:
                String value2 = (String) this.inputState.getValue();
                if (value2 != null) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommunityDetailScreenKt$CommunityDetailScreen$10$3$12$1$1$1(this.viewModel, this.feed, value2, this.context, this.name, this.pendingState, null));
                }
                return Unit.INSTANCE;
        }
    }
}
