/*
 * Singleton holding an injected database Provider, the OwnerScope and a StorageManager; its body
 * declares only an empty companion object.
 */
package live.vync.core.database

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import live.vync.core.storage.StorageManager

@Singleton
class LegacyOwnerRehomer @Inject constructor(
    private val database: Provider<VyncDatabase>,
    private val ownerScope: OwnerScope,
    private val storage: StorageManager
) {
    companion object
}
