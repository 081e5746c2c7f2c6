/*
 * Installed in the singleton component, so any singleton can inject the lambda that returns epoch
 * milliseconds.
 */
package live.vync.core.account

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Wires the `() -> Long` clock [AddAccountCoordinator] depends on. */
@Module
@InstallIn(SingletonComponent::class)
object AddAccountModule {
    /**
     * Unscoped, and each call reads the clock again, so recovery timestamps reflect when they run,
     * not when injected.
     */
    @Provides
    fun provideAddAccountNow(): () -> Long = { System.currentTimeMillis() }
}
