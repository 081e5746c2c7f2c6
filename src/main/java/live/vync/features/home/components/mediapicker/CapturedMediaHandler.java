/*
 * Handles the result of a camera capture. On success it takes the URI and file stored earlier in
 * Compose state and launches a coroutine that processes them with the picker config. The launched
 * block also receives the selection and dismiss callbacks, the context and the two states it
 * updates, so all follow-up work happens there.
 */
package live.vync.features.home.components.mediapicker;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import live.vync.core.media.MediaPickerConfig;

public final class CapturedMediaHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState capturedUri;
    public final MutableState capturedFile;
    public final MediaPickerConfig config;
    public final Function1 onMediaSelected;
    public final Function0 onDismiss;
    public final Context context;
    public final MutableState processingState;
    public final MutableState resultState;

    public CapturedMediaHandler(CoroutineScope scope, MutableState capturedUri, MutableState capturedFile, MediaPickerConfig config, Function1 onMediaSelected, Function0 onDismiss, Context context, MutableState processingState, MutableState resultState) {
        this.scope = scope;
        this.capturedUri = capturedUri;
        this.capturedFile = capturedFile;
        this.config = config;
        this.onMediaSelected = onMediaSelected;
        this.onDismiss = onDismiss;
        this.context = context;
        this.processingState = processingState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri;
        // A false result or a missing URI ends here with no work started; the argument must be a
        // Boolean or the cast fails.
        if (((Boolean) obj).booleanValue() && (uri = (Uri) this.capturedUri.getValue()) != null) {
            File file = (File) this.capturedFile.getValue();
            // A missing file also returns without any work, so both states must be set before the
            // capture starts.
            if (file == null) {
                return Unit.INSTANCE;
            }
            // Both states are read again here; requireNonNull throws NullPointerException if
            // either was cleared after the checks above.
            Uri uri2 = (Uri) this.capturedUri.getValue();
            Objects.requireNonNull(uri2);
            File file2 = (File) this.capturedFile.getValue();
            // The block's first argument is the result of StringsKt.u on this file's name and
            // ".mp4", computed before the launch.
            Objects.requireNonNull(file2);
            // This callback returns right after BuildersKt.launch is called. onMediaSelected and onDismiss
            // are handed to the block, not called here.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaPickerBottomSheetKt$MediaPickerBottomSheet$handleCapturedMedia$1$1$1(StringsKt.u(file2.getName(), ".mp4"), uri2, file2, this.config, this.onMediaSelected, this.onDismiss, this.context, this.processingState, this.resultState, null));
        }
        return Unit.INSTANCE;
    }
}
