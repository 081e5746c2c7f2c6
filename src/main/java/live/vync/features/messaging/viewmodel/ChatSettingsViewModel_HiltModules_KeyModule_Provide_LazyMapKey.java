/*
 * Marks, through IdentifierNameString, the lazy class key used by KeyModule.provide for
 * ChatSettingsViewModel; defaultKey is a fixed zero.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class ChatSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int defaultKey = 0;
}
