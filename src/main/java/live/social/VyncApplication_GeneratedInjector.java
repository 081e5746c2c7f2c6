/*
 * Hilt entry point in the singleton component, through which the generated base class injects
 * VyncApplication's @Inject fields.
 */
package live.social;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VyncApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface VyncApplication_GeneratedInjector {
  void injectVyncApplication(VyncApplication vyncApplication);
}
