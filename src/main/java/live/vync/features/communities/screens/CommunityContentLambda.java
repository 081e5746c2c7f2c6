/*
 * Dispatches one of three callbacks according to kind. Kind 0 writes its three arguments into
 * three of the four stored MutableState holders and sets the fourth to true. Kind 1 forwards a
 * ColumnScope, together with the four states, to EditCommunityPurposeScreenKt.purposeSection. Any
 * other kind forwards a LazyItemScope, together with three lists and one state, to
 * ReportsUi.showReportsList. The fields first, second and third are untyped, so each branch casts
 * them, and the constructor used must match the kind that invoke will take.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CommunityContentLambda implements Function3 {
    public final int kind;
    public final MutableState state;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Used for kinds 0 and 1, which both read state and first to third as MutableState; kind is
     * the last argument.
     */
    public CommunityContentLambda(MutableState mutableState, MutableState toastMessage, MutableState activeWallPost, MutableState isCommentsOpen, int i2) {
        state = mutableState;
        first = toastMessage;
        second = activeWallPost;
        third = isCommentsOpen;
        kind = i2;
    }

    /**
     * Fixes kind at 2, so invoke always takes the default branch: here first to third hold lists
     * and state holds the toast state.
     */
    public CommunityContentLambda(List uiState, List list, List list2, MutableState toastMessage) {
        first = uiState;
        second = list;
        third = list2;
        state = toastMessage;
        kind = 2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                MutableState handleCommentSubmit = (MutableState) this.first;
                MutableState communityId = (MutableState) this.second;
                MutableState currentUser = (MutableState) this.third;
                // A non-String p1 throws ClassCastException here, before any state is written.
                String it = (String) p1;

                Boolean bool = (Boolean) p2;
                // Unboxing throws NullPointerException on a null p2, also before any state is
                // written.
                bool.booleanValue();
                String communityRole = (String) p3;
                state.setValue(it);
                handleCommentSubmit.setValue(bool);
                communityId.setValue(communityRole);
                // third is set to TRUE whatever the arguments are; for example, invoke("hi",
                // false, "x") stores "hi", false and "x", then true.
                currentUser.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                return EditCommunityPurposeScreenKt.purposeSection(state, (MutableState) first, (MutableState) second, (MutableState) third, scope, composer, changed);
            }
            default: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                return ReportsUi.showReportsList((List) first, (List) second, (List) third, state, scope, composer, changed);
            }
        }
    }
}
