/*
 * A Dagger-generated abstract holder for a lazy map key, declaring one constant keyId of zero.
 */
package live.vync.features.messaging.documents;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class DocumentViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int keyId = 0;
}
