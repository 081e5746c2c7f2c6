/*
 * Packs five single-argument callbacks that share one CylaRaManager and CylaRaRepository into a
 * single Function1 type, choosing among them by a fixed id. invoke casts its argument to the type
 * that id expects, passes the manager, repository and argument to a MainTabNavigatorKt function,
 * and returns that function's result unchanged.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.repository.CylaRaRepository;

/**
 * Binds one CylaRaManager and CylaRaRepository pair to a single-argument callback. Ids 0 and
 * 1 expect an AudioParticipantInfo; 2, 3 and every other id expect a Boolean.
 */
public final class AudioParticipantLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final CylaRaManager manager;
    public final CylaRaRepository repository;

    /**
     * All three fields are final, so an instance always takes the same branch with the same
     * captured pair.
     */
    public AudioParticipantLambda(CylaRaManager manager, CylaRaRepository repository, int id) {
        this.id = id;
        this.manager = manager;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // An argument of the wrong type fails with ClassCastException here, when the
                // callback is called, not when the instance is built.
                AudioParticipantInfo it = (AudioParticipantInfo) obj;
                return MainTabNavigatorKt.joinAudioParticipant(this.manager, this.repository, it);
            case 1:
                AudioParticipantInfo it2 = (AudioParticipantInfo) obj;
                return MainTabNavigatorKt.leaveCylaRaOverlay(this.manager, this.repository, it2);
            case 2:
                return MainTabNavigatorKt.applyCylaRaToggle(this.manager, this.repository, (Boolean) obj);
            case 3:
                return MainTabNavigatorKt.updateCylaRaFlag(this.manager, this.repository, (Boolean) obj);
            default:
                // Any id other than 0 to 3, negative ones included, lands here; an id of 7, for
                // example, forwards to onCylaRaMuteChanged.
                return MainTabNavigatorKt.onCylaRaMuteChanged(this.manager, this.repository, (Boolean) obj);
        }
    }
}
