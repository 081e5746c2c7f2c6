/*
 * Holds two fixed ProfileTab sets. MEDIA_TABS holds REPOSTS and MEDIA, and ALL_TABS adds LIKED.
 * getAllTabs returns that same ALL_TABS set object on every call.
 */
package live.vync.features.profile.viewmodel;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class ProfileTabs {
    public static final Set<ProfileTab> MEDIA_TABS = SetsKt.setOf(new ProfileTab[]{ ProfileTab.REPOSTS, ProfileTab.MEDIA });
    public static final Set<ProfileTab> ALL_TABS = SetsKt.setOf(new ProfileTab[]{ ProfileTab.REPOSTS, ProfileTab.MEDIA, ProfileTab.LIKED });

    public static final Set<ProfileTab> getAllTabs() {
        return ALL_TABS;
    }
}
