/*
 * True only for HOST or COHOST; any other role, or null, gives false.
 */
package live.vync.features.cylara.manager;

import live.vync.features.cylara.models.CylaRaRole;

public final class CylaRaRoleUtils {
    public static boolean isHostOrCohost(CylaRaRole role) {
        return role == CylaRaRole.HOST || role == CylaRaRole.COHOST;
    }
}
