/*
 * Runs a foreground service that keeps a live room going in the background. Start intents save the
 * room ID, name and host flag to SharedPreferences, post an ongoing media-style notification, hold
 * a partial wake lock and start a coroutine reconnect loop when the manager is not in a room. The
 * saved room is the state every path checks. Clearing it on stop, leave or a terminal error makes
 * the reconnect loop and sticky restarts find nothing and give up. When retries run out, or the
 * task is swiped away while in a room, an AlarmManager alarm re-sends the start action with the
 * saved values as extras.
 */
package live.vync.features.cylara.service

import timber.log.Timber
import reporting.ErrorReporter
import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.media.app.NotificationCompat.MediaStyle
import dagger.hilt.android.AndroidEntryPoint
import foreground.computeFlags
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.social.MainActivity
import live.social.R
import live.vync.core.media.service.MediaSessionCallback
import live.social.features.cylara.CylaRaException
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.profile.repository.ProfileRepository
/**
 * The injected fields below are filled by the Hilt base class during super.onCreate(), so they can
 * only be used after that call.
 */
@AndroidEntryPoint
class CylaRaService : Hilt_CylaRaService() {

    /**
     * SupervisorJob stops one failed reconnect coroutine from cancelling the scope, so later
     * launches still run; work starts on IO and switches to Main for service and notification
     * calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Inject lateinit var cylaRaManager: CylaRaManager
    @Inject lateinit var cylaRaRepository: CylaRaRepository
    @Inject lateinit var profileRepository: ProfileRepository

    /**
     * Built once on the first foreground start and not reference-counted, so the single release in
     * onDestroy frees it however many acquire paths ran.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Only one reconnect loop runs at a time: attemptReconnectIfNeeded checks isActive before
     * launching, and stop, leave and onDestroy cancel it.
     */
    private var reconnectJob: Job? = null
    /**
     * Created in onCreate and released in onDestroy; buildNotification attaches its token to the
     * MediaStyle of each notification.
     */
    private var mediaSession: MediaSessionCompat? = null

    // Network monitoring
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Stays null when registration throws, which makes onDestroy skip unregistering.
     */
    private var networkCallback: CylaRaNetworkCallback? = null
    
    /**
     * Input to the foreground service type flags; only the camera action sets it, and a failed
     * start with it set resets it to false.
     */
    private var cameraActive: Boolean = false

