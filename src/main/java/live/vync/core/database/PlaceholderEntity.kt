package live.vync.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Minimal Room entity for the `placeholder` table. */
@Entity(tableName = "placeholder")
data class PlaceholderEntity(
    @PrimaryKey val id: String = "placeholder"
)
