/*
 * Runs a coroutine from a click. On each call it reads the current text from a mutable state and
 * launches a block in the captured scope that carries that text together with the view model,
 * context and community id.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.viewmodel.CommunityDetailViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class CommunityShareAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState textState;
    public final CommunityDetailViewModel viewModel;
    public final Context context;
    public final String communityId;

    public CommunityShareAction(CoroutineScope scope, MutableState textState, CommunityDetailViewModel viewModel, Context context, String communityId) {
        this.scope = scope;
        this.textState = textState;
        this.viewModel = viewModel;
        this.context = context;
        this.communityId = communityId;
    }

    @Override
    public final Object invoke() {
        // Read when invoked, not at construction, so the latest text is used; the block keeps this
        // snapshot even if the state changes afterwards.
        String value = (String) this.textState.getValue();
        CommunityDetailScreenKt$CommunityDetailScreen$10$3$24$1$1 block = new CommunityDetailScreenKt$CommunityDetailScreen$10$3$24$1$1(this.viewModel,
                value, this.context, this.communityId, null);
        // Runs the block in the given coroutine scope.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        // Returns as soon as the block is launched; launch does not wait, so any result or error
        // of the block is handled inside the coroutine, not here.
        return Unit.INSTANCE;
    }
}
