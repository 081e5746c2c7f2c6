/*
 * Row-scope content lambda for a community top bar, used in two ways. Variant 0 comes from the
 * constructor that takes a Function0 and calls CommunityEditScaffoldKt.topBarRowContent with that
 * action and both flags. Variant 1 comes from the constructor that takes a Community and calls
 * CommunitySettingsScreenKt.settingsTopBarRowContent with both flags and the community.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.profile.models.Community;

public final class RowContentLambda implements Function3 {
    public final int variant;
    /**
     * Holds a Function0 in variant 0 and a Community in variant 1. The casts in invoke rely on the
     * variant matching the constructor that was used.
     */
    public final Object topBarAction;
    public final boolean isPrivileged;
    public final boolean isActive;

    public RowContentLambda(boolean isPrivileged, boolean isActive, Community community) {
        variant = 1;
        this.isPrivileged = isPrivileged;
        this.isActive = isActive;
        this.topBarAction = community;
    }

    public RowContentLambda(Function0 topBarAction, boolean isPrivileged, boolean isActive) {
        variant = 0;
        this.topBarAction = topBarAction;
        this.isPrivileged = isPrivileged;
        this.isActive = isActive;
    }

    @java.lang.Override()
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 is the row scope, p2 the composer and p3 the boxed change flags. A null p3 throws
        // when it is unboxed.
        switch (variant) {
            case 0:
                {
                    Function0 topBarAction = (Function0) this.topBarAction;
                    RowScope scope = (RowScope) p1;
                    Composer composer = (Composer) p2;
                    int changed = (Integer) p3;
                    return CommunityEditScaffoldKt.topBarRowContent(topBarAction, isPrivileged, isActive, scope,
                            composer, changed);
                }
            default:
                {
                    Community community = (Community) this.topBarAction;
                    RowScope scope = (RowScope) p1;
                    Composer composer = (Composer) p2;
                    int changed = (Integer) p3;
                    return CommunitySettingsScreenKt.settingsTopBarRowContent(isPrivileged, isActive, community,
                            scope, composer, changed);
                }
        }
    }
}
