/*
 * Serves as a three-argument composable content lambda that routes to one of two screens by
 * variant. Variant 0 renders the inbox sections item from InboxSections, ConversationListSuccess
 * and ChatScreenCallbacks inside a LazyItemScope. Any other variant renders the room restrictions
 * column from a List, a Function1 and a MutableState inside a ColumnScope. The three captured
 * objects are untyped and cast per branch, so callers must match them to the variant.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.messaging.viewmodel.ConversationListSuccess;
import live.vync.features.messaging.viewmodel.InboxSections;

public final class ComposableItemLambda implements Function3 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposableItemLambda(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // The caller's first argument must be a LazyItemScope here but a ColumnScope in
                // the default branch; the third must be a boxed Integer.
                return ConversationListScreenKt.inboxSectionsItem((InboxSections) this.first, (ConversationListSuccess) this.second, (ChatScreenCallbacks) this.third, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return RoomRestrictionsScreenKt.restrictionsColumnContent((List) this.first, (Function1) this.second, (MutableState) this.third, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
