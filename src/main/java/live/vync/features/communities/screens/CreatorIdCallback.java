/*
 * Zero-argument click callback that reports a community's creator. It passes the stored community
 * key and the creator's id to a two-argument handler, then returns Unit.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.profile.models.Community;
import live.vync.features.profile.models.CommunityCreator;

/**
 * The variant only picks a switch branch, and both branches do the same work, so any value gives
 * the same result.
 */
public final class CreatorIdCallback implements Function0 {
    public final int variant;
    public final Function2 onCreatorSelected;
    public final String communityKey;
    public final Community community;

    public CreatorIdCallback(Function2 onCreatorSelected, String communityKey, Community community, int variant) {
        this.variant = variant;
        this.onCreatorSelected = onCreatorSelected;
        this.communityKey = communityKey;
        this.community = community;
    }

    @java.lang.Override()
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    CommunityCreator creator = community.getCreator();
                    String id;
                    // A missing creator and a null id both become the empty string, so the handler
                    // gets a non-null id.
                    if (creator == null || (id = creator.getId()) == null) {
                        id = "";
                    }
                    // The key goes first and the id second. The handler's return value is dropped.
                    onCreatorSelected.invoke(communityKey, id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CommunityCreator creator = community.getCreator();
                    String id;
                    if (creator == null || (id = creator.getId()) == null) {
                        id = "";
                    }
                    onCreatorSelected.invoke(communityKey, id);
                    return Unit.INSTANCE;
                }
        }
    }
}
