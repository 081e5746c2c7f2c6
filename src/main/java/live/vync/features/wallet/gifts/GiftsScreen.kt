package live.vync.features.wallet.gifts

/**
 * The tabs of the gifts-and-level screen, in tab order. The route's `tab` argument names one
 * ("gifts_and_level?tab=level"); without it the first tab opens.
 */
enum class GiftsScreen { Level, Gifts, MyGifting }
