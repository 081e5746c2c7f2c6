/*
 * Sends the selected share items to a target when tapped. It sets the sending flag, takes the
 * current items as a List, looks up the messaging repository through the application's Hilt entry
 * point, and launches the send coroutine on the captured scope. The coroutine receives onFinished
 * and isSending; nothing in this class clears the flag.
 */
package live.vync.features.home.components.bottomsheets;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import descriptor.HiltEntryPoint;

import live.social.AppComponent;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.share.ShareTarget;

public final class ShareSendAction implements Function0 {
    public final SnapshotStateList items;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState isSending;
    public final ShareTarget sender;
    public final Function0 onFinished;

    public ShareSendAction(SnapshotStateList items, Context context, CoroutineScope scope, MutableState isSending, ShareTarget sender, Function0 onFinished) {
        this.items = items;
        this.context = context;
        this.scope = scope;
        this.isSending = isSending;
        this.sender = sender;
        this.onFinished = onFinished;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.isSending.setValue(Boolean.TRUE);
        // Read into a plain List at tap time, and that List rather than the live state list is
        // what the coroutine receives.
        List list = this.items.toList();
        // Uses the application context, because Hilt entry points are read from the
        // application-level component.
        MessagingRepository messagingRepository = (MessagingRepository) ((AppComponent) (HiltEntryPoint) EntryPointAccessors.fromApplication(this.context.getApplicationContext(), HiltEntryPoint.class)).messagingRepositoryProvider.get();
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareBottomSheetKt$ShareBottomSheet$1$3$1$1$1(messagingRepository, this.sender, list, this.context, this.onFinished, this.isSending, null));
        return Unit.INSTANCE;
    }
}
