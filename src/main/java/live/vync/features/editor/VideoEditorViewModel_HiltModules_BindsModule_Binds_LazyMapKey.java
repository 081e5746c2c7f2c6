/*
 * Declares one constant, KEY_ID, equal to 0, under Dagger's IdentifierNameString annotation.
 */
package live.vync.features.editor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class VideoEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY_ID = 0;
}
