package live.vync.features.cylara.manager;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.network.NetworkSuccess;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.home.viewmodel.FeedActivityTabState;
import live.vync.features.profile.models.FollowListResponse;

/**
 * Reducer chosen by variant. 0 updates CylaRaState from a participants snapshot, 1 replaces the
 * follow list, and any other value appends a page. response.data must have the type the variant
 * casts to.
 */
public final class FollowListUpdater implements Function1 {
    public final NetworkSuccess response;
    public final int variant;

    public FollowListUpdater(NetworkSuccess response, int variant) {
        this.variant = variant;
        this.response = response;
    }

    public final @Override Object invoke(Object oldVal) {
        switch (this.variant) {
            case 0: {
                CylaRaState state = (CylaRaState)oldVal;
                // Only getHostStyleOff is read from the snapshot.
                return CylaRaState.copy$default(state, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, ((CylaRaRepository.ParticipantsSnapshot)response.data).getHostStyleOff(), null, null, false, null, false, 1065353215);
            }
            case 1: {
                // Replaces the list with the first page of results.
                FeedActivityTabState feedState = (FeedActivityTabState)oldVal;
                FollowListResponse apiResponse = (FollowListResponse)response.data;
                // A null results list becomes empty and a null hasMore becomes false, so a missing
                // field stops paging instead of throwing.
                return FeedActivityTabState.copy$default(feedState, apiResponse.getResults() != null ? apiResponse.getResults() : CollectionsKt.emptyList(), false, false, apiResponse.getHasMore() != null ? apiResponse.getHasMore().booleanValue() : false, apiResponse.getNextCursor(), null, 4);
            }
            default: {
                // Appends the next page of results to the current list.
                FeedActivityTabState feedState = (FeedActivityTabState)oldVal;
                FollowListResponse apiResponse = (FollowListResponse)response.data;
                // New results go after the existing users in page order. Users repeated across
                // pages are kept, not merged.
                return FeedActivityTabState.copy$default(feedState, CollectionsKt.plus((Collection)feedState.users, (Iterable)(apiResponse.getResults() != null ? apiResponse.getResults() : CollectionsKt.emptyList())), false, false, apiResponse.getHasMore() != null ? apiResponse.getHasMore().booleanValue() : false, apiResponse.getNextCursor(), null, 98);
            }
        }
    }
}
