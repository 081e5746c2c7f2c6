/*
 * Dagger-generated holder exposing one public static int constant, key, fixed at 0.
 */
package live.vync.features.chat.voice;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class VoiceCallViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
