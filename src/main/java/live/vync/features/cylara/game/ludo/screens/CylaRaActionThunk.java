/*
 * Wraps one CylaRaManager and a numeric selector into a Kotlin no-argument function, so one class
 * serves as many callbacks. Each invoke reads classId and does one of three things: stops
 * playback, reads a snapshot or field of the manager's current state, or passes the manager to a
 * MainTabNavigatorKt helper and returns its result.
 */
package live.vync.features.cylara.game.ludo.screens;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.manager.CylaRaState;
import live.vync.features.cylara.models.CylaRaRole;
import live.vync.features.main.navigation.MainTabNavigatorKt;

/**
 * No-argument lambda over an {@link CylaRaManager}; {@code classId} selects the action or query.
 */
public final class CylaRaActionThunk implements Function0 {

    /**
     * Fixed at construction; ids 0 to 13 have their own branch, and any other value, including a
     * negative one, falls through to the mute helper.
     */
    public final int classId;
    public final CylaRaManager manager;

    public CylaRaActionThunk(CylaRaManager manager, int classId) {
        this.classId = classId;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int i = classId;
        CylaRaManager cylaRaManager = manager;
        // Ids 0 to 3 all call stopPlayback and return Unit.
        switch (i) {
            case 0:
                cylaRaManager.stopPlayback();
                return Unit.INSTANCE;
            case 1:
                cylaRaManager.stopPlayback();
                return Unit.INSTANCE;
            case 2:
                cylaRaManager.stopPlayback();
                return Unit.INSTANCE;
            case 3:
                cylaRaManager.stopPlayback();
                return Unit.INSTANCE;
            case 4:
                // Snapshot taken under the map's lock
                synchronized (cylaRaManager.participantsById) {
                    // Builds a new list from the values, so the caller can iterate it after the
                    // lock is released.
                    return CollectionsKt.toList(cylaRaManager.participantsById.values());
                }
            case 5:
                return ((CylaRaState) cylaRaManager.stateFlow.getValue()).currentParticipantId;
            case 6:
                // Returns a Boolean that is true only when the current user's role is HOST.
                return ((CylaRaState) cylaRaManager.stateFlow.getValue()).currentUserRole == CylaRaRole.HOST;
            case 7:
                return MainTabNavigatorKt.resumeCylaRa(cylaRaManager);
            case 8:
                return MainTabNavigatorKt.stopCylaRaManager(cylaRaManager);
            case 9:
                return MainTabNavigatorKt.stopCylaRaStreaming(cylaRaManager);
            case 10:
                return MainTabNavigatorKt.releaseCylaRaManager(cylaRaManager);
            case 11:
                return MainTabNavigatorKt.stopCylaRaExpandedPlayback(cylaRaManager);
            case 12:
                return MainTabNavigatorKt.leaveCylaRa(cylaRaManager);
            case 13:
                return MainTabNavigatorKt.closeCylaRa(cylaRaManager);
            default:
                return MainTabNavigatorKt.muteCylaRa(cylaRaManager);
        }
    }
}
