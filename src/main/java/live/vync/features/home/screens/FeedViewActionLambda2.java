/*
 * Zero-argument callback for actions on a viewed feed. Kinds 0 and 1 launch a coroutine in the
 * captured scope, each with its own suspend block that receives the view model, feed,
 * AvatarRevealContent, context, item identifier and visible state. Kind 2 blocks the user by
 * identifier, shows a short toast, sets two states to null and calls e() on the NavController. The
 * meaning of three fields changes with kind. For kinds 0 and 1, scope, feed and sheetState hold a
 * coroutine scope, a Feed and an AvatarRevealContent; for kind 2 they hold a format string, a
 * NavController and a MutableState.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.R;
import live.social.features.home.models.Feed;
import live.vync.features.home.viewmodel.FeedViewViewModel;

import androidx.navigation.NavController;

public final class FeedViewActionLambda2 implements Function0 {
    public final int kind;
    public final FeedViewViewModel viewModel;
    public final String itemId;
    public final Context context;
    public final Object scope;
    public final Object feed;
    public final MutableState visibleState;
    public final Object sheetState;

    /**
     * Only kinds 0 and 1 fit this constructor's captures; any other value takes the default
     * branch, whose casts expect a String and a NavController.
     */
    public FeedViewActionLambda2(CoroutineScope scope, FeedViewViewModel viewModel, Feed feed, AvatarRevealContent sheetState, Context context, String itemId, MutableState visibleState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.viewModel = viewModel;
        this.feed = feed;
        this.sheetState = sheetState;
        this.context = context;
        this.itemId = itemId;
        this.visibleState = visibleState;
    }

    /**
     * Always kind 2. Here scope holds the format argument for block_success, and feed holds the NavController
     * instance.
     */
    public FeedViewActionLambda2(FeedViewViewModel viewModel, String itemId, Context context, String scope, NavController feed, MutableState visibleState, MutableState sheetState) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.context = context;
        this.scope = scope;
        this.feed = feed;
        this.visibleState = visibleState;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // The three untyped fields are read into locals once so each branch can cast them to the
        // types its constructor stored.
        Object sheetState = this.sheetState;
        Object feed = this.feed;
        Object scope = this.scope;
        switch (i) {
            case 0:
                CoroutineScope scope2 = (CoroutineScope) scope;
                Feed feed2 = (Feed) feed;
                AvatarRevealContent sheetState2 = (AvatarRevealContent) sheetState;
                // With CoroutineStart.DEFAULT, launch only schedules the block, so invoke returns
                // Unit before that work completes.
                BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedViewScreenKt$FeedViewScreen$7$7$1$1(viewModel, feed2, sheetState2, this.context, itemId, visibleState, null));
                return Unit.INSTANCE;
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Feed feed3 = (Feed) feed;
                AvatarRevealContent avatarRevealContent = (AvatarRevealContent) sheetState;
                // Captures are the same as in kind 0; only the suspend block class differs.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedViewScreenKt$FeedViewScreen$7$9$1$1(viewModel, feed3, avatarRevealContent, context, itemId, visibleState, null));
                return Unit.INSTANCE;
            default:
                // The single format argument is the captured String, substituted into the
                // block_success text.
                Object[] objArr = {(String) scope};
                NavController controller = (NavController) feed;
                MutableState mutableState = (MutableState) sheetState;
                // The block request is issued before the toast, the state resets and the call on
                // the controller.
                viewModel.blockUser(itemId);
                Context context = this.context;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.block_success, objArr), 0).show();
                // Both captured states are set to null before e() is called on the controller.
                visibleState.setValue(null);
                mutableState.setValue(null);
                controller.e();
                return Unit.INSTANCE;
        }
    }
}
