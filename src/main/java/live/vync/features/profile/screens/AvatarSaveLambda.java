/*
 * Holds three Compose callbacks of the profile screens in one Function2, and caseIndex picks which
 * one runs. Case 0 saves an edited avatar bitmap as a JPEG in the app cache and publishes its file
 * Uri. Case 1 renders the edit-profile content with a composer and change flags. Case 2 opens the
 * feed management sheet for a feed id. Each case reads the four fields differently, so the
 * constructor used must match the case that will run.
 */
package live.vync.features.profile.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;
import live.social.features.home.models.Feed;
import live.vync.features.profile.viewmodel.EditProfileViewModel;

// Several two-argument lambdas share this class; caseIndex selects which one runs.
public final class AvatarSaveLambda implements Function2 {
    public final int caseIndex;
    public final Object subject;
    public final State extraState;
    public final MutableState resultState;

    /**
     * Used for cases 0 and 1. Here extraState is a MutableState because case 0 writes to it.
     */
    public AvatarSaveLambda(Object subject, MutableState resultState, MutableState extraState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.subject = subject;
        this.resultState = resultState;
        this.extraState = extraState;
    }

    /**
     * Always builds the feed-sheet callback: caseIndex is fixed to 2, and the switch sends 2 to
     * its default branch.
     */
    public AvatarSaveLambda(MutableState resultState, State subject, State extraState) {
        this.caseIndex = 2;
        this.subject = subject;
        this.extraState = extraState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (caseIndex) {
            case 0:
                {
                    Context context = (Context) subject;
                    MutableState avatarUri = resultState;
                    MutableState showEditor = (MutableState) extraState;
                    Bitmap bitmap = (Bitmap) first;
                    try {
                        // createTempFile adds a unique part to the name, so each save yields a new
                        // file and a new Uri.
                        File cacheFile = File.createTempFile("edited_avatar", ".jpg", context.getCacheDir());
                        FileOutputStream stream = new FileOutputStream(cacheFile);
                        try {
                            // Quality 90 is on the 0 to 100 JPEG scale.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        } catch (Throwable e) {
                            // On a write failure the stream is closed with the error attached,
                            // then the error is rethrown. If it is an Exception, the outer catch
                            // shows the toast.
                            CloseableKt.closeFinally(stream, e);
                            throw e;
                        }
                        CloseableKt.closeFinally(stream, null);
                        // The Uri and the editor flag are set only after the file is fully written
                        // and closed, so a failure leaves both states as they were.
                        avatarUri.setValue(Uri.fromFile(cacheFile));
                        showEditor.setValue(Boolean.FALSE);
                    } catch (Exception e) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(context, "Failed to save changes", 0).show();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    EditProfileViewModel viewModel = (EditProfileViewModel) subject;
                    MutableState state = (MutableState) extraState;
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    // Forwards the Compose call to the content function and returns its result.
                    return EditProfileScreenKt.EditProfileContent(viewModel, resultState, state, composer, changed);
                }
            default:
                {
                    State feedsState = (State) subject;
                    String feedId = (String) first;
                    String content = (String) second;
                    // A missing feed, or a feed without a user, gives an empty owner name, so the
                    // sheet still opens. For example, feed id "f1" not found gives owner "".
                    Feed feed = ProfileScreenKt.findFeed(feedsState, extraState, feedId);
                    User user;
                    String username;
                    if (feed != null && (user = feed.getUser()) != null) {
                        username = user.getUsername();
                    } else {
                        username = null;
                    }
                    String owner = username == null ? "" : username;
                    FeedManageSheetState sheetState = new FeedManageSheetState(feedId, content, owner);
                    resultState.setValue(sheetState);
                    return Unit.INSTANCE;
                }
        }
    }
}
