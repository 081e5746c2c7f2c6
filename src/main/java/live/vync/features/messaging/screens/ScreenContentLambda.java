/*
 * A three-argument composable adapter shared by several messaging screens. It passes its two
 * captured values, plus the call's scope, Composer and Integer, to one of five render functions
 * chosen by classId. The captured values change type with the id, and invoke casts them to the
 * types that id expects. An id paired with values of the wrong types fails with ClassCastException
 * on the first call.
 */
package live.vync.features.messaging.screens;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel;
import live.vync.features.messaging.viewmodel.ConversationListSuccess;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.messaging.viewmodel.CreateGroupViewModel;

public final class ScreenContentLambda implements Function3 {
    public final int classId;
    public final Object $state;
    public final Object $viewModel;

    /**
     * The captured values change type with classId. For id 3 they are a PullToRefreshState and a
     * MutableState; for id 1 they are a CoroutineScope and a LazyListState.
     */
    public ScreenContentLambda(int i, Object obj, Object obj2) {
        this.classId = i;
        this.$viewModel = obj;
        this.$state = obj2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = this.$viewModel;
        Object obj5 = this.$state;
        Object obj6 = obj;
        // Id 0 renders the add-members load-more item, id 2 the conversation-list loading item,
        // and any other id outside 0 to 3, including negative ones, the create-group loading-more
        // item. For id 2, the field named $viewModel holds the ConversationListSuccess and $state
        // holds the ConversationListViewModel.
        switch (this.classId) {
            case 0:
                return AddGroupMembersScreenKt.loadMoreItem((AddGroupMembersViewModel) obj4, (State) obj5, (LazyItemScope) obj6, (Composer) obj2, (Integer) obj3);
            case 1:
                return ChatScreenKt.renderAnimatedItem((CoroutineScope) obj4, (LazyListState) obj5, (AnimatedVisibilityScope) obj6, (Composer) obj2, (Integer) obj3);
            case 2:
                return ConversationListScreenKt.renderLoadingItem((ConversationListSuccess) obj4, (ConversationListViewModel) obj5, (LazyItemScope) obj6, (Composer) obj2, (Integer) obj3);
            case 3:
                return ConversationListScreenKt.renderRefreshIndicator((PullToRefreshState) obj4, (MutableState) obj5, (BoxScope) obj6, (Composer) obj2, (Integer) obj3);
            default:
                return CreateGroupScreenKt.renderLoadingMore((CreateGroupViewModel) obj4, (State) obj5, (LazyItemScope) obj6, (Composer) obj2, (Integer) obj3);
        }
    }
}
