/*
 * Handles results from the chat settings screen, with the variant picking the branch: a picked
 * group icon, a media permission, a post permission, or a busy toggle. The first three branches
 * forward to the view model for the captured conversation and then clear the shared busy flag. The
 * last branch either reloads the settings or raises the flag, and it returns a state object
 * instead of Unit.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.MediaFile;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

public final class ChatSettingsCallback2 implements Function1 {
    // Selects which of the merged callbacks this instance runs.
    public final int variant;
    public final ChatSettingsViewModel $viewModel;
    public final String $conversationId;
    public final MutableState $isBusy$delegate;

    public ChatSettingsCallback2(ChatSettingsViewModel $viewModel, String $conversationId, MutableState mutableState, int variant) {
        this.variant = variant;
        this.$viewModel = $viewModel;
        this.$conversationId = $conversationId;
        this.$isBusy$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                {
                    // firstOrNull uses only the first picked file. An empty list uploads nothing
                    // but still clears the busy flag.
                    MediaFile it = (MediaFile) CollectionsKt.firstOrNull((List) p1);
                    if (it != null) {
                        this.$viewModel.uploadGroupIcon(it.uri, this.$conversationId);
                    }
                    this.$isBusy$delegate.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String perm = (String) p1;
                    // The permission string goes to the view model exactly as received. Posting
                    // permissions follow the same shape in the next branch.
                    this.$viewModel.updateMediaPermission(this.$conversationId, perm);
                    this.$isBusy$delegate.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String perm = (String) p1;
                    this.$viewModel.updatePostPermission(this.$conversationId, perm);
                    this.$isBusy$delegate.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState isBusy = this.$isBusy$delegate;
                    // Unboxing throws if the state holds null. When busy is already true, the
                    // settings are reloaded with true as the second argument and the flag stays
                    // set; otherwise only the flag is raised, so it takes a second call to reload.
                    if ((Boolean) isBusy.getValue()) {
                        this.$viewModel.loadSettings(this.$conversationId, true);
                    } else {
                        isBusy.setValue(Boolean.TRUE);
                    }
                    // A fresh CancelledSlotState is created on every call, whichever path ran.
                    return new CancelledSlotState();
                }
        }
    }
}
