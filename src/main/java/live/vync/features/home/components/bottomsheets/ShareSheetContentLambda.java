/*
 * Wraps the share sheet's people row as a Compose (Composer, Integer) function. It captures the
 * conversation list, the selection and dismiss callbacks and the view model, and renders through
 * invokePeopleRow when kind is 0 and through invokePeopleRowAlt otherwise.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.viewmodel.ConversationListViewModel;

public final class ShareSheetContentLambda implements Function2 {
    public final int kind;
    public final List conversations;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final ConversationListViewModel viewModel;
    public final int changed;
    /**
     * Passed through alongside changed as a second set of Compose flags; both are fixed at
     * construction.
     */
    public final int defaults;

    public ShareSheetContentLambda(List list, Function1 function1, Function0 function0, ConversationListViewModel conversationListViewModel, int i, int i2, int i3) {
        this.kind = i3;
        this.conversations = list;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.viewModel = conversationListViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The received Integer is unboxed and then dropped; the target sees only the
                // captured changed and defaults values.
                return ShareBottomSheetKt.invokePeopleRow(this.conversations, this.onSelect, this.onDismiss, this.viewModel, (Composer) obj, this.changed, this.defaults);
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return ShareBottomSheetKt.invokePeopleRowAlt(this.conversations, this.onSelect, this.onDismiss, this.viewModel, composer, this.changed, this.defaults);
        }
    }
}
