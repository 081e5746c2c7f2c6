package live.social.features.cylara

/** What came of lifting a kick (unkick). */
enum class KickResolution {
    /** The user may come back (also when the kick was already gone). */
    LIFTED,

    /** Only the host may lift a kick. */
    NOT_PERMITTED,

    /** The room no longer exists. */
    ROOM_GONE,
    FAILED,
}
