/*
 * Empty interface installed in the service component; Hilt_VideoPlaybackService casts its
 * component to it in onCreate before reaching the application component.
 */
package live.vync.core.media.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = VideoPlaybackService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface VideoPlaybackServiceEntryPoint {
}
