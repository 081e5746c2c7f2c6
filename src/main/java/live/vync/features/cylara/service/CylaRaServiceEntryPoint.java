package live.vync.features.cylara.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point of the service component used to inject CylaRaService.
 */
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = CylaRaService.class)
@GeneratedEntryPoint
public interface CylaRaServiceEntryPoint {
}
