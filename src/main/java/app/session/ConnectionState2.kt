/*
 * Packs a target object and an integer kind into a no-argument function, so that many unrelated
 * deferred actions can be passed wherever a Function0 is expected, such as the lazy connection
 * initializer in LazyCloseableSession. invoke casts target to the type that its kind expects and
 * runs that one branch. Some branches return a computed value, while the side-effect branches
 * return Unit or null. Kinds 24 and 16 do the most work: one builds the class-path roots and the
 * other builds a configured database helper.
 */
package app.session

import android.database.sqlite.SQLiteOpenHelper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.CommonContextMenuAreaKt
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.l1_2
import androidx.lifecycle.x0_2
import androidx.room.n_2
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import classpath.ArchiveOpener
import classpath.ClasspathResources
import coil.decode.BitmapFactoryDecoder
import entries.Entry
import http.CallFactoryHolder
import io.sentry.android.core.d_2
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.text.StringsKt
import live.vync.core.account.AccountSwitchInProgressMarker
import live.vync.core.device.DeviceCapabilities
import live.vync.core.settings.DeviceSettingsDefaults
import live.vync.core.settings.DeviceSettingsStore
import live.vync.features.home.video.SingleYouTubePlayer
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.video.components.EntryPredicate
import lookup.EntryLookup
import monitoring.CrashReporterAdapter
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import ownership.LifecycleBoundOwner
import ownership.OwnerObserver
import paths.PathFactory
import refs.ReferenceHolder
import sqlhelper.DatabaseOpenHelper
import sqlhelper.OpenHelperConfig
import streams.SharingPolicy
import streams.StreamOps
import values.StringValue

