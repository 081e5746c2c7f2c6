/*
 * Starts one of two user-profile coroutines in a caller-supplied scope, but only once
 * resolvedPeerId holds a value. The peer id is read at invoke time, not at construction. The same
 * instance can therefore do nothing on an early call and launch on a later one once the state is
 * filled.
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
import live.vync.features.profile.viewmodel.UserProfileViewModel;

/** Launches a user profile coroutine once the peer id is known; {@code kind} selects the coroutine body. */
public final class UserProfileLaunchAction implements Function0<Object> {
    public final int kind;

    public UserProfileLaunchAction(MutableState resolvedPeerId, CoroutineScope scope, UserProfileViewModel viewModel, Feed feed, Context context, String contentId, MutableState contentType, int kind) {
        this.kind = kind;
        this.resolvedPeerId = resolvedPeerId;
        this.scope = scope;
        this.viewModel = viewModel;
        this.feed = feed;
        this.context = context;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public final MutableState resolvedPeerId;
    public final CoroutineScope scope;
    public final UserProfileViewModel viewModel;
    public final Feed feed;
    public final Context context;
    public final String contentId;
    public final MutableState contentType;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The local named contentId holds the resolved peer id. It is distinct from the
                // field this.contentId, and both are passed to the block in different positions.
                String contentId = (String) this.resolvedPeerId.getValue();
                // While the peer id is still null, nothing is launched and the call simply returns
                // Unit.
                if (contentId != null) {
                    UserProfileScreenKt$UserProfileScreen$11$2$9$1$1$1 block = new UserProfileScreenKt$UserProfileScreen$11$2$9$1$1$1(this.viewModel, this.feed, contentId, this.context, this.contentId, this.contentType, null);
                    // launch returns at once, and the block runs under the scope, so cancelling
                    // the scope cancels it.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                }
                break;
            }
            // Every kind other than 0 follows the same shape, differing only in which coroutine
            // block it builds.
            default: {
                String contentId = (String) this.resolvedPeerId.getValue();
                if (contentId != null) {
                    UserProfileScreenKt$UserProfileScreen$11$2$11$1$1$1 block = new UserProfileScreenKt$UserProfileScreen$11$2$11$1$1$1(this.viewModel, this.feed, contentId, this.context, this.contentId, this.contentType, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
