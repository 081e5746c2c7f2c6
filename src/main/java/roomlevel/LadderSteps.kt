package roomlevel

import live.vync.features.cylara.level.RoomLadderStep
import live.vync.features.cylara.level.RoomLevelLadder

/** The ladder's steps above [level], in ladder order: the levels still to come. */
fun RoomLevelLadder.getStepsAbove(level: Int): List<RoomLadderStep> = ladder.filter { it.level > level }