// Each kind selects one deferred body; target is the object that body works on.
class ConnectionState2(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Nothing checks target against kind, so a mismatched pair fails with ClassCastException at
     * the cast. Any kind outside 0 to 28 falls through to the DeviceCapabilities branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Opens a connection on the session's driver under the session's name; through
                // lazy this runs at most once per session.
                val session = target as LazyCloseableSession
                session.store.open(session.name)
            }
            1 -> {
                (target as ComponentActivity).reportFullyDrawn()
                null
            }
            2 -> CommonContextMenuAreaKt.h(target as ContextMenuState)
            3 -> TextAnnotatedStringNode.c(target as TextAnnotatedStringNode)
            4 -> TextStringSimpleNode.b(target as TextStringSimpleNode)
            5 -> SnapshotStateObserver.a(target as SnapshotStateObserver)
            6 -> x0_2.f(target as l1_2)
            7 -> StringValue(target as String)
            8 -> {
                val database = (target as n_2).a
                // Yields true unless the database is in compatibility mode, in which case the
                // internal open check decides. For example, compatibility mode off gives true
                // whatever the open state is.
                !database.inCompatibilityMode() || database.`isOpenInternal$room_runtime`()
            }
            9 -> {
                (target as Runnable).run()
                Unit
            }
            10 -> (target as Callable<*>).call()
            11 -> WorkContinuationImpl.a(target as WorkContinuationImpl)
            12 -> WorkManagerImpl.a(target as WorkManagerImpl)
            13 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
            14 -> {
                val entry = target as Entry
                // The lookup is keyed by the entry's own key, so the entry and its key always come
                // from the same object.
                EntryLookup.resolve(entry, entry.key)
            }
            15 -> {
                val owner = target as LifecycleBoundOwner
                // Every invoke registers a new OwnerObserver, so invoking the same function twice
                // adds two observers to the lifecycle.
                owner.lifecycle.addObserver(OwnerObserver(owner, 0))
                Unit
            }
            16 -> {
                val config = target as OpenHelperConfig
                val callback = config.callback
                val name = config.name
                // The path is moved under noBackupFilesDir only when a name exists and the
                // no-backup flag is set; otherwise config.name is passed on unchanged, including
                // when it is null.
                val helper: SQLiteOpenHelper = if (name != null && config.useNoBackupDirectory) {
                    val file = File(config.context.noBackupFilesDir, name)
                    DatabaseOpenHelper(config.context, file.absolutePath, ReferenceHolder(25), callback, config.allowDataLoss)
                } else {
                    DatabaseOpenHelper(config.context, config.name, ReferenceHolder(25), callback, config.allowDataLoss)
                }
                // The write-ahead logging flag from the config is applied before the helper is
                // handed back, so callers get it already configured.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
            17 -> {
                (target as InAppNotificationManager).currentNotification.value = null
                Unit
            }
            // Clamps the fraction into the unit range, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
            18 -> (target as PullToRefreshState).distanceFraction.coerceIn(0.0f, 1.0f)
            19 -> (target as AccountSwitchInProgressMarker).inProgress.get()
            20 -> {
                val store = target as DeviceSettingsStore
                val settingsStream = store.settingsStream
                val scope = store.scope
                val defaults = DeviceSettingsDefaults.defaultSettings()
                // Each invoke builds a new state from the store's stream and scope, with eager
                // sharing and the default settings as the remaining argument.
                StreamOps.toState(settingsStream, scope, SharingPolicy.eager, defaults)
            }
            21 -> {
                val player = target as SingleYouTubePlayer
                // The sound preference is read even when no player exists; with a null player
                // nothing is started and Unit is still returned.
                val soundEffects = player.soundPreference.isEnabled()
                val youTubePlayer = player.youTubePlayer
                if (youTubePlayer != null) {
                    SingleYouTubePlayer.setPlaying(youTubePlayer, soundEffects)
                }
                Unit
            }
            22 -> {
                (target as FeedViewModel).noticeState.value = null
                Unit
            }
            23 -> LivestreamMiniPlayerManager.initialize(target as LivestreamMiniPlayerManager)
            24 -> {
                val resources = target as ClasspathResources
                val classLoader = resources.classLoader
                val fileStore = resources.fileStore
                // Directory roots on the class path
                val dirResources = ArrayList<Pair<*, *>>()
                // Only URLs with the file protocol become directory roots; every other protocol is
                // dropped here. url.toURI throws if the URL text is not a valid URI.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        fileStore to PathFactory.fromFile(File(url.toURI()))
                    }
                    if (root != null) {
                        dirResources.add(root)
                    }
                }
                // Archive roots, found through their manifest entries
                val jarResources = ArrayList<Pair<*, *>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val path = url.toString()
                    var root: Pair<*, *>? = null
                    // Only manifest URLs that pass this prefix check and have a split index other
                    // than -1 yield an archive root; all others are skipped.
                    if (StringsKt.d0(path, "jar:file:")) {
                        val indexOfSplit = StringsKt.D(path, "!")
                        if (indexOfSplit != -1) {
                            // substring(4, indexOfSplit) skips the first four characters, which is
                            // the length of "jar:", and stops before indexOfSplit. Each opened
                            // archive is paired with the shared ClasspathResources.root.
                            root = ArchiveOpener.open(
                                PathFactory.fromFile(File(URI.create(path.substring(4, indexOfSplit)))),
                                fileStore,
                                EntryPredicate(26),
                            ) to ClasspathResources.root
                        }
                    }
                    if (root != null) {
                        jarResources.add(root)
                    }
                }
                // Directory roots come first and archive roots second, each in the order the class
                // loader reported them.
                dirResources + jarResources
            }
            // Kinds 25 and 27 return the target itself, typed as a client or a WebSocket factory.
            // Kind 26 calls the holder's factory anew on each invoke.
            25 -> target as OkHttpClient
            26 -> (target as CallFactoryHolder).factory.invoke() as Call.Factory
            27 -> target as WebSocket.Factory
            28 -> CrashReporterAdapter(target as d_2)
            else -> DeviceCapabilities.detectTier(target as DeviceCapabilities)
        }
    }
}
