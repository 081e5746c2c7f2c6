/*
 * Dagger members injector for RoomPipActionReceiver that writes a CylaRaManager and a
 * CylaRaRepository into its fields. The static inject methods each assign one field directly and
 * are also called from the Hilt base receiver. injectMembers calls get on each provider and
 * applies both values.
 */
package live.vync.features.cylara.pip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

@DaggerGenerated
@QualifierMetadata
public final class RoomPipActionReceiver_MembersInjector implements MembersInjector<RoomPipActionReceiver> {
    private final Provider<CylaRaManager> cylaRaManagerProvider;

    private final Provider<CylaRaRepository> cylaRaRepositoryProvider;

    /**
     * The constructor is private, so instances come only from create.
     */
    private RoomPipActionReceiver_MembersInjector(Provider<CylaRaManager> cylaRaManagerProvider, Provider<CylaRaRepository> cylaRaRepositoryProvider) {
        this.cylaRaManagerProvider = cylaRaManagerProvider;
        this.cylaRaRepositoryProvider = cylaRaRepositoryProvider;
    }

    public static MembersInjector<RoomPipActionReceiver> create(Provider<CylaRaManager> cylaRaManagerProvider, Provider<CylaRaRepository> cylaRaRepositoryProvider) {
        return new RoomPipActionReceiver_MembersInjector(cylaRaManagerProvider, cylaRaRepositoryProvider);
    }

    /**
     * The annotation records the fully qualified name of the field this method assigns.
     */
    @InjectedFieldSignature("live.vync.features.cylara.pip.RoomPipActionReceiver.cylaRaManager")
    public static void injectCylaRaManager(RoomPipActionReceiver instance, CylaRaManager cylaRaManager) {
        // This is a direct field write, so the receiver's field must be accessible from this
        // package.
        instance.cylaRaManager = cylaRaManager;
    }

    @InjectedFieldSignature("live.vync.features.cylara.pip.RoomPipActionReceiver.cylaRaRepository")
    public static void injectCylaRaRepository(RoomPipActionReceiver instance, CylaRaRepository cylaRaRepository) {
        instance.cylaRaRepository = cylaRaRepository;
    }

    @Override
    public void injectMembers(RoomPipActionReceiver instance) {
        // The manager is injected first, then the repository. Each call to get asks its provider
        // for a value at that moment.
        injectCylaRaManager(instance, cylaRaManagerProvider.get());
        injectCylaRaRepository(instance, cylaRaRepositoryProvider.get());
    }
}
