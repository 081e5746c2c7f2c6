/*
 * Abstract holder with a single constant, named for the lazy map key of ChatViewModel's
 * binds-module entry. It has no behavior.
 */
package live.vync.features.chat.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
