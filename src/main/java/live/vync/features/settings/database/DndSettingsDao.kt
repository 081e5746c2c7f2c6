/*
 * Declares Room access to the single settings row with id 1: a one-shot read, an observed read, a
 * replacing insert and an update.
 */
package live.vync.features.settings.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface DndSettingsDao {
    @Query("SELECT * FROM dnd_settings WHERE id = 1")
    suspend fun getSettings(): DndSettingsEntity?

    @Query("SELECT * FROM dnd_settings WHERE id = 1")
    fun getSettingsFlow(): Flow<DndSettingsEntity?>

    /**
     * REPLACE lets the first save create row 1 and each later save overwrite it instead of failing
     * on the duplicate key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettings(settings: DndSettingsEntity)

    @Update
    suspend fun updateSettings(settings: DndSettingsEntity)
}
