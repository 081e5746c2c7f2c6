/*
 * Wraps four role-based composables as Function2 for recomposition. The variant picks the target,
 * and invoke passes the stored role, the Composer and the stored changed flags.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.feed.reports.CommunityRole;
import live.vync.features.profile.components.MyCommunitiesComponents;

public final class SectionComposableLambda implements Function2 {
    public final int variant;
    public final CommunityRole role;
    public final int changedFlags;

    /**
     * The constructor takes the changed flags before the variant, the opposite of the field order.
     */
    public SectionComposableLambda(CommunityRole communityRole, int i, int i2) {
        this.variant = i2;
        this.role = communityRole;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored; the flags always come from the value captured at
        // construction.
        switch (this.variant) {
            case 0:
                return CommunityPeopleScreenKt.RoleHeaderRecompose(this.role, (Composer) obj, this.changedFlags);
            case 1:
                return CommunitySettingsScreenKt.RoleSectionRecompose(this.role, (Composer) obj, this.changedFlags);
            case 2:
                return MyCommunitiesComponents.RolePillRecompose(this.role, (Composer) obj, this.changedFlags);
            // Variant 3 and any unknown variant reach RolePillScopeUpdate.
            default:
                return MyCommunitiesComponents.RolePillScopeUpdate(this.role, (Composer) obj, this.changedFlags);
        }
    }
}
