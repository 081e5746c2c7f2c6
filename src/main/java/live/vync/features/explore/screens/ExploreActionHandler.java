/*
 * The two variants share one pending-id set, stored in a MutableState, which drops repeat clicks
 * for an id already in it. The community branch writes the new follow flag and member delta before
 * any request runs, then launches the join task with the values that existed before the click. The
 * user branch only marks the id as pending and launches the not-interested task. Both branches
 * return at once, and the launched coroutines do the remaining work.
 */
package live.vync.features.explore.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.explore.models.ExploreCommunity;
import live.vync.features.explore.models.ExploreUser;
import live.vync.features.explore.viewmodel.ExploreViewModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler of the explore screen: variant 0 toggles membership of a community,
 * variant 1 marks a user as not interesting.
 */
public final class ExploreActionHandler implements Function1 {
    /**
     * Fixed by the constructor used: 0 from the community constructor, 1 from the user one, which
     * the default branch handles.
     */
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState pendingIds;
    /**
     * Holds followState for variant 0 and the ExploreViewModel for variant 1; invoke casts it back
     * according to variant.
     */
    public final Object primary;
    /**
     * Holds memberDeltas for variant 0 and the SnackbarHostState for variant 1.
     */
    public final Object secondary;
    /**
     * Holds the CommunitiesRepository for variant 0 and the label string for variant 1.
     */
    public final Object tertiary;
    public final String firstText;
    public final String secondText;
    public final Context context;

    public ExploreActionHandler(CoroutineScope scope, MutableState pendingIds, MutableState followState, MutableState memberDeltas, CommunitiesRepository communitiesRepository, String firstText, String secondText, Context context) {
        this.variant = 0;
        this.scope = scope;
        this.pendingIds = pendingIds;
        this.primary = followState;
        this.secondary = memberDeltas;
        this.tertiary = communitiesRepository;
        this.firstText = firstText;
        this.secondText = secondText;
        this.context = context;
    }

    public ExploreActionHandler(CoroutineScope scope, MutableState pendingIds, ExploreViewModel exploreViewModel, Context context, String firstText, SnackbarHostState snackbarHostState, String secondText, String label) {
        this.variant = 1;
        this.scope = scope;
        this.pendingIds = pendingIds;
        this.primary = exploreViewModel;
        this.context = context;
        this.firstText = firstText;
        this.secondary = snackbarHostState;
        this.secondText = secondText;
        this.tertiary = label;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                MutableState followState = (MutableState) this.primary;
                MutableState memberDeltas = (MutableState) this.secondary;
                CommunitiesRepository communitiesRepository = (CommunitiesRepository) this.tertiary;
                ExploreCommunity exploreCommunity = (ExploreCommunity) obj;
                MutableState pending = this.pendingIds;
                // ignore clicks while a request for this community is still running
                if (!((Set) pending.getValue()).contains(exploreCommunity.getId())) {
                    // SetsKt.plus builds a new set, and assigning it as the new value is what lets
                    // Compose readers of this state see the change.
                    pending.setValue(SetsKt.plus((Set) pending.getValue(), exploreCommunity.getId()));
                    // Read before the optimistic writes, so the task receives the values from
                    // before the click; null means no override existed.
                    Boolean previousFollowing = (Boolean) ((Map) followState.getValue()).get(exploreCommunity.getId());
                    Integer previousDelta = (Integer) ((Map) memberDeltas.getValue()).get(exploreCommunity.getId());
                    // An override from an earlier click takes precedence over the server flag, so
                    // repeated clicks keep toggling.
                    boolean following = previousFollowing != null ? previousFollowing.booleanValue() : exploreCommunity.isFollowing();
                    boolean joining = !following;
                    // optimistic update of the follow flag and of the member count delta
                    followState.setValue(MapsKt.plus((Map) followState.getValue(), TuplesKt.to(exploreCommunity.getId(), Boolean.valueOf(joining))));
                    // The delta is measured against the server flag rather than the previous
                    // delta, so it stays in -1..1. For example, with isFollowing false, a join
                    // stores 1-0=1; the next click leaves (0-0=0); and with isFollowing true, a
                    // leave stores 0-1=-1.
                    memberDeltas.setValue(MapsKt.plus((Map) memberDeltas.getValue(), TuplesKt.to(exploreCommunity.getId(), Integer.valueOf((joining ? 1 : 0) - (exploreCommunity.isFollowing() ? 1 : 0)))));
                    ExploreScreenKt$ExploreScreen$handleJoinClick$1$1$1 joinTask = new ExploreScreenKt$ExploreScreen$handleJoinClick$1$1$1(joining, communitiesRepository, exploreCommunity, previousFollowing, previousDelta, this.firstText, this.secondText, this.context, followState, memberDeltas, pending, null);
                    // Launched in the captured scope with default start; the click handler returns
                    // before the request finishes.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, joinTask);
                }
                return Unit.INSTANCE;
            }
            default: {
                ExploreViewModel exploreViewModel = (ExploreViewModel) this.primary;
                SnackbarHostState snackbarHostState = (SnackbarHostState) this.secondary;
                String label = (String) this.tertiary;
                ExploreUser exploreUser = (ExploreUser) obj;
                MutableState pending = this.pendingIds;
                // ignore clicks while a request for this user is still running
                if (!((Set) pending.getValue()).contains(exploreUser.getId())) {
                    // No card state changes here, unlike the community branch; the id only becomes
                    // pending before the task is launched.
                    pending.setValue(SetsKt.plus((Set) pending.getValue(), exploreUser.getId()));
                    ExploreScreenKt$ExploreScreen$handleNotInterested$1$1$1 notInterestedTask = new ExploreScreenKt$ExploreScreen$handleNotInterested$1$1$1(exploreViewModel, exploreUser, this.context, this.firstText, snackbarHostState, this.secondText, label, pending, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, notInterestedTask);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
