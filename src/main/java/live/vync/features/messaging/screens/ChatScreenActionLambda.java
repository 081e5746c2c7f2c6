/*
 * Wraps captured chat-screen state as a no-argument callback whose behaviour depends on variant.
 * Variants 0 and 1 pass the nine captured values to ChatScreenKt.startRecording. Any other variant
 * turns the current list of selected media ids into MediaFile entries from AttachmentRecents,
 * resets the selection, and passes the files it found to ChatScreenKt.attachSelectedMedia. The two
 * constructors store different types in the same generic Object fields, so each branch casts them
 * back to what its constructor stored. Pairing one constructor with the other constructor's
 * variant would throw ClassCastException. Every call returns Unit.INSTANCE.
 */
package live.vync.features.messaging.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.compose.ActivityCallback;
import support.ChatScope;
import app.voice.VoiceRecorder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import live.vync.core.media.MediaFile;
import live.vync.features.messaging.components.organisms.AttachmentRecents;

public final class ChatScreenActionLambda implements Function0 {
    public final int variant;
    /**
     * In the attach branch this holds the list of selected media ids, read as Numbers, and is
     * reset to an empty list after each attach; in the recording branches it is passed through
     * untouched.
     */
    public final MutableState selectionState;
    public final Object first;
    public final MutableState clearState;
    public final Object second;
    public final MutableState visibility;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Recording constructor: the caller picks the variant, and only 0 or 1 lead to startRecording;
     * first through sixth hold the recorder dependencies in the order startRecording expects them.
     */
    public ChatScreenActionLambda(ActivityCallback activityCallback, MutableState mutableState, Context context, VoiceRecorder voiceRecorder, SnapshotStateList snapshotStateList, HapticFeedback hapticFeedback, MutableState mutableState2, ChatScope chatScope, MutableState mutableState3, int i) {
        this.variant = i;
        this.first = activityCallback;
        this.selectionState = mutableState;
        this.second = context;
        this.third = voiceRecorder;
        this.fourth = snapshotStateList;
        this.fifth = hapticFeedback;
        this.clearState = mutableState2;
        this.sixth = chatScope;
        this.visibility = mutableState3;
    }

    /**
     * Attach constructor: the variant is fixed at 2, so invoke always takes the default branch;
     * third through sixth hold the four gallery states that attachSelectedMedia receives after the
     * expanded state and visibility.
     */
    public ChatScreenActionLambda(MutableState mutableState, AttachmentRecents attachmentRecents, MutableState mutableState2, State state, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.variant = 2;
        this.selectionState = mutableState;
        this.first = attachmentRecents;
        this.clearState = mutableState2;
        this.second = state;
        this.visibility = mutableState3;
        this.third = mutableState4;
        this.fourth = mutableState5;
        this.fifth = mutableState6;
        this.sixth = mutableState7;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ChatScreenKt.startRecording((ActivityCallback) this.first, this.selectionState, (Context) this.second, (VoiceRecorder) this.third, (SnapshotStateList) this.fourth, (HapticFeedback) this.fifth, this.clearState, (ChatScope) this.sixth, this.visibility);
                return Unit.INSTANCE;
            case 1:
                ChatScreenKt.startRecording((ActivityCallback) this.first, this.selectionState, (Context) this.second, (VoiceRecorder) this.third, (SnapshotStateList) this.fourth, (HapticFeedback) this.fifth, this.clearState, (ChatScope) this.sixth, this.visibility);
                return Unit.INSTANCE;
            default:
                AttachmentRecents recents = (AttachmentRecents) this.first;
                State attachmentExpanded$delegate = (State) this.second;
                MutableState galleryItems = (MutableState) this.third;
                MutableState recentsLoading = (MutableState) this.fourth;
                MutableState recentsError = (MutableState) this.fifth;
                MutableState galleryLoading = (MutableState) this.sixth;
                // The selection must be a List of Number, or the cast and the unboxing below
                // throw; an empty list yields no files and skips the attach call.
                Iterable<Number> iterable = (Iterable) ((List) this.selectionState.getValue());
                ArrayList arrayList = new ArrayList();
                // Resolve each selected id to its recent media file, skipping ids that are no longer present
                for (Number id : iterable) {
                    long longValue = id.longValue();
                    // A linear scan of recents.items for each id, so the cost grows with selection
                    // size times recents size; the first MediaFile whose mediaId equals the id
                    // wins. For example, selected ids [5, 9] against recents with ids 9 and 7 give
                    // [file 9], and id 5 is dropped.
                    Iterator it = ((Iterable) recents.items).iterator();
                    Object obj;
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (((MediaFile) obj).mediaId == longValue) {
                            break;
                        }
                    }
                    MediaFile file = (MediaFile) obj;
                    if (file != null) {
                        arrayList.add(file);
                    }
                }
                // The selection is cleared and clearState set to false even when no id matched, so
                // a stale selection is never left behind.
                this.clearState.setValue(Boolean.FALSE);
                this.selectionState.setValue(CollectionsKt.emptyList());
                // attachSelectedMedia is reached only with at least one resolved file, and in
                // selection order.
                if (!arrayList.isEmpty()) {
                    ChatScreenKt.attachSelectedMedia(attachmentExpanded$delegate, this.visibility, galleryItems, recentsLoading, recentsError, galleryLoading, arrayList);
                }
                return Unit.INSTANCE;
        }
    }
}
