/*
 * Shares a community link from a click. It picks an identifier for the community, passes it with
 * the community name to ShareHelper, and then sets the captured visibility state to false.
 */
package live.vync.features.communities.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.core.utils.ShareHelper;
import live.vync.features.profile.models.Community;

public final class ShareCommunityLinkAction implements Function0 {
    public final Community community;
    public final String communityKey;
    public final Context context;
    public final MutableState visibleState;

    public ShareCommunityLinkAction(Community community, String communityKey, Context context, MutableState visibleState) {
        this.community = community;
        this.communityKey = communityKey;
        this.context = context;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        Community community = this.community;
        String str = null;
        // Identifier order is short name, then slug, then the key given at construction; a null
        // community goes straight to the key.
        String shortName = community != null ? community.getShortName() : null;
        if (shortName == null) {
            shortName = community != null ? community.getSlug() : null;
            if (shortName == null) {
                shortName = this.communityKey;
            }
        }
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        Context context = this.context;
        // A null community or a null name sends an empty string as the name instead of null.
        String name = (community == null || (str = community.getName()) == null) ? "" : str;
        shareHelper.shareCommunityText(context, shortName, name);
        // Cleared only after shareCommunityText returns, so if that call throws, the state stays
        // true.
        this.visibleState.setValue(false);
        return Unit.INSTANCE;
    }
}
