package live.vync.core.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.core.settings.DeviceSettingsStore

/** Hilt entry point the chat composer reads the device settings (enter key) through. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DeviceSettingsEntryPoint {
    fun deviceSettingsStore(): DeviceSettingsStore
}
