/*
 * Marks, through IdentifierNameString, the lazy class key of the BindsModule map binding for
 * ChatSettingsViewModel; defaultKey is a fixed zero.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class ChatSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int defaultKey = 0;
}
