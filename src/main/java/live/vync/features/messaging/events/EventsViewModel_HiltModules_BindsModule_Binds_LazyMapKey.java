/*
 * Marker class whose constant carries the identifier annotation for a lazy map key.
 */
package live.vync.features.messaging.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class EventsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifier = 0;
}
