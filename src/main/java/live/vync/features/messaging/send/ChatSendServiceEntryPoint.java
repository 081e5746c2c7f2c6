/*
 * Empty entry point installed in the service component. Hilt_ChatSendService casts its component
 * to this type before injecting the coordinator.
 */
package live.vync.features.messaging.send;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ChatSendService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ChatSendServiceEntryPoint {
}
