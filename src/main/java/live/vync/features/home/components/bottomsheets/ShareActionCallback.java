/*
 * Starts one share of the current feed in a coroutine when a share option is tapped, but only
 * while no share is running. Before launching, it writes a marker into pendingState. The launched
 * block receives that same state along with the context, feed, enabled flag, completion callback
 * and observed state.
 */
package live.vync.features.home.components.bottomsheets;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import live.vync.core.utils.MediaFile;
import live.social.features.home.models.Feed;

public final class ShareActionCallback implements Function0 {
    // 0 shares as a story, anything else shares as a status.
    public final int variant;
    public final Feed feed;
    public final Function0 isBusy;
    public final CoroutineScope scope;
    public final MutableState pendingState;
    public final Context context;
    public final boolean enabled;
    public final Function0 onComplete;
    public final State observedState;

    public ShareActionCallback(Feed feed, Function0 isBusy, CoroutineScope scope, MutableState pendingState, Context context, boolean enabled, Function0 onComplete, State observedState, int variant) {
        this.variant = variant;
        this.feed = feed;
        this.isBusy = isBusy;
        this.scope = scope;
        this.pendingState = pendingState;
        this.context = context;
        this.enabled = enabled;
        this.onComplete = onComplete;
        this.observedState = observedState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Feed feed = this.feed;
                // Does nothing when there is no feed or when isBusy reports true, so a second tap
                // during a running share starts nothing; isBusy must return a Boolean or the cast
                // fails.
                if (feed != null && !((Boolean) this.isBusy.invoke()).booleanValue()) {
                    // Set synchronously before BuildersKt.launch is called, so the pending value is already
                    // in place when this handler returns.
                    this.pendingState.setValue(MediaFile.INSTAGRAM_STORY);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareBottomSheetKt$ShareBottomSheet$shareStory$1$1$1(this.context, feed, this.enabled, this.onComplete, this.observedState, this.pendingState, null));
                }
                return Unit.INSTANCE;
            default:
                Feed feed2 = this.feed;
                if (feed2 != null && !((Boolean) this.isBusy.invoke()).booleanValue()) {
                    // The status path marks pendingState with Boolean.TRUE instead of MediaFile's
                    // story value, so the type of value in the state depends on the variant.
                    this.pendingState.setValue(Boolean.TRUE);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareBottomSheetKt$ShareBottomSheet$shareStatus$1$1$1(this.context, feed2, this.enabled, this.onComplete, this.observedState, this.pendingState, null));
                }
                // Unit is returned whether or not a share was started, so callers cannot tell from
                // the result.
                return Unit.INSTANCE;
        }
    }
}
