/*
 * Marker interface with no methods, installed in Hilt's singleton component and tied by annotation
 * to VyncApplication.
 */
package live.social;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = VyncApplication.class)
@GeneratedEntryPoint
public interface HiltEntryPoint {
}
