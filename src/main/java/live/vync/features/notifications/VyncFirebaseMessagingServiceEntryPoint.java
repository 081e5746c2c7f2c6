/*
 * Empty Hilt entry point installed in ServiceComponent; Hilt_VyncFirebaseMessagingService casts
 * its generated component to this type during onCreate.
 */
package live.vync.features.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = VyncFirebaseMessagingService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface VyncFirebaseMessagingServiceEntryPoint {
}
