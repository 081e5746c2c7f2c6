/*
 * One Function1 class serves two unrelated livestream-screen callbacks, chosen by variant and
 * fixed by which constructor built it. Variant 0 handles an ActivityResult. If its a field is -1
 * and its b Intent is present, it launches a coroutine that receives that Intent, the view model,
 * chatState, a Context and Resources. Variant 1 handles a reaction String. It queues the reaction
 * on the chat manager held in chatState when that manager has a repository, emits it through a
 * ReactionEmitter, and launches a coroutine holding the LastReactionStore and the reaction.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.chat.LivestreamChatManager;
import live.vync.features.livestream.reactions.LastReactionStore;
import live.vync.features.livestream.reactions.ReactionEmitter;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class LivestreamResultHandler implements Function1 {
    /**
     * 0 for the ActivityResult constructor and 1 for the reaction constructor. invoke relies on it
     * to cast the untyped fields correctly.
     */
    public final int variant;
    /**
     * primary holds a LivestreamViewModel in variant 0 and the String later written to roomId in
     * variant 1. secondary holds a Context or a ReactionEmitter, and tertiary holds Resources or a
     * LastReactionStore.
     */
    public final Object primary;
    public final Object secondary;
    public final CoroutineScope scope;
    /**
     * In variant 1 it holds the current LivestreamChatManager, which may be null. Variant 0 hands
     * the holder itself to its coroutine.
     */
    public final MutableState chatState;
    public final Object tertiary;

    public LivestreamResultHandler(CoroutineScope coroutineScope, LivestreamViewModel livestreamViewModel, MutableState mutableState, Context context, Resources resources) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.primary = livestreamViewModel;
        this.chatState = mutableState;
        this.secondary = context;
        this.tertiary = resources;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        MutableState mutableState = this.chatState;
        Object obj2 = this.tertiary;
        Object obj3 = this.secondary;
        // The argument and field casts follow the variant, so an argument of the wrong type for
        // this instance's variant throws ClassCastException.
        switch (i) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                LivestreamViewModel viewModel = (LivestreamViewModel) this.primary;
                Context context = (Context) obj3;
                Resources resources = (Resources) obj2;
                Intent data = activityResult.b;
                // Both conditions are required. Any other value of a, or a missing Intent, returns
                // Unit without launching anything.
                if (activityResult.a == -1 && data != null) {
                    LivestreamScreenKt$LivestreamScreen$screenShareLauncher$1$1$1 livestreamScreenKt$LivestreamScreen$screenShareLauncher$1$1$1 = new LivestreamScreenKt$LivestreamScreen$screenShareLauncher$1$1$1(data, viewModel, mutableState, context, resources, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, livestreamScreenKt$LivestreamScreen$screenShareLauncher$1$1$1);
                }
                return Unit.INSTANCE;
            default:
                String reaction = (String) obj;
                ReactionEmitter reactionEmitter = (ReactionEmitter) obj3;
                LastReactionStore lastReactionStore = (LastReactionStore) obj2;
                // The manager is read on each invocation, so a manager stored after construction
                // is still used.
                LivestreamChatManager livestreamChatManager = (LivestreamChatManager) mutableState.getValue();
                if (livestreamChatManager != null) {
                    String str = (String) this.primary;
                    // Without a repository, the reaction is not batched and roomId keeps its old
                    // value. When a repository is present, roomId is set before add runs.
                    if (livestreamChatManager.repository != null) {
                        livestreamChatManager.roomId = str;
                        livestreamChatManager.reactionBatcher.add(reaction);
                    }
                }
                // This emit, with first argument 1, runs whether or not the manager took the
                // reaction, including when no manager exists.
                reactionEmitter.emit(1, reaction);
                LivestreamScreenKt$LivestreamScreen$onReaction$1$1$1 livestreamScreenKt$LivestreamScreen$onReaction$1$1$1 = new LivestreamScreenKt$LivestreamScreen$onReaction$1$1$1(lastReactionStore, reaction, null);
                // Fire-and-forget: the Job is discarded, and the launch starts after the
                // synchronous emit above.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, livestreamScreenKt$LivestreamScreen$onReaction$1$1$1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Reaction-variant constructor. Its parameter order differs from the first constructor's, so
     * callers must match arguments by type.
     */
    public LivestreamResultHandler(String str, ReactionEmitter reactionEmitter, CoroutineScope coroutineScope, MutableState mutableState, LastReactionStore lastReactionStore) {
        this.variant = 1;
        this.primary = str;
        this.secondary = reactionEmitter;
        this.scope = coroutineScope;
        this.chatState = mutableState;
        this.tertiary = lastReactionStore;
    }
}
