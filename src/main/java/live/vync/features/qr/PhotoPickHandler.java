/*
 * Handles the result of a photo pick as a one-argument function over a list of MediaFile. Each
 * call clears the loading flag, then looks only at the first file. If there is one, it sets the
 * picking flag and launches a coroutine in the given scope that receives the file's URI together
 * with the shared scan state: the processing flag, last scan time, stage, error state, root view
 * and result callback. An empty list or a null first entry launches nothing and leaves isPicking
 * unchanged.
 */
package live.vync.features.qr;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;


import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.MediaFile;

/** Handles the picked photo list: reads the first photo asynchronously. */
public final class PhotoPickHandler implements Function1 {

    public PhotoPickHandler(MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, Context context, AtomicBoolean atomicBoolean, TimestampHolder timestampHolder, View view, Function1 function1, MutableIntState mutableIntState, MutableState mutableState3) {
        this.isLoading = mutableState;
        this.scope = coroutineScope;
        this.isPicking = mutableState2;
        this.context = context;
        this.processing = atomicBoolean;
        this.lastScanTime = timestampHolder;
        this.rootView = view;
        this.onPhotoRead = function1;
        this.stage = mutableIntState;
        this.errorState = mutableState3;
    }

    @Override
    public Object invoke(Object obj) {
        // Loading is cleared before the list is inspected, so an empty pick also ends the loading
        // state.
        isLoading.setValue(Boolean.FALSE);
        MediaFile mediaFile = (MediaFile) CollectionsKt.firstOrNull((List) obj);
        if (mediaFile != null) {
            Uri uri = mediaFile.uri;
            isPicking.setValue(Boolean.TRUE);
            QrScanActivityKt$QrScanScreen$readPhoto$1 qrScanActivityKt$QrScanScreen$readPhoto$1 = new QrScanActivityKt$QrScanScreen$readPhoto$1(context, uri, isPicking, processing, lastScanTime, rootView, onPhotoRead, stage, errorState, null);
            // Launched with default start and no extra context, so it runs in the scope's own
            // context and invoke returns without awaiting it.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, qrScanActivityKt$QrScanScreen$readPhoto$1);
        }
        return Unit.INSTANCE;
    }

    public final MutableState isLoading;
    public final CoroutineScope scope;
    public final MutableState isPicking;
    public final Context context;
    public final AtomicBoolean processing;
    public final TimestampHolder lastScanTime;
    public final View rootView;
    public final Function1 onPhotoRead;
    public final MutableIntState stage;
    public final MutableState errorState;
}
