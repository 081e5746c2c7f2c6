/*
 * A click handler that starts a report submission. It plays haptic feedback on the host view,
 * marks the sheet as loading and clears any earlier error, then launches a coroutine that receives
 * the form action, reason, strings, dismiss callback and the shared state holders. Loading and
 * error are set before the launch, so the sheet shows progress even before the coroutine runs. The
 * coroutine can update these same holders, including loading and loadError, when it finishes.
 */
package live.vync.features.home.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class ReportSubmitAction implements Function0 {
    public final View hostView;
    public final CoroutineScope scope;
    public final MutableState loading;
    public final MutableState loadError;
    public final Function4 formAction;
    public final ReportReason reason;
    public final String reportTarget;
    public final Function0 onDismiss;
    public final String sheetContent;
    public final MutableState showSuccess;
    public final MutableState visibleOptions;
    public final MutableState selectedOption;
    public final MutableState subjectText;
    public final MutableIntState retryTrigger;
    public final MutableState resultState;

    /**
     * Several neighbouring parameters share a type: two MutableStates, then String, Function0,
     * String, then four MutableStates. Positional mistakes among them therefore compile without
     * error.
     */
    public ReportSubmitAction(View hostView, CoroutineScope scope, MutableState loading, MutableState loadError,
            Function4 formAction, ReportReason reason, String reportTarget, Function0 onDismiss, String sheetContent,
            MutableState showSuccess, MutableState visibleOptions, MutableState selectedOption,
            MutableState subjectText, MutableIntState retryTrigger, MutableState resultState) {
        this.hostView = hostView;
        this.scope = scope;
        this.loading = loading;
        this.loadError = loadError;
        this.formAction = formAction;
        this.reason = reason;
        this.reportTarget = reportTarget;
        this.onDismiss = onDismiss;
        this.sheetContent = sheetContent;
        this.showSuccess = showSuccess;
        this.visibleOptions = visibleOptions;
        this.selectedOption = selectedOption;
        this.subjectText = subjectText;
        this.retryTrigger = retryTrigger;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        this.hostView.performHapticFeedback(16);
        // Loading has to be true before the job is scheduled; otherwise a quick second click could
        // find the sheet idle.
        this.loading.setValue(true);
        this.loadError.setValue(null);
        // The coroutine body receives loading in the middle of its argument list and loadError
        // last. This order must match its constructor.
        ReportBottomSheetKt$ReportBottomSheet$1$2$1$9$1$1 reportBottomSheetKt$ReportBottomSheet$1$2$1$9$1$1 = new ReportBottomSheetKt$ReportBottomSheet$1$2$1$9$1$1(this.formAction, this.reason, this.reportTarget, this.onDismiss, this.sheetContent, this.showSuccess, this.visibleOptions, this.loading, this.selectedOption, this.subjectText, this.retryTrigger, this.resultState, this.loadError, null);
        // launch the submission on the sheet's coroutine scope
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reportBottomSheetKt$ReportBottomSheet$1$2$1$9$1$1);
        // Returns as soon as the job is scheduled. With an empty added context the job runs on the
        // scope's own dispatcher and is cancelled together with that scope.
        return Unit.INSTANCE;
    }
}
