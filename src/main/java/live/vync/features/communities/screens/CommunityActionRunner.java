/*
 * Holds nine no-argument callbacks for community and feed screens behind one Function0. The
 * variant selects the branch in invoke, and the two Object fields are cast to that branch's types.
 * Most branches forward one stored value to a view model method or a stored Function1. Others
 * share a community, leave a community after hiding its confirmation, or conditionally open a
 * restricted dialog. Every branch returns Unit.
 */
package live.vync.features.communities.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.ShareHelper;
import live.vync.features.communities.viewmodel.CommunitiesViewModel;
import live.vync.features.communities.viewmodel.CommunityDetailViewModel;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel2;
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;
import live.social.features.home.models.Feed;
import live.vync.features.profile.models.Community;
import app.feed.reports.CommunityRole;

public final class CommunityActionRunner implements Function0 {
    public final int variant;
    public final Object target;
    public final Object argument;

    public CommunityActionRunner(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Fixes variant 1, storing the community in argument and the context in target, the reverse of
     * the parameter order.
     */
    public CommunityActionRunner(Community community, Context context) {
        this.variant = 1;
        this.argument = community;
        this.target = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CommunitiesViewModel viewModel = (CommunitiesViewModel) this.target;
                Community it = (Community) this.argument;
                viewModel.unfollowCommunity(it.getId());
                return Unit.INSTANCE;
            case 1:
                Community community = (Community) this.argument;
                Context context = (Context) this.target;
                // The share handle falls back from short name to slug to id. For example, a null
                // short name with slug "x" shares "x", while the display name is always passed
                // separately.
                String shortName = community.getShortName();
                if (shortName == null) {
                    shortName = community.getSlug();
                    if (shortName == null) {
                        shortName = community.getId();
                    }
                }
                ShareHelper.instance.shareCommunityText(context, shortName, community.getName());
                return Unit.INSTANCE;
            case 2:
                Function1 onSearchChange = (Function1) this.target;
                MutableState searchText$delegate = (MutableState) this.argument;
                // The search state is read when invoke runs, so the callback gets the current
                // text, not the text at construction.
                String p0 = (String) searchText$delegate.getValue();
                onSearchChange.invoke(p0);
                return Unit.INSTANCE;
            case 3:
                CommunityDetailViewModel viewModel2 = (CommunityDetailViewModel) this.target;
                String str = (String) this.argument;
                viewModel2.selectItem(str);
                return Unit.INSTANCE;
            case 4:
                // Variants 4 and 5 only forward the stored argument to the stored function,
                // unchanged.
                Function1 function1 = (Function1) this.target;
                CommunityModerationViewModel2 communityModerationViewModel2 = (CommunityModerationViewModel2) this.argument;
                function1.invoke(communityModerationViewModel2);
                return Unit.INSTANCE;
            case 5:
                Function1 function12 = (Function1) this.target;
                CommunityRole communityRole = (CommunityRole) this.argument;
                function12.invoke(communityRole);
                return Unit.INSTANCE;
            case 6:
                Function1 onViewAll = (Function1) this.target;
                Feed it2 = (Feed) this.argument;
                // Variant 6 passes the feed's id rather than the feed object.
                onViewAll.invoke(it2.getId());
                return Unit.INSTANCE;
            case 7:
                CommunitySettingsViewModel viewModel3 = (CommunitySettingsViewModel) this.target;
                MutableState showLeaveConfirm$delegate = (MutableState) this.argument;
                // The leave confirmation is hidden before leaveCommunity is called.
                showLeaveConfirm$delegate.setValue(Boolean.FALSE);
                viewModel3.leaveCommunity();
                return Unit.INSTANCE;
            default:
                Function0 onShowRestrictedDialog = (Function0) this.target;
                State isRestricted$delegate = (State) this.argument;
                // Any variant above 7 lands here. The dialog callback runs only when the
                // restricted state is false, and a null state value would throw
                // NullPointerException on unboxing.
                if (!((Boolean) isRestricted$delegate.getValue()).booleanValue()) {
                    onShowRestrictedDialog.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
