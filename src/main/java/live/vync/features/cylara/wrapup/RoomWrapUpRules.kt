package live.vync.features.cylara.wrapup

import live.vync.features.cylara.models.RoomWrapUp

// Whether the wrap-up reports any gifts.
fun RoomWrapUp.hasGifts(): Boolean =
    payload.gifts.giftCount > 0 || payload.gifts.totalCoins > 0L

// Whether the room lasted at least a minute, had anyone join, or received gifts.
fun RoomWrapUp.isNotable(): Boolean =
    payload.durationSeconds >= 60 || payload.peopleJoined > 0 || hasGifts()
