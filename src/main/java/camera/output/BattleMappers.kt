package camera.output

import live.social.R
import live.vync.features.rewards.v2.RefusalReason

/** Maps a refused promotion's reason to the message the promote screen shows. */
object BattleMappers {
    fun toMessageRes(reason: RefusalReason): Int = when (reason) {
        RefusalReason.UPLOAD_UNAVAILABLE -> R.string.rewards_v2_promote_refused_upload_unavailable
        RefusalReason.UNKNOWN -> R.string.rewards_v2_promote_refused_unknown
    }
}
