/*
 * Click callbacks that pass the held Community's id onward. Variant 0 gives onClick, the route
 * prefix "community_settings/" and the id to MoleculeHelpers.navigateToRoute. Variants 1 to 4 and
 * any other value call onClick with the id itself. The id is read through getId each time invoke
 * runs, not when the object is built.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.profile.models.Community;

public final class CommunityIdClickAction implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final Community community;

    public CommunityIdClickAction(Function1 onClick, Community community, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.community = community;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    String id = community.getId();
                    // Only this variant adds a route prefix. How the prefix and the id are joined
                    // is decided inside navigateToRoute.
                    MoleculeHelpers.navigateToRoute(onClick, "community_settings/", id);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String id = community.getId();
                    // Variants 1 through 4 and the default case all make this same direct call
                    // with the raw id.
                    onClick.invoke(id);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String id = community.getId();
                    onClick.invoke(id);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String id = community.getId();
                    onClick.invoke(id);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    String id = community.getId();
                    onClick.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = community.getId();
                    onClick.invoke(id);
                    return Unit.INSTANCE;
                }
        }
    }
}
