/*
 * Builds the picture-in-picture parameters for a room: a square window and one remote action per
 * PipAction, each firing a broadcast to RoomPipActionReceiver, with auto-enter and no seamless
 * resize on Android 12 and later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppHelpers")
@file:JvmMultifileClass

package app.chat.merge

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import live.social.MainActivity
import live.social.R
import live.vync.features.cylara.pip.RoomPipActionReceiver
import live.features.cylara.video.PipAction

fun createRoomPipParams(activity: MainActivity, actions: List<PipAction>, autoEnter: Boolean): PictureInPictureParams {
    val builder = PictureInPictureParams.Builder().setAspectRatio(Rational(1, 1))
    val remoteActions = actions.map { action ->
        val handIcon = R.drawable.ic_pointer_up
        // Actions map by ordinal: 0 and 1 share the mic intent action, 2 and 3 the raise-hand one,
        // 4 leaves, and any higher ordinal throws.
        val (iconRes, labelRes, intentAction) = when (action.ordinal) {
            0 -> Triple(R.drawable.ic_mic, R.string.room_mute, "live.vync.cylara.pip.MIC")
            1 -> Triple(R.drawable.ic_mic_off, R.string.room_unmute, "live.vync.cylara.pip.MIC")
            2 -> Triple(handIcon, R.string.room_raise_hand, "live.vync.cylara.pip.RAISE_HAND")
            3 -> Triple(handIcon, R.string.cylara_hand_raised, "live.vync.cylara.pip.RAISE_HAND")
            4 -> Triple(R.drawable.ic_leave, R.string.cylara_leave, "live.vync.cylara.pip.LEAVE")
            else -> throw NoWhenBranchMatchedException()
        }
        // Request code ordinal + 7100 (e.g. 7102 for ordinal 2) keeps the two actions that share
        // an intent action as separate PendingIntents, which FLAG_UPDATE_CURRENT would otherwise
        // merge.
        val broadcast = PendingIntent.getBroadcast(
            activity,
            action.ordinal + 7100,
            Intent(activity, RoomPipActionReceiver::class.java).setAction(intentAction),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val label = activity.getString(labelRes)
        val remoteAction = RemoteAction(Icon.createWithResource(activity, iconRes), label, label, broadcast)
        // The hand-raised action is shown but cannot be tapped.
        remoteAction.isEnabled = action != PipAction.HAND_RAISED
        remoteAction
    }
    val paramsBuilder = builder.setActions(remoteActions)
    // The auto-enter and seamless-resize setters exist only from API 31.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        paramsBuilder.setAutoEnterEnabled(autoEnter)
        paramsBuilder.setSeamlessResizeEnabled(false)
    }
    return paramsBuilder.build()
}
