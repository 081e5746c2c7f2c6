/*
 * A Dagger-generated holder that names FeedViewModel's key-module lazy map key; keyId is the
 * constant zero.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class FeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int keyId = 0;
}
