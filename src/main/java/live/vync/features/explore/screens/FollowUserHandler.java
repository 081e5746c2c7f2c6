/*
 * Handles a follow click on an explore user. A click is ignored when the user's id is already in
 * the in-flight set, or when the user is already followed, judged by the override map first and
 * isFollowing second. Otherwise the id is marked in flight and the follow flag is set to true
 * before the request. The follow task is then launched with the repository, the previous override,
 * the context, the source tag and both states.
 */
package live.vync.features.explore.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.explore.models.ExploreUser;
import live.vync.features.profile.repository.ProfileRepository;

import kotlinx.coroutines.CoroutineScope;

public final class FollowUserHandler implements Function1 {
    public final CoroutineScope $this_ExploreScreen;
    public final MutableState $userActionInFlight$delegate;
    public final MutableState $userFollowState$delegate;
    public final ProfileRepository $profileRepository;
    public final Context $context;
    public final String $sourceTag;

    public FollowUserHandler(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, ProfileRepository profileRepository, Context context, String str) {
        this.$this_ExploreScreen = coroutineScope;
        this.$userActionInFlight$delegate = mutableState;
        this.$userFollowState$delegate = mutableState2;
        this.$profileRepository = profileRepository;
        this.$context = context;
        this.$sourceTag = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ExploreUser exploreUser = (ExploreUser) obj;
        MutableState mutableState = this.$userActionInFlight$delegate;
        // A request for this user is still marked in flight, so a repeated click does nothing.
        if (((Set) mutableState.getValue()).contains(exploreUser.getId())) {
            return Unit.INSTANCE;
        }
        MutableState mutableState2 = this.$userFollowState$delegate;
        Boolean current = (Boolean) ((Map) mutableState2.getValue()).get(exploreUser.getId());
        // only users that are not followed yet can be followed
        if (current != null ? !current.booleanValue() : !exploreUser.isFollowing()) {
            mutableState.setValue(SetsKt.plus((Set) mutableState.getValue(), exploreUser.getId()));
            // Read after the in-flight update, which does not touch this map, so it still holds
            // the pre-click override or null.
            Boolean previous = (Boolean) ((Map) mutableState2.getValue()).get(exploreUser.getId());
            // A new map is assigned so that Compose readers see the change; the card shows the
            // user as followed straight away.
            mutableState2.setValue(MapsKt.plus((Map) mutableState2.getValue(), TuplesKt.to(exploreUser.getId(), Boolean.TRUE)));
            ExploreScreenKt$ExploreScreen$handleFollowClick$1$1$1 followTask = new ExploreScreenKt$ExploreScreen$handleFollowClick$1$1$1(this.$profileRepository, exploreUser, previous, this.$context, this.$sourceTag, mutableState2, mutableState, null);
            BuildersKt.launch(this.$this_ExploreScreen, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, followTask);
        }
        return Unit.INSTANCE;
    }
}
