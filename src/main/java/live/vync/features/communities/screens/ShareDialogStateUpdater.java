/*
 * Fills a set of Compose states with a share id, community name, description and flag in one of
 * two argument layouts, chosen by kind, then sets the last state to true. Both branches build the
 * share id from the same prefix and the community key, so callers must pass the states in the
 * order their kind expects.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.models.Community;

// Field names follow kind 0; kind 1 fills the same states in a different order.
public final class ShareDialogStateUpdater implements Function0 {
    public final int kind;
    public final String communityKey;
    public final Community community;
    public final MutableState shareIdState;
    public final MutableState nameState;
    public final MutableState descriptionState;
    public final MutableState flagState;
    public final MutableState visibleState;

    public ShareDialogStateUpdater(String communityKey, Community community, MutableState shareIdState, MutableState nameState, MutableState descriptionState, MutableState flagState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.communityKey = communityKey;
        this.community = community;
        this.shareIdState = shareIdState;
        this.nameState = nameState;
        this.descriptionState = descriptionState;
        this.flagState = flagState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Example: a key of 42 gives community_share_42; a null key is appended as the
                // text null by Java string concatenation.
                String shareId = "community_share_" + this.communityKey;
                this.shareIdState.setValue(shareId);
                Community community = this.community;
                String description = "";
                String name;
                // A null community or a null name becomes an empty string, and the description
                // falls back the same way, so neither state receives null in this branch.
                if (community == null || (name = community.getName()) == null) {
                    name = "";
                }
                this.nameState.setValue(name);
                if (community != null) {
                    String communityDescription = community.getDescription();
                    if (communityDescription != null) {
                        description = communityDescription;
                    }
                }
                this.descriptionState.setValue(description);
                // The flag is cleared before visibility is set to true.
                this.flagState.setValue(false);
                this.visibleState.setValue(true);
                break;
            }
            default: {
                // In this layout the first state gets false, the second the share id, the third
                // the name and the fourth the description, or an empty string if it is null.
                this.shareIdState.setValue(false);
                String shareId = "community_share_" + this.communityKey;
                this.nameState.setValue(shareId);
                Community community = this.community;
                // This branch expects a non-null community, since getName is called on it
                // directly, and the name is stored as returned, null included.
                this.descriptionState.setValue(community.getName());
                String description = community.getDescription();
                this.flagState.setValue(description == null ? "" : description);
                this.visibleState.setValue(true);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
