/*
 * Zero-argument action that sends the user to a community route. The variant picks a route prefix,
 * and RouteNavigation.navigateWithId receives the navigate function, that prefix and the stored
 * community id. Several variants share one prefix. Any variant outside 0 to 11 calls navigate with
 * the bare id instead.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.RouteNavigation;

public final class NavigateRouteAction implements Function0 {
    /**
     * Variants 0, 1, 2 and 5 use the overview editor prefix, and 3 and 6 the purpose editor.
     * Variants 4 and 7 use the social-links editor, 8 and 10 settings, and 9 and 11 search.
     */
    public final int variant;
    /**
     * navigate is called through navigateWithId for variants 0 to 11, and directly with the raw
     * community id otherwise.
     */
    public final Function1 navigate;
    public final String communityId;

    /**
     * The variant comes last in the argument list. A number outside 0 to 11 selects the default
     * branch.
     */
    public NavigateRouteAction(Function1 navigate, String communityId, int variant) {
        this.variant = variant;
        this.navigate = navigate;
        this.communityId = communityId;
    }

    @java.lang.Override()
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    String communityId = this.communityId;
                    // Each prefix ends with a slash. The id is handed to navigateWithId separately
                    // rather than appended here.
                    RouteNavigation.navigateWithId(navigate, "edit_community_overview/", communityId);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "edit_community_overview/", communityId);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "edit_community_overview/", communityId);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "edit_community_purpose/", communityId);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "edit_community_social_links/", communityId);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "edit_community_overview/", communityId);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "edit_community_purpose/", communityId);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "edit_community_social_links/", communityId);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "community_settings/", communityId);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "community_search/", communityId);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "community_settings/", communityId);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    String communityId = this.communityId;
                    RouteNavigation.navigateWithId(navigate, "community_search/", communityId);
                    return Unit.INSTANCE;
                }
            // No prefix is used here: navigate receives communityId itself.
            default:
                {
                    navigate.invoke(this.communityId);
                    return Unit.INSTANCE;
                }
        }
    }
}
