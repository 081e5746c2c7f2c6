package app.livestream.control;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import live.vync.features.livestream.service.LivestreamService;

/**
 * Hilt entry point of the service component used to inject LivestreamService.
 */
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = LivestreamService.class)
@GeneratedEntryPoint
public interface LivestreamServiceEntryPoint {
}
