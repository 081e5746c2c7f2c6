/*
 * Declares an empty Hilt entry point, installed in ServiceComponent and tied through
 * @OriginatingElement to LivestreamService.
 */
package app.livestream.control;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import live.vync.features.livestream.service.LivestreamService;

@OriginatingElement(topLevelClass = LivestreamService.class)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface Hilt_LivestreamService_GeneratedInjector {
}
