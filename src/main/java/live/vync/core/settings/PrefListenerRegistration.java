/*
 * Pairs a preferences object with the listener registered on it, so the pair can be released
 * through try-with-resources.
 */
package live.vync.core.settings;

import android.content.SharedPreferences;

/**
 * Unregisters the data saver listener from the preferences on close.
 */
public final class PrefListenerRegistration implements AutoCloseable {
  public final SharedPreferences preferences;

  public final DataSaverPrefListener listener;

  public PrefListenerRegistration(SharedPreferences preferences, DataSaverPrefListener listener) {
    this.preferences = preferences;
    this.listener = listener;
  }

  @Override
  public final void close() {
    // Removes only this exact listener instance, and other listeners stay registered.
    this.preferences.unregisterOnSharedPreferenceChangeListener(this.listener);
  }
}
