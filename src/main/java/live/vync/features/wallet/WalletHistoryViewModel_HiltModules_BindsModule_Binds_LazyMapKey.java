/*
 * Dagger-generated holder for WalletHistoryViewModel's lazy binds-module map key, holding only
 * lazyClassKey.
 */
package live.vync.features.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class WalletHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyClassKey = 0;
}
