/*
 * Wraps a captured User as a composable body for one of two places, chosen by kind at
 * construction: a person row on the community people screen or the user header of the profile
 * collapsing bar.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;
import live.vync.features.profile.components.ProfileCollapsingBarKt;

public final class UserCardDispatcher implements Function2 {
    public final int kind;
    public final User user;

    public UserCardDispatcher(User user, int kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 gives the person row; every other kind, not just 1, gives the profile
        // header, and the second argument must be an Integer.
        switch (this.kind) {
            case 0:
                return CommunityPeopleScreenKt.personRowContent(user, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ProfileCollapsingBarKt.userHeaderContent(user, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
