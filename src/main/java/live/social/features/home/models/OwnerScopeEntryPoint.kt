/*
 * Hilt entry point on the singleton component, exposing the OwnerScope binding where constructor
 * injection is unavailable.
 */
package live.social.features.home.models

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.core.database.OwnerScope

@EntryPoint
@InstallIn(SingletonComponent::class)
interface OwnerScopeEntryPoint {
    fun ownerScope(): OwnerScope
}
