/*
 * Holds the single DND schedule row with id 1, disabled by default, starting at 22:00 and ending
 * at 8:00.
 */
package live.vync.features.settings.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dnd_settings")
data class DndSettingsEntity(
    @PrimaryKey val id: Int = 1,
    val isEnabled: Boolean = false,
    val startHour: Int = 22,
    val startMinute: Int = 0,
    val endHour: Int = 8,
    val endMinute: Int = 0,
    val activeDays: Int = 0,
)