    companion object {
        /**
         * Every startForeground call uses this ID, so each new session start replaces the shown
         * notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 1002
        private const val CHANNEL_ID = "audio_room_channel_v2"

        /**
         * onStartCommand matches these strings, and this service's own pending intents also use
         * them for the Leave button and the restart alarm.
         */
        private const val ACTION_START_SERVICE = "live.vync.cylara.START"
        private const val ACTION_STOP_SERVICE = "live.vync.cylara.STOP"
        private const val ACTION_LEAVE_ROOM = "live.vync.cylara.LEAVE"
        private const val ACTION_CAMERA_STATE = "live.vync.cylara.CAMERA"

        // Persistence keys
        private const val PREFS_NAME = "audio_room_service"
        /**
         * Keys for the single active room; whether a room counts as active depends only on the ID
         * key.
         */
        private const val KEY_ACTIVE_ROOM_ID = "active_room_id"
        private const val KEY_ACTIVE_ROOM_NAME = "active_room_name"
        private const val KEY_ACTIVE_IS_HOST = "active_is_host"

        /**
         * Returns true when the value is blank or looks like a room ID rather
         * than a user-visible room name.
         */
        fun isValidRoomId(value: String): Boolean {
            // Checks run in order on the trimmed value: blank, a "room-" prefix in any letter
            // case, then 20 or more characters made only of letters, digits, hyphen or underscore,
            // then a UUID pattern. For example "Room-7" and "abcdefghij0123456789" return true,
            // while "Friday chat" returns false because it contains a space and is shorter than 20
            // characters.
            val v = value.trim()
            if (v.isBlank()) return true
            if (v.lowercase().startsWith("room-")) return true
            if (v.length >= 20 && v.all { ch ->
                    ch.isLetterOrDigit() || ch == '-' || ch == '_'
                }
            ) return true
            // UUID shape
            val uuidRegex = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[1-5][0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$")
            // The pattern needs a version digit from 1 to 5 at the start of the third group, and
            // 8, 9, a or b at the start of the fourth group.
            return uuidRegex.matches(v)
        }
    }

    // Lifecycle method: Bind (not used for started services)
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Creates the channel first so any later startForeground has a channel to post to. Next comes
     * the media session, whose token buildNotification reads, and then the default-network
     * callback.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()

        // Media session backing the notification's media style and metadata
        mediaSession = MediaSessionCompat(applicationContext, "AcmeCylaRa").also { session ->
            session.setCallback(MediaSessionCallback(this, 1), null)
            // Made active at once so the session is live before the first notification;
            // updateMediaSession switches it on and off after that.
            session.isActive = true
        }
        
        // Register a default network callback
        if (networkCallback == null) {
            // Without a connectivity service both network fields stay null, and the reconnect loop
            // looks the service up again or assumes internet is available.
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm != null) {
                connectivityManager = cm
                val callback = CylaRaNetworkCallback(this@CylaRaService)
                try {
                    // networkCallback is assigned only after registration succeeds, so a failed
                    // attempt leaves nothing for onDestroy to unregister.
                    cm.registerDefaultNetworkCallback(callback)
                    networkCallback = callback
                } catch (e: Exception) {
                    Timber.tag("CylaRaService")
                    ErrorReporter.warn()
                }
            }
        }
    }

    /**
     * After the system restarts a killed sticky service, the intent is null, and the null branch
     * either resumes from the saved room or stops; an unknown action returns START_NOT_STICKY
     * without stopping the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        when (intent?.action) {
            // Clears the saved room and cancels the restart alarm before stopping, so a running
            // reconnect loop exits at its next check and no restart path finds a room; unlike
            // leave, it does not call leaveRoom.
            ACTION_STOP_SERVICE -> {
                reconnectJob?.cancel()
                clearActiveRoom()
                cancelStartAlarm()
                updateMediaSession(null, isActive = false)
                // STOP_FOREGROUND_REMOVE also takes the notification down, not only the foreground
                // state.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }
            // Sent by the notification's Leave button; it does the same teardown as stop, plus
            // leaveRoom on the manager after local state is cleared.
            ACTION_LEAVE_ROOM -> {
                reconnectJob?.cancel()
                clearActiveRoom()
                cancelStartAlarm()
                updateMediaSession(null, isActive = false)
                cylaRaManager.leaveRoom()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }
            // Camera changes only apply to a room that is already saved; without one the service
            // stops instead of posting a notification.
            ACTION_CAMERA_STATE -> {
                val persisted = restoreActiveRoom()
                if (persisted == null) {
                    stopSelf()
                    return START_NOT_STICKY
                }
                val persistedName = persisted.roomName

                cameraActive = intent.getBooleanExtra("camera_active", false)

                val hasRecord = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                val hasCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                // These flags are only used to test for the camera type bit below;
                // startAudioSession computes its own flags again from the same inputs.
                val flags = computeFlags(Build.VERSION.SDK_INT, hasRecord, cameraActive, hasCamera)

                val roomName = persistedName ?: "Audio Room"

                try {
                    startAudioSession(roomName)
                } catch (e: Exception) {
                    // With cameraActive false, the retried startAudioSession computes its flags
                    // with isVideoCall false.
                    cameraActive = false
                    // Retry without the camera type if it was requested
                    val canDegrade = (flags and ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA) != 0
                    // A retry happens only when the first attempt's flags included the camera
                    // type; otherwise it would request the same flags, so the failure is just
                    // reported.
                    if (canDegrade) {
                        Timber.tag("CylaRaService")
                        ErrorReporter.error()
                        try {
                            startAudioSession(persistedName ?: roomName)
                        } catch (fallbackErr: Exception) {
                            Timber.tag("CylaRaService")
                            ErrorReporter.error()
                        }
                    } else {
                        Timber.tag("CylaRaService")
                        ErrorReporter.error()
                    }
                }
                return START_STICKY
            }
            // Intent extras win over saved values one field at a time; for example, room_id "abc"
            // with no room_name keeps the saved name, or falls back to "Audio Room" if none was
            // saved.
            ACTION_START_SERVICE -> {
                val persisted = restoreActiveRoom()
                val roomId = intent.getStringExtra("room_id") ?: persisted?.roomId
                val roomName = (intent.getStringExtra("room_name") ?: persisted?.roomName ?: "Audio Room")
                // hasExtra is checked so that an explicit is_host=false overrides a saved true,
                // while a missing extra keeps the saved value.
                val roomIsHost = if (intent.hasExtra("is_host")) {
                    intent.getBooleanExtra("is_host", false)
                } else {
                    persisted?.isHost ?: false
                }

                // Persist active room ASAP so STICKY restart can reliably reconnect.
                if (!roomId.isNullOrBlank()) {
                    persistActiveRoom(roomId = roomId, roomName = roomName, isHost = roomIsHost)
                }

                // Any pending restart alarm is dropped because this start replaces it, including
                // when this intent was sent by that alarm.
                cancelStartAlarm()

                // A failure to go foreground is only reported; the reconnect attempt below still
                // runs.
                try {
                    startAudioSession(roomName)
                } catch (e: Exception) {
                    Timber.tag("CylaRaService")
                    ErrorReporter.error()
                }
                attemptReconnectIfNeeded("action_start")
                return START_STICKY
            }
            null -> {
                // If we were killed and started as START_STICKY with a null intent,
                // restore the active room session from SharedPreferences and restart the FGS.
                val persisted = restoreActiveRoom()
                if (persisted != null) {
                    val roomName = persisted.roomName ?: "Audio Room"
                    try {
                        startAudioSession(roomName)
                    } catch (e: Exception) {
                        Timber.tag("CylaRaService")
                        ErrorReporter.error()
                    }
                    attemptReconnectIfNeeded("sticky_restart")
                    return START_STICKY
                }

                // Otherwise we have no session to resume - stop and don't restart implicitly.
                stopSelf()
                return START_NOT_STICKY
            }
            else -> return START_NOT_STICKY
        }
    }

    /**
     * Handle task removal (user swipes app from recents).
     *
     * Schedule restart via AlarmManager while the user is still in a room.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        val persisted = restoreActiveRoom()
        // Needs both a saved room and a live connection; a saved room that is still reconnecting
        // gets no alarm here, because the reconnect loop schedules its own when it gives up.
        if (persisted != null && cylaRaManager.isInRoom()) {
            // The alarm re-sends the start action with the saved extras about one second later.
            scheduleRestartAlarm(persisted, delayMs = 1000)
            Timber.tag("CylaRaService")
            ErrorReporter.info()
        }
    }

    /**
     * Undoes onCreate and startAudioSession: stops the reconnect loop, unregisters the network
     * callback, releases the media session and frees the wake lock. The saved room is kept, so a
     * sticky restart can still resume it.
     */
    override fun onDestroy() {
        super.onDestroy()
        reconnectJob?.cancel()
        
        // Cleanup network callback
        connectivityManager?.let { cm ->
            networkCallback?.let { callback ->
                try {
                    cm.unregisterNetworkCallback(callback)
                } catch (e: Throwable) {
                    Timber.tag("CylaRaService")
                    ErrorReporter.warn()
                }
                networkCallback = null
            }
        }
        
        mediaSession?.apply {
            isActive = false
            // The callback is removed before release so no transport commands reach the destroyed
            // service.
            setCallback(null)
            release()
        }
        mediaSession = null

        wakeLock?.let {
            // The lock needs only one release; isHeld skips the release when the four-hour timeout
            // has already freed it.
            if (it.isHeld) {
                it.release()
                Timber.tag("CylaRaService")
                ErrorReporter.info()
            }
        }

    }

    /**
     * Attempt automatic reconnection when the FGS becomes active.
     */
    fun attemptReconnectIfNeeded(reason: String) {
        // Does nothing when no room is saved, when the manager already reports being in a room, or
        // when an earlier loop is still running.
        val persisted = restoreActiveRoom() ?: return
        if (cylaRaManager.isInRoom()) return
        if (reconnectJob?.isActive == true) return

        reconnectJob = scope.launch {
            // Delays before each reconnect attempt
            val delays = listOf(0L, 1500L, 3000L, 5000L, 8000L, 12000L, 18000L, 25000L, 35000L, 45000L)

            for (delayMs in delays) {
                // If user intentionally stopped or we successfully reconnected, abort.
                if (restoreActiveRoom() == null) return@launch
                if (cylaRaManager.isInRoom()) return@launch

                if (delayMs > 0) delay(delayMs)

                // Only attempt if the active network reports internet capability.
                val cm = connectivityManager ?: getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // With no connectivity manager the result is true and the attempt goes ahead. With
                // no active network or no capabilities it is false, and the pass is skipped
                // without connecting, using up one of the ten waits.
                val hasInternet = cm?.let { manager ->
                    val network = manager.activeNetwork
                    val caps = network?.let { manager.getNetworkCapabilities(it) }
                    caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } ?: true
                if (!hasInternet) {
                    Timber.tag("CylaRaService")
                    ErrorReporter.warn()
                    continue
                }

                Timber.tag("CylaRaService")
                ErrorReporter.info()

                // Uses the room ID and host flag captured when the loop launched, not values read
                // again on each pass; joinAsGhost is null and stage callbacks are ignored.
                val result = cylaRaManager.connectToRoom(
                    context = this@CylaRaService,
                    roomId = persisted.roomId,
                    isHost = persisted.isHost,
                    profileRepository = profileRepository,
                    cylaRaRepository = cylaRaRepository,
                    joinAsGhost = null,
                    onStage = { }
                )

                if (result.isSuccess) {
                    cylaRaManager.resetState()
                    val state = cylaRaManager.state.value
                    // The manager's room name is preferred over the saved one; if both are null or
                    // blank, nothing is saved and the notification is not refreshed.
                    val updatedName = state.roomName ?: persisted.roomName
                    if (!updatedName.isNullOrBlank()) {
                        persistActiveRoom(roomId = persisted.roomId, roomName = updatedName, isHost = persisted.isHost)
                        // Moves to the main thread for the foreground and media session calls, the
                        // thread onStartCommand makes them on.
                        withContext(Dispatchers.Main) {
                            startAudioSession(updatedName)
                        }
                    }
                    Timber.tag("CylaRaService")
                    ErrorReporter.info()
                    return@launch
                }

                Timber.tag("CylaRaService")
                ErrorReporter.warn()

                // An CylaRaException ends the retries and the service.
                if (result.exceptionOrNull() is CylaRaException) {
                    Timber.tag("CylaRaService")
                    ErrorReporter.warn()
                    withContext(Dispatchers.Main) {
                        clearActiveRoom()
                        cancelStartAlarm()
                        updateMediaSession(null, isActive = false)
                        cylaRaManager.leaveRoom()
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf()
                    }
                    return@launch
                }
            }

            // Retries exhausted: schedule a restart alarm.
            Timber.tag("CylaRaService")
            ErrorReporter.warn()
            // Checked again because the room may have been cleared or joined during the last
            // attempt; the alarm fires 30 seconds later and comes back in through the start
            // action.
            if (restoreActiveRoom() != null && !cylaRaManager.isInRoom()) {
                scheduleRestartAlarm(persisted, delayMs = 30_000)
            }
        }
    }

    /**
     * The core-ktx edit applies asynchronously by default, but the in-memory preferences change at
     * once, so restoreActiveRoom in the same process sees the new values straight away.
     */
    private fun persistActiveRoom(roomId: String, roomName: String, isHost: Boolean) {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(KEY_ACTIVE_ROOM_ID, roomId)
            putString(KEY_ACTIVE_ROOM_NAME, roomName)
            putBoolean(KEY_ACTIVE_IS_HOST, isHost)
        }
    }

    /**
     * Removing the ID key is what makes restoreActiveRoom return null everywhere; the other two
     * keys are removed so no old name or host flag is left.
     */
    private fun clearActiveRoom() {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            remove(KEY_ACTIVE_ROOM_ID)
            remove(KEY_ACTIVE_ROOM_NAME)
            remove(KEY_ACTIVE_IS_HOST)
        }
    }

    /**
     * roomId is never blank when restoreActiveRoom builds this; roomName may be null when no name
     * was stored.
     */
    private data class PersistedAudioSession(
        val roomId: String,
        val roomName: String?,
        val isHost: Boolean
    )

    /**
     * Returns null when the ID is missing or blank, which every caller treats as no active room; a
     * missing host flag reads as false.
     */
    private fun restoreActiveRoom(): PersistedAudioSession? {
        val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val id = prefs.getString(KEY_ACTIVE_ROOM_ID, null)
        if (id.isNullOrBlank()) return null
        val name = prefs.getString(KEY_ACTIVE_ROOM_NAME, null)
        val isHost = prefs.getBoolean(KEY_ACTIVE_IS_HOST, false)
        return PersistedAudioSession(roomId = id, roomName = name, isHost = isHost)
    }

    /**
     * Puts the service in the foreground and holds a partial wake lock.
     */
    private fun startAudioSession(roomName: String) {

        // Metadata and the playing state are set before the notification is posted, so the
        // MediaStyle notification shows the current room.
        updateMediaSession(roomName, isActive = true)

        // On API 29+ the foreground service type is derived from runtime permissions and camera state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Flags are computed again on every call, so a changed permission or cameraActive
            // value takes effect when the notification is posted again.
            val hasRecord = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            val hasCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            val flagsToRequest = computeFlags(
                Build.VERSION.SDK_INT,
                micGranted = hasRecord,
                isVideoCall = cameraActive,
                cameraOnlyReason = hasCamera
            )
            // Exceptions from this call reach the callers, which catch and report them; the camera
            // branch uses that to retry with fewer flags.
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                buildNotification(roomName),
                flagsToRequest
            )
        } else {
            startForeground(NOTIFICATION_ID, buildNotification(roomName))
        }
        // The lock is built once per service instance and is reused even after its timeout has
        // expired.
        if (wakeLock == null) {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Acme:CylaRaWakeLock")
            wakeLock?.setReferenceCounted(false)
        }

        if (wakeLock?.isHeld == false) {
            // 4 × 60 × 60 × 1000 = 14,400,000 ms, so the lock frees itself after four hours even
            // if onDestroy never runs; a later start acquires it again because isHeld is false by
            // then.
            wakeLock?.acquire(4 * 60 * 60 * 1000L)
            Timber.tag("CylaRaService")
            ErrorReporter.info()
        }
    }


    /**
     * Cancel any pending alarm for restart.
     */
    private fun cancelStartAlarm() {
        // Matches the pending intent that scheduleRestartAlarm builds: same component, action and
        // request code. Intent matching ignores extras, so this finds the scheduled alarm without
        // knowing the room.
        val intent = Intent(applicationContext, CylaRaService::class.java).apply {
            action = ACTION_START_SERVICE
        }
        val pendingIntent = PendingIntent.getService(
            applicationContext,
            10021,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        // Cancelling the PendingIntent as well as the alarm makes it invalid for any other holder.
        pendingIntent.cancel()
    }

    /**
     * Schedule a restart of the service for the persisted room via AlarmManager.
     */
    private fun scheduleRestartAlarm(persisted: PersistedAudioSession, delayMs: Long) {
        // A null roomName extra makes getStringExtra return null in the start branch, which then
        // falls back to the saved name or "Audio Room".
        val intent = Intent(applicationContext, CylaRaService::class.java).apply {
            action = ACTION_START_SERVICE
            putExtra("room_id", persisted.roomId)
            putExtra("room_name", persisted.roomName)
            putExtra("is_host", persisted.isHost)
        }

        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and setting an
        // alarm with the same PendingIntent replaces the earlier alarm, so at most one restart
        // alarm is pending.
        val pendingIntent = PendingIntent.getService(
            applicationContext,
            10021,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // RTC_WAKEUP uses wall-clock time and wakes the device; setAndAllowWhileIdle may deliver
        // late, so delayMs is a minimum delay, not an exact one.
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Use setAndAllowWhileIdle() - does NOT require SCHEDULE_EXACT_ALARM permission
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + delayMs,
            pendingIntent
        )
    }

    /**
     * Builds the ongoing media-style notification: tapping it opens MainActivity, its only action
     * sends the leave action to this service, and a reduced public version replaces it on a secure
     * lock screen.
     */
    private fun buildNotification(roomName: String): Notification {
        val intent = Intent(this, MainActivity::class.java).apply {
            // SINGLE_TOP reuses the activity when it is already on top instead of stacking another
            // copy.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // "Leave" action for the notification
        val leaveIntent = Intent(this, CylaRaService::class.java).apply {
            action = ACTION_LEAVE_ROOM
        }
        // Request code 1 and the leave action keep this pending intent separate from the restart
        // alarm's.
        val leavePendingIntent = PendingIntent.getService(
            this, 1, leaveIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The caller can pass either a real room name or a room ID; room IDs are not shown.
        val normalized = roomName.trim()
        // Blank or ID-like names become null, which leaves the sub text empty; for example,
        // "room-42" shows nothing and "Friday chat" shows as it is.
        val displayRoomName = if (
            normalized.isBlank() || isValidRoomId(normalized)
        ) {
            null
        } else {
            normalized
        }


        val leaveAction = NotificationCompat.Action(R.drawable.ic_close, "Leave", leavePendingIntent)

        // Public version shown on the lock screen
        val silent = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Acme Live")
            .setContentText("Live room in progress")
            .setSmallIcon(R.drawable.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        // Build notification with media category for lockscreen controls
        val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle("Acme Live")
            setContentText("Acme Live is running in the background")
            setSubText(displayRoomName)
            setSmallIcon(R.drawable.ic_notification)
            setContentIntent(pendingIntent)
            addAction(leaveAction)

            setCategory(NotificationCompat.CATEGORY_TRANSPORT)

            setOngoing(true)
            setOnlyAlertOnce(true)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // The lock screen shows this generic version, which carries no room name.
            setPublicVersion(silent)
            
            // MediaStyle has a member apply(accessor) that shadows Kotlin's apply, so it is set up
            // through its own chained setters.
            setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession?.sessionToken)
                    .setShowActionsInCompactView(0) // Leave
            )

            // FOREGROUND_SERVICE_IMMEDIATE asks API 31 and later to show the notification at once
            // instead of delaying it after a foreground start.
            if (Build.VERSION.SDK_INT >= 31) {
                setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            }
        }

        return builder.build()
    }

    private fun updateMediaSession(roomName: String?, isActive: Boolean) {
        // Skips silently once the session has been released in onDestroy.
        val session = mediaSession ?: return

        // The stop path keeps the last metadata and only marks the session stopped and inactive.
        if (!isActive) {
            // Stopped playback state when the room ends
            val playbackState = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                .build()
            session.setPlaybackState(playbackState)
            session.isActive = false
            return
        }

        // Uses the same filter as the notification's sub text, so blank or ID-like names fall back
        // to "Live audio room" in the artist field.
        val safeRoomName = roomName?.trim()?.takeIf {
            it.isNotBlank() && !isValidRoomId(it)
        }

        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Acme Live")
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, safeRoomName ?: "Live audio room")
            .build()

        session.setMetadata(metadata)

        // Speed 1f with an unknown position marks live playback; ACTION_STOP is the only transport
        // action offered.
        val playbackState = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
            .setActions(PlaybackStateCompat.ACTION_STOP)
            .build()

        session.setPlaybackState(playbackState)
        session.isActive = true
    }

    /**
     * Called on every onCreate; creating a channel whose ID already exists does not reset settings
     * the user has changed, so these values only apply the first time.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Audio Room",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Shows when you are in an audio room"
            setShowBadge(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableVibration(false)
            setSound(null, null)
        }
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }
}
