/*
 * Ranks three roles (HOST 0, COHOST 1, SPEAKER 2) and tests whether a role is HOST or COHOST.
 */
package live.social.features.cylara;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import live.vync.features.cylara.models.CylaRaRole;

public abstract class CylaRaRoleKt {
    public static final Map roleRanks = MapsKt.mapOf(TuplesKt.to(CylaRaRole.HOST, 0), TuplesKt.to(CylaRaRole.COHOST, 1), TuplesKt.to(CylaRaRole.SPEAKER, 2));

    /**
     * Null, or any role other than these two, returns false.
     */
    public static final boolean isHostOrCohost(CylaRaRole cylaRaRole) {
        return cylaRaRole == CylaRaRole.HOST || cylaRaRole == CylaRaRole.COHOST;
    }
}
