/*
 * State reducers that fold the data of one successful network result into an existing value. The
 * variant fixed at construction picks the reducer, and oldVal must be the state type that reducer
 * casts to. Each call builds its result with copy rather than setting fields on oldVal.
 */
package live.vync.features.cylara.manager;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.network.NetworkResult;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.home.viewmodel.FeedActivityTabState;
import live.vync.features.profile.models.FollowListResponse;

/**
 * Reducer chosen by variant. 0 updates CylaRaState from a participants snapshot, 1 replaces the
 * follow list, and any other value appends a page. response.data must have the type the variant
 * casts to.
 */
public final class FollowListUpdater implements Function1 {
    public final NetworkResult.Success response;
    public final int variant;

    public FollowListUpdater(NetworkResult.Success response, int variant) {
        this.variant = variant;
        this.response = response;
    }

    public final @Override Object invoke(Object oldVal) {
        switch (this.variant) {
            case 0: {
                CylaRaState state = (CylaRaState)oldVal;
                // Every field is passed through from state except hostStyleOff, the 24th argument,
                // which comes from the participants snapshot.
                return state.copy(state.isVisible(), state.isExpanded(), state.getRoom(), state.getChatManager(), state.getRoomId(), state.getRoomName(), state.getRoomTopic(), state.getParticipantCount(), state.getParticipants(), state.isMicrophoneEnabled(), state.isRoomAudioMuted(), state.getCurrentUserRole(), state.getCurrentUsername(), state.getCurrentAvatarUrl(), state.getCurrentParticipantId(), state.isGhost(), state.getHandRaisedUsers(), state.isHandRaisePending(), state.isCommentsEnabled(), state.isHandRaiseEnabled(), state.getCohostsCanKick(), state.getHostLevel(), state.getHostBadgeTier(), ((CylaRaRepository.ParticipantsSnapshot)response.getData()).getHostStyleOff(), state.isRoomClosed(), state.getPendingSpeakerInvite(), state.getStageJoinOffer(), state.isJoiningStage(), state.getHandRaisedAt(), state.isVideoDiscussion());
            }
            case 1: {
                // Replaces the list with the first page of results.
                FeedActivityTabState feedState = (FeedActivityTabState)oldVal;
                FollowListResponse apiResponse = (FollowListResponse)response.getData();
                // Null results become an empty list and a null hasMore becomes false. The cursor
                // is taken as given, null included, while error is cleared and hasLoaded is set to
                // true.
                return feedState.copy(apiResponse.getResults() != null ? apiResponse.getResults() : CollectionsKt.emptyList(), false, false, apiResponse.getHasMore() != null ? apiResponse.getHasMore().booleanValue() : false, apiResponse.getNextCursor(), null, true);
            }
            default: {
                // Appends the next page of results to the current list.
                FeedActivityTabState feedState = (FeedActivityTabState)oldVal;
                FollowListResponse apiResponse = (FollowListResponse)response.getData();
                // plus builds a new list of the old users followed by the page, so 20 users and 10
                // results give 30. Nulls are handled as in the replace case, and error and
                // hasLoaded are kept from the old state.
                return feedState.copy(CollectionsKt.plus((Collection)feedState.getUsers(), (Iterable)(apiResponse.getResults() != null ? apiResponse.getResults() : CollectionsKt.emptyList())), false, false, apiResponse.getHasMore() != null ? apiResponse.getHasMore().booleanValue() : false, apiResponse.getNextCursor(), feedState.getError(), feedState.getHasLoaded());
            }
        }
    }
}
