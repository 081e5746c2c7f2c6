/*
 * A service-scoped component that takes only the app component and declares itself as the entry
 * point or component type for seven services, covering video playback, outbox, CylaRa, calling,
 * livestream, chat send and Firebase messaging. It adds no bindings of its own. The one injection
 * method it shows fills in CallConnectionService's repository from the app-level provider.
 */
package live.social;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.livestream.control.LivestreamServiceEntryPoint;
import live.vync.core.media.service.VideoPlaybackServiceEntryPoint;
import live.vync.core.outbox.OutboxServiceEntryPoint;
import live.vync.features.cylara.service.CylaRaServiceEntryPoint;
import live.vync.features.calling.repository.CallRepository;
import live.vync.features.calling.service.CallConnectionService;
import live.vync.features.calling.service.CallConnectionService_MembersInjector;
import live.vync.features.calling.service.CallConnectionServiceComponent;
import live.vync.features.messaging.send.ChatSendServiceEntryPoint;
import live.vync.features.notifications.VyncFirebaseMessagingServiceEntryPoint;

public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, VideoPlaybackServiceEntryPoint, OutboxServiceEntryPoint, CylaRaServiceEntryPoint, CallConnectionServiceComponent, LivestreamServiceEntryPoint, ChatSendServiceEntryPoint, VyncFirebaseMessagingServiceEntryPoint {
    /**
     * Holds the same reference as appComponent; both are set from the one constructor argument.
     */
    public final AppComponent singletonComponent;

    // The same component under the name the other services' Hilt_ bases read.
    public final AppComponent appComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.singletonComponent = appComponent;
        this.appComponent = appComponent;
    }

    /**
     * Only the call repository is set, and it is obtained by one get() call on the singleton
     * component's provider at the time of injection.
     */
    public void injectCallService(CallConnectionService callService) {
        CallConnectionService_MembersInjector.injectCallRepository(callService, (CallRepository) singletonComponent.callRepositoryProvider.get());
    }
}
