/*
 * Starts sending the current selection when called with no arguments. It first writes true into
 * the shared state, then copies the selected ids into a list. It then launches a coroutine in the
 * given scope, handing that job the repository, the share target, the id list, both callbacks and
 * the same state object. The state is written before the launch, so the flag is already set when
 * invoke returns, even if the job has not started yet.
 */
package live.vync.features.messaging.components.bottomsheets;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.share.ShareTarget;

import kotlinx.coroutines.CoroutineScope;

public final class ConfirmSelectionAction implements Function0 {

    public final SnapshotStateList selectedIds;
    public final CoroutineScope scope;
    /**
     * Shared boolean state: invoke sets it to true, and the launched job also receives it.
     */
    public final MutableState visibleState;
    public final MessagingRepository repository;
    public final ShareTarget sharer;
    public final Function1 onSent;
    public final Function0 onDismiss;

    public ConfirmSelectionAction(SnapshotStateList selectedIds, CoroutineScope scope, MutableState visibleState, MessagingRepository repository, ShareTarget sharer, Function1 onSent, Function0 onDismiss) {
        this.selectedIds = selectedIds;
        this.scope = scope;
        this.visibleState = visibleState;
        this.repository = repository;
        this.sharer = sharer;
        this.onSent = onSent;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        Boolean sending = Boolean.TRUE;
        visibleState.setValue(sending);
        // Copies the selection at the moment of the call, so toggles made after this point do not
        // change which ids this send uses.
        List ids = selectedIds.toList();
        ConversationPickerBottomSheetKt$ConversationPickerBottomSheet$3$1$10$1$1 action = new ConversationPickerBottomSheetKt$ConversationPickerBottomSheet$3$1$10$1$1(repository, sharer, ids, onSent, onDismiss, visibleState, null);
        // Starts the send job in the sheet's scope with default context and start mode
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        return Unit.INSTANCE;
    }

}
