/*
 * Builds a Compose lambda that takes a Composer and an Integer, captures one community and picks
 * its output by classId. The choices are the collapsing-bar name title, the delete-dialog title,
 * the leave-confirmation title and the avatar content of the overview editor.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.communities.screens.EditCommunityOverviewScreenKt;
import live.vync.features.profile.models.Community;

public final class CommunityScreenLambda implements Function2 {
    public final int classId;
    public final Community $currentCommunity;

    public CommunityScreenLambda(Community community, int i) {
        this.classId = i;
        this.$currentCommunity = community;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer cast and mask unboxing happen before the switch, so every case receives
        // them the same way.
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        Community community = this.$currentCommunity;
        // classId 0 to 2 select the first three targets; any other value, including a negative
        // one, selects the avatar content.
        switch (i) {
            case 0:
                return CommunityCollapsingBarComponents.communityNameTitleContent(community, composer, intValue);
            case 1:
                return CommunitySettingsScreenKt.deleteDialogTitle(community, composer, intValue);
            case 2:
                return CommunitySettingsScreenKt.leaveConfirmTitle(community, composer, intValue);
            default:
                return EditCommunityOverviewScreenKt.communityAvatarContent(community, composer, intValue);
        }
    }
}
