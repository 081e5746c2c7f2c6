package live.vync.core.outbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for members injection of OutboxService.
 */
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = OutboxService.class)
@GeneratedEntryPoint
public interface OutboxServiceEntryPoint {
}
