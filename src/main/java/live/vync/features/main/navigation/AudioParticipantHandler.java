/*
 * Routes an AudioParticipantInfo to one of two MainTabNavigatorKt handlers, and both receive the
 * same manager and repository bound at construction. Selector 0 binds the participant. Any other
 * value runs the info-updated handler.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.repository.CylaRaRepository;

public final class AudioParticipantHandler implements Function1 {
    public final int selector;
    public final CylaRaManager manager;
    public final CylaRaRepository repository;

    public AudioParticipantHandler(CylaRaManager cylaRaManager, CylaRaRepository cylaRaRepository, int selector) {
        this.selector = selector;
        this.manager = cylaRaManager;
        this.repository = cylaRaRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object participantInfo) {
        // Both branches cast the argument to AudioParticipantInfo. Another type throws
        // ClassCastException, while a null is passed on to the handler.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.bindAudioParticipant(this.manager, this.repository, (AudioParticipantInfo) participantInfo);
            default:
                return MainTabNavigatorKt.onParticipantInfoUpdated(this.manager, this.repository, (AudioParticipantInfo) participantInfo);
        }
    }
}
