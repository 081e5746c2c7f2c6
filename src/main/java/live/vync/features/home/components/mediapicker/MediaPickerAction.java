/*
 * Holds one of two click actions in a single Function0. The variant is fixed by the constructor
 * used, and each field holds a different value per variant. The camera variant creates a cache
 * file, turns it into a FileProvider URI, stores both in state and passes the URI to the a method
 * of videoLauncher or photoLauncher; on a SecurityException it passes the permissions array to
 * permissionLauncher.a. The send variant records the draft in a SentCommentMemory, posts it
 * through FeedViewViewModel.postComment with the local id that memory returned, then clears all
 * four draft states.
 */
package live.vync.features.home.components.mediapicker;

import reporting.ErrorReporter;
import timber.log.Timber;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import live.vync.core.media.MediaPickerConfig;
import live.social.features.home.models.Comment;
import live.social.features.home.models.CommentMediaRequest;
import live.social.features.home.models.SentComment;
import live.social.features.home.models.SentCommentMemory;
import live.vync.features.home.viewmodel.FeedViewViewModel;

/**
 * Variant 0 opens the camera for a photo or video; variant 1 sends the composed comment.
 */
public final class MediaPickerAction implements Function0 {
    /**
     * Set to 1 by the send constructor and 0 by the camera constructor; invoke treats every value
     * other than 0 as send.
     */
    public final int variant;
    public final Object configOrMemory;
    public final Object contextOrTarget;
    public final Object launcherOrViewModel;
    public final Object launcherOrPostId;
    public final Object launcherOrMediaState;
    public final Object permissionsOrAttachments;
    public final MutableState fileOrTextState;
    public final MutableState uriOrReplyState;

    /**
     * The text and reply states go into the two typed MutableState fields, while the media and
     * attachment states go into the Object fields that the send branch casts back.
     */
    public MediaPickerAction(SentCommentMemory memory, String targetId, FeedViewViewModel viewModel, String postId,
            MutableState textState, MutableState replyState, MutableState mediaState, MutableState attachmentsState) {
        variant = 1;
        configOrMemory = memory;
        this.contextOrTarget = targetId;
        this.launcherOrViewModel = viewModel;
        this.launcherOrPostId = postId;
        this.fileOrTextState = textState;
        this.uriOrReplyState = replyState;
        this.launcherOrMediaState = mediaState;
        this.permissionsOrAttachments = attachmentsState;
    }

    /**
     * The three j.o objects go into the three launcher-named fields, and the file and URI states
     * go into the two MutableState fields.
     */
    public MediaPickerAction(MediaPickerConfig config, Context context, j.o videoLauncher, j.o photoLauncher,
            j.o permissionLauncher, String[] permissions, MutableState fileState, MutableState uriState) {
        variant = 0;
        configOrMemory = config;
        this.contextOrTarget = context;
        this.launcherOrViewModel = videoLauncher;
        this.launcherOrPostId = photoLauncher;
        this.launcherOrMediaState = permissionLauncher;
        this.permissionsOrAttachments = permissions;
        this.fileOrTextState = fileState;
        this.uriOrReplyState = uriState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    MediaPickerConfig config = (MediaPickerConfig) configOrMemory;
                    Context context = (Context) this.contextOrTarget;
                    j.o videoLauncher = (j.o) this.launcherOrViewModel;
                    j.o photoLauncher = (j.o) this.launcherOrPostId;
                    j.o permissionLauncher = (j.o) this.launcherOrMediaState;
                    String[] permissions = (String[]) this.permissionsOrAttachments;
                    // Video is chosen only when videos are allowed and images are not. With both
                    // allowed, or neither, the file ends in .jpg and photoLauncher is used.
                    boolean isVideo = config.allowVideos && !config.allowImages;
                    // Named from the current millisecond time, e.g. camera_123.jpg at millis 123.
                    File file = new File(context.getCacheDir(),
                            "camera_" + System.currentTimeMillis() + (isVideo ? ".mp4" : ".jpg"));
                    // File and URI are stored before the call below, so they stay set even if it
                    // throws.
                    this.fileOrTextState.setValue(file);
                    // The authority is the package name plus .fileprovider. getUriForFile throws
                    // unless a FileProvider with that authority has a path covering the cache
                    // directory, and this call sits outside the try.
                    Uri uri = FileProvider.getUriForFile(context, file, context.getPackageName() + ".fileprovider");
                    MutableState uriState = this.uriOrReplyState;
                    uriState.setValue(uri);
                    try {
                        if (isVideo) {
                            videoLauncher.a((Uri) uriState.getValue());
                        } else {
                            photoLauncher.a((Uri) uriState.getValue());
                        }
                    } catch (SecurityException e) {
                        Timber.tag("MediaPickerBottomSheet");
                        ErrorReporter.w();
                        permissionLauncher.a(permissions);
                    } catch (ActivityNotFoundException e) {
                        Timber.tag("MediaPickerBottomSheet");
                        ErrorReporter.w();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    SentCommentMemory memory = (SentCommentMemory) configOrMemory;
                    String targetId = (String) this.contextOrTarget;
                    FeedViewViewModel viewModel = (FeedViewViewModel) this.launcherOrViewModel;
                    String postId = (String) this.launcherOrPostId;
                    MutableState mediaState = (MutableState) this.launcherOrMediaState;
                    MutableState attachmentsState = (MutableState) this.permissionsOrAttachments;
                    MutableState textState = this.fileOrTextState;
                    MutableState replyState = this.uriOrReplyState;
                    // The draft is recorded before the states are cleared, because SentComment is
                    // built from their current values. The returned localId is passed on to
                    // postComment.
                    String localId = memory.remember(new SentComment((String) textState.getValue(), targetId,
                            (Comment) replyState.getValue(), (CommentMediaRequest) mediaState.getValue(),
                            (List) attachmentsState.getValue()));
                    String text = (String) textState.getValue();
                    CommentMediaRequest media = (CommentMediaRequest) mediaState.getValue();
                    // A single media request becomes a one-element list; no media becomes null
                    // rather than an empty list.
                    List mediaList = media != null ? CollectionsKt.listOf(media) : null;
                    List attachments = (List) attachmentsState.getValue();
                    // An empty attachment list is sent as null. attachmentsState must hold a
                    // non-null list, or isEmpty throws NullPointerException.
                    viewModel.postComment(postId, text, targetId, mediaList, !attachments.isEmpty() ? attachments : null,
                            localId);
                    // Resets the draft: text to empty, reply and media to null, and attachments to
                    // an empty list, which keeps the non-null rule above for the next send.
                    textState.setValue("");
                    replyState.setValue(null);
                    mediaState.setValue(null);
                    attachmentsState.setValue(CollectionsKt.emptyList());
                    return Unit.INSTANCE;
                }
        }
    }
}
