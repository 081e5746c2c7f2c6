/*
 * Declares an empty Hilt entry point, installed in the singleton component and generated for
 * ChatNotificationActionReceiver.
 */
package live.vync.features.notifications.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatNotificationActionReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ChatNotificationEntryPoint {
}
