/*
 * Declares the single preferences DataStore that holds tutorial spotlight progress.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.tutorialProgressDataStore by preferencesDataStore(name = "vync_cards_tutorial_progress")
