/*
 * Declares the Context-scoped preferences DataStore that LastReactionStore reads and writes.
 */
package live.vync.features.livestream.reactions

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.livestreamReactionDataStore by preferencesDataStore(name = "livestream_reaction_prefs")
