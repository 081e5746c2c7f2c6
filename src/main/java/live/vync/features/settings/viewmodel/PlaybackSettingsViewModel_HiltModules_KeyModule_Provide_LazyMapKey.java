/*
 * Holds one int constant, always 0, under Dagger's IdentifierNameString marker, and has no other
 * members.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class PlaybackSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideLazyMapKeyValue = 0;
}
