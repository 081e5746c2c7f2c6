/*
 * Two-argument callback that chooses among four behaviours by an int kind, casting the stored
 * target and arg, and the call's two arguments, per case. Kind 0 handles a pointer change with a
 * float delta on the image viewer. Kinds 1 and 2 forward to composable content functions with the
 * Composer and changed flags. Any other kind forwards a pair of strings to the report result
 * handler.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.viewmodel.FeedActivityTabState;

import kotlinx.coroutines.CoroutineScope;

import app.upload.refusal.VideoRefusalNotice;

/** Two-argument callbacks of the feed, activity and composer screens, selected by {@code kind}. */
public final class FeedScreenDispatcher implements Function2 {
    public final Object target;
    public final Object arg;
    public final int kind;
    public FeedScreenDispatcher(int kind, Object target, Object arg) {
        this.kind = kind; this.target = target; this.arg = arg;
    }
    @Override public Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) target;
                final Animatable offsetY = (Animatable) arg; final float delta = ((Float) o2).floatValue();
                ((PointerInputChange) o1).consume();
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageViewerScreenKt$ImageViewerScreen$4$1$3$1(offsetY, delta, null));
                return Unit.INSTANCE;
            }
            case 1: {
                final FeedActivityTabState activityState = (FeedActivityTabState) target; final Function0 onNavigate=(Function0) arg;
            // o1 is the Composer and o2 the changed flags, and the composable's result is returned
            // unchanged.
            return FeedActivityScreenKt.activityTabContent(activityState, onNavigate, (Composer) o1, (Integer) o2);
            }
            case 2: {
                final Context context = (Context) target; final VideoRefusalNotice refusal=(VideoRefusalNotice) arg;
            return FeedComposerScreenKt.refusalNoticeContent(context, refusal, (Composer) o1, (Integer) o2);
            }
        }
        // Here arg is the not-interested state and target the report disclaimer dialog state; the
        // two strings are passed on unchanged.
        MutableState notInterested = (MutableState) arg;
        State showReportDisclaimerDialog = (State) target;
        FeedViewScreenKt.handleReportResult(notInterested, showReportDisclaimerDialog, (String) o1, (String) o2);
        return Unit.INSTANCE;
    }
}
