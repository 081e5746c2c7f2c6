/*
 * Empty entry-point interface installed in the singleton component for RoomPipActionReceiver. The
 * base receiver casts the component to this type.
 */
package live.vync.features.cylara.pip;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RoomPipActionReceiver.class
)
@GeneratedEntryPoint
public interface RoomPipEntryPoint {
}
