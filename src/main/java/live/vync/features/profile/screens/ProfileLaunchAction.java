/*
 * Starts one of two coroutines in a caller-supplied CoroutineScope, each built from the same
 * captured values: view model, feed, repost helper, context, content id and content-type state.
 * invoke only launches the coroutine and returns Unit at once. The coroutine body runs later under
 * the scope, so cancelling the scope cancels it.
 */
package live.vync.features.profile.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Feed;
import live.vync.features.profile.viewmodel.ProfileViewModel;

/** Launches a profile screen coroutine in the given scope; {@code kind} selects the coroutine body. */
public final class ProfileLaunchAction implements Function0<Object> {
    public final int kind;

    /**
     * Every value the coroutine needs is captured here; contentType is passed as the MutableState
     * holder rather than as a snapshot of its value.
     */
    public ProfileLaunchAction(CoroutineScope scope, ProfileViewModel viewModel, Feed feed, RepostAction repostHelper, Context context, String contentId, MutableState contentType, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.viewModel = viewModel;
        this.feed = feed;
        this.repostHelper = repostHelper;
        this.context = context;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public final CoroutineScope scope;
    public final ProfileViewModel viewModel;
    public final Feed feed;
    public final RepostAction repostHelper;
    public final Context context;
    public final String contentId;
    public final MutableState contentType;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The trailing null fills the continuation slot; launch supplies the real
                // continuation when it starts the block.
                ProfileScreenKt$ProfileScreen$17$3$16$1$1 block = new ProfileScreenKt$ProfileScreen$17$3$16$1$1(this.viewModel, this.feed, this.repostHelper, this.context, this.contentId, this.contentType, null);
                // The empty context keeps the scope's own dispatcher and job, and DEFAULT
                // schedules the block immediately rather than lazily.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                break;
            }
            // Any kind other than 0 builds the second block from the same captured values.
            default: {
                ProfileScreenKt$ProfileScreen$17$3$18$1$1 block = new ProfileScreenKt$ProfileScreen$17$3$18$1$1(this.viewModel, this.feed, this.repostHelper, this.context, this.contentId, this.contentType, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
