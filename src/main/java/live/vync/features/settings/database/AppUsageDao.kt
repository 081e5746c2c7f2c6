/*
 * Declares the storage operations for app usage session rows: suspending lookups by date or date
 * range, a Flow that re-emits a date range, aggregate totals with per-date, per-hour and
 * per-weekday stats, the single open session, and insert, update and delete.
 */
package live.vync.features.settings.database

import kotlinx.coroutines.flow.Flow

interface AppUsageDao {
    
    suspend fun getUsageByDate(date: String): List<AppUsageEntity>
    
    suspend fun getUsageByDateRange(startDate: String, endDate: String): List<AppUsageEntity>
    
    fun getUsageByDateRangeFlow(startDate: String, endDate: String): Flow<List<AppUsageEntity>>
    
    suspend fun getActiveSession(): AppUsageEntity?
    
    suspend fun getDailyUsageStats(startDate: String, endDate: String): List<DailyUsageStats>
    
    suspend fun getHourlyUsageStats(startDate: String, endDate: String): List<HourlyUsageStats>
    
    suspend fun getWeeklyUsageStats(startDate: String, endDate: String): List<WeeklyUsageStats>
    
    /**
     * Nullable because the implementation returns null, not zero, when no finished session falls
     * on the date.
     */
    suspend fun getTotalUsageForDate(date: String): Long?
    
    suspend fun getTotalUsageForDateRange(startDate: String, endDate: String): Long?
    
    suspend fun getSessionCountForDate(date: String): Int
    
    suspend fun getTotalUsageCount(): Int
    
    suspend fun insertUsage(usage: AppUsageEntity)
    
    suspend fun updateUsage(usage: AppUsageEntity)
    
    suspend fun deleteOldUsage(date: String)
}
