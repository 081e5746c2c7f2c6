/*
 * Handles a tap on a media file in the share sheet. When a ShareMedia is present and no share is
 * running, it marks the file as selected and launches the share work on the captured coroutine
 * scope, passing along the context, media, file, completion callback, link state and selection
 * state.
 */
package live.vync.features.home.components.bottomsheets;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.MediaFile;
import live.vync.core.utils.ShareMedia;

public final class ShareMediaAction implements Function1 {
    public final ShareMedia shareMedia;
    /**
     * Polled on every tap; it must return a Boolean, since its result is cast and unboxed.
     */
    public final Function0 isBusy;
    public final CoroutineScope scope;
    public final MutableState selectedMedia;
    public final Context context;
    public final Function0 onShared;
    public final State shareLink;

    public ShareMediaAction(ShareMedia shareMedia, Function0 isBusy, CoroutineScope scope, MutableState selectedMedia, Context context, Function0 onShared, State shareLink) {
        this.shareMedia = shareMedia;
        this.isBusy = isBusy;
        this.scope = scope;
        this.selectedMedia = selectedMedia;
        this.context = context;
        this.onShared = onShared;
        this.shareLink = shareLink;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MediaFile mediaFile = (MediaFile) obj;
        ShareMedia shareMedia = this.shareMedia;
        // A null shareMedia or a busy result makes the tap a no-op that still returns Unit and
        // leaves the selection unchanged.
        if (shareMedia != null && !((Boolean) this.isBusy.invoke()).booleanValue()) {
            // Set before the launch so the selection shows at once; the coroutine receives this
            // same state object.
            this.selectedMedia.setValue(mediaFile);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareBottomSheetKt$ShareBottomSheet$shareMediaTo$1$1$1(this.context, shareMedia, mediaFile, this.onShared, this.shareLink, this.selectedMedia, null));
        }
        return Unit.INSTANCE;
    }
}
