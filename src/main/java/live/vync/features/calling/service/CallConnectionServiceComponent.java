/*
 * Hilt entry-point interface installed in the service component for CallConnectionService; it
 * declares no methods and is the type the injecting base class casts its component to.
 */
package live.vync.features.calling.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = ServiceComponent.class)
@OriginatingElement(topLevelClass = CallConnectionService.class)
@GeneratedEntryPoint
public interface CallConnectionServiceComponent {
}
