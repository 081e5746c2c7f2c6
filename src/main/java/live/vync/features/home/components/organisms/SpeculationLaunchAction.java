/*
 * Starts the speculation request as a coroutine in the captured scope, so a click handler can fire
 * it without suspending. The coroutine body receives the repository, feed id, user, both callbacks
 * and the three mutable states. invoke returns Unit as soon as the coroutine is launched, before
 * the request finishes.
 */
package live.vync.features.home.components.organisms;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedUser;
import live.vync.features.home.repository.FeedRepository;


/** Launches the speculation request in the captured coroutine scope. */
public final class SpeculationLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final FeedRepository feedRepository;
    public final String feedId;
    public final FeedUser user;
    public final Function1 onSuccess;
    public final Function0 onDismiss;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState selectionState;

    public SpeculationLaunchAction(CoroutineScope scope, FeedRepository feedRepository, String feedId, FeedUser user,
            Function1 onSuccess, Function0 onDismiss, MutableState loadingState, MutableState errorState,
            MutableState selectionState) {
        this.scope = scope;
        this.feedRepository = feedRepository;
        this.feedId = feedId;
        this.user = user;
        this.onSuccess = onSuccess;
        this.onDismiss = onDismiss;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        SpeculationBottomSheetKt$SpeculationBottomSheet$2$2$1$1$1 block = new SpeculationBottomSheetKt$SpeculationBottomSheet$2$2$1$1$1(
                feedRepository, feedId, user, onSuccess, onDismiss, loadingState, errorState, selectionState, null);
        // An empty extra context and default start mean the coroutine runs on the scope's own
        // context and is scheduled right away. Calling invoke twice launches two independent
        // requests.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
