/*
 * Appends one new attachment to the composer's attachment list and then clears the pending URI
 * state, and callers use it as a two-argument callback taking a URI and a display name. The view
 * model builds the attachment from the fixed media source plus those two arguments. The list is
 * read from a Compose State but written back only through the view model's setter.
 */
package live.vync.features.home.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import live.vync.core.media.MediaFile;
import live.vync.features.home.viewmodel.FeedComposerViewModel;

public final class FeedComposerAttachAction implements Function2 {
    public final FeedComposerViewModel viewModel;
    public final MediaFile mediaSource;
    public final State attachments;
    public final MutableState pendingUri;

    public FeedComposerAttachAction(FeedComposerViewModel viewModel, MediaFile mediaSource, State state, MutableState mutableState) {
        this.viewModel = viewModel;
        this.mediaSource = mediaSource;
        this.attachments = state;
        this.pendingUri = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object uriObject, Object displayName) {
        Uri uri = (Uri) uriObject;
        String name = (String) displayName;
        FeedComposerViewModel feedComposerViewModel = this.viewModel;
        // CollectionsKt.plus returns a new list with the attachment at the end and leaves the
        // State's current list untouched, so a list of two attachments becomes a new list of
        // three.
        feedComposerViewModel.setAttachments(CollectionsKt.plus((Collection) this.attachments.getValue(), feedComposerViewModel.createAttachment(this.mediaSource, uri, name)));
        // Cleared only after setAttachments has returned, so a throw while building or storing the
        // attachment leaves the pending URI set.
        this.pendingUri.setValue(null);
        return Unit.INSTANCE;
    }
}
