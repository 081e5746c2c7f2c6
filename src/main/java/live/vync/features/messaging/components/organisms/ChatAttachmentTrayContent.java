/*
 * Holds every argument of one ChatAttachmentTray call so that the call can be run again later with
 * only a composer. invoke casts the composer and unboxes the incoming change value, then drops it.
 * It then calls ChatAttachmentTrayKt.ChatAttachmentTray with the stored fields in constructor
 * order.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatAttachmentTrayContent implements Function2 {
    public final List attachments;
    public final Set allowedIds;
    public final Function1 onRemove;
    public final Function1 onSelect;
    public final List items;
    public final boolean enabled;
    public final Function0 onAttach;
    public final Function0 onCancel;
    public final Function0 onSend;
    public final int maxCount;
    public final Function1 onPick;
    public final boolean isLoading;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final List extraItems;
    /**
     * changedFlags and changedFlagsB are change masks that pass through updateChangedFlags before
     * the call; changedFlagsC is forwarded exactly as stored.
     */
    public final int changedFlags;
    public final int changedFlagsB;
    public final int changedFlagsC;

    public ChatAttachmentTrayContent(List attachments, Set allowedIds, Function1 onRemove, Function1 onSelect, List items, boolean enabled, Function0 onAttach, Function0 onCancel, Function0 onSend, int maxCount, Function1 onPick, boolean isLoading, Function0 onDismiss, Modifier modifier, List extraItems, int changedFlags, int changedFlagsB, int changedFlagsC) {
        this.attachments = attachments;
        this.allowedIds = allowedIds;
        this.onRemove = onRemove;
        this.onSelect = onSelect;
        this.items = items;
        this.enabled = enabled;
        this.onAttach = onAttach;
        this.onCancel = onCancel;
        this.onSend = onSend;
        this.maxCount = maxCount;
        this.onPick = onPick;
        this.isLoading = isLoading;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.extraItems = extraItems;
        this.changedFlags = changedFlags;
        this.changedFlagsB = changedFlagsB;
        this.changedFlagsC = changedFlagsC;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        Composer composer = (Composer) composerValue;
        ((Integer) changed).intValue();
        // Setting bit 0 before updateChangedFlags marks the call as forced. The tray therefore
        // runs instead of being skipped, even when every argument compares equal.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        // Every argument is positional and several share a type: four Function0, three Function1
        // and two Lists besides the first. A swapped pair would still compile but wire the wrong
        // handler or list.
        ChatAttachmentTrayKt.ChatAttachmentTray(attachments, allowedIds, onRemove, onSelect, items, enabled, onAttach, onCancel, onSend, maxCount, onPick, isLoading, onDismiss, modifier, extraItems, composer, updateChangedFlags, updateChangedFlags1, changedFlagsC);
        return Unit.INSTANCE;
    }
}
