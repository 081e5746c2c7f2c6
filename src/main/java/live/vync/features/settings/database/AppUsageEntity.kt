/*
 * Defines the Room table row for one app usage session; an id left at 0 is assigned by the
 * database on insert.
 */
package live.vync.features.settings.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_usage")
data class AppUsageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val startTime: Long,
    val endTime: Long? = null,
    val duration: Long = 0,
    val date: String,
    val hour: Int,
    val dayOfWeek: Int,
    val isDndTime: Boolean = false    // Whether this session was during DND
)
