/*
 * A four-argument animated-content lambda that captures the report sheet's texts, callbacks,
 * report target, host view, coroutine scope and nine state holders. Its only work is forwarding
 * them to ReportBottomSheetKt.reportSheetContent, together with the animation scope, target
 * section, Composer and int flags it is invoked with. The state holders are passed as the same
 * references the constructor received, so any writes the content makes reach every other holder of
 * those objects.
 */
package live.vync.features.home.components.organisms;

import android.view.View;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class ReportBottomSheetContentLambda implements Function4 {
    public final String title;
    public final Function0 onDismiss;
    public final ReportSubject reportTarget;
    public final String subtitle;
    public final View hostView;
    public final CoroutineScope coroutineScope;
    public final Function4 sheetContent;
    public final Function0 onConfirm;
    public final String reason;
    public final FeedOrganismMarker formState;
    public final Function0 onCancel;
    public final MutableState isSubmitting;
    public final MutableState isSuccess;
    public final MutableState errorMessage;
    public final MutableIntState retryCount;
    public final MutableState selectedOption;
    public final MutableState details;
    public final MutableState attachments;
    public final MutableState visibility;
    public final MutableState focusState;

    /**
     * Parameters are positional and arrive in a different order from the fields. Three Strings and
     * three Function0 values sit next to each other, so swapping two of them compiles without
     * error but wires the wrong text or callback.
     */
    public ReportBottomSheetContentLambda(
            View hostView,
            MutableIntState retryCount,
            MutableState isSubmitting,
            MutableState isSuccess,
            MutableState errorMessage,
            MutableState selectedOption,
            MutableState details,
            MutableState attachments,
            MutableState visibility,
            MutableState focusState,
            String title,
            String subtitle,
            String reason,
            Function0 onDismiss,
            Function0 onConfirm,
            Function0 onCancel,
            Function4 sheetContent,
            ReportSubject reportTarget,
            FeedOrganismMarker formState,
            CoroutineScope coroutineScope
     ) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.reportTarget = reportTarget;
        this.subtitle = subtitle;
        this.hostView = hostView;
        this.coroutineScope = coroutineScope;
        this.sheetContent = sheetContent;
        this.onConfirm = onConfirm;
        this.reason = reason;
        this.formState = formState;
        this.onCancel = onCancel;
        this.isSubmitting = isSubmitting;
        this.isSuccess = isSuccess;
        this.errorMessage = errorMessage;
        this.retryCount = retryCount;
        this.selectedOption = selectedOption;
        this.details = details;
        this.attachments = attachments;
        this.visibility = visibility;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke(Object collapsedDock, Object editPostScreen, Object postAuthorAvatar, Object target) {
        // Each argument arrives untyped. A value of the wrong type throws ClassCastException, and
        // a null fourth argument throws NullPointerException when it is unboxed.
        AnimatedContentScope scope = (AnimatedContentScope) collapsedDock;
        // The second argument is the target state of the animated content, so the sheet renders
        // for this section type.
        HomeSectionType sectionType = (HomeSectionType) editPostScreen;
        Composer composer = (Composer) postAuthorAvatar;
        int intValue = (Integer) target;
        // The 20 captured values go first, in field declaration order, followed by the four invoke
        // arguments. This order has to match the parameter list of reportSheetContent.
        return ReportBottomSheetKt.reportSheetContent(
                this.title,
                this.onDismiss,
                this.reportTarget,
                this.subtitle,
                this.hostView,
                this.coroutineScope,
                this.sheetContent,
                this.onConfirm,
                this.reason,
                this.formState,
                this.onCancel,
                this.isSubmitting,
                this.isSuccess,
                this.errorMessage,
                this.retryCount,
                this.selectedOption,
                this.details,
                this.attachments,
                this.visibility, this.focusState,
                scope, sectionType,
                composer, intValue);
    }
}
