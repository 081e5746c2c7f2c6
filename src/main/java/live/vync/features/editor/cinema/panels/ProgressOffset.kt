package live.vync.features.editor.cinema.panels

/**
 * Pixel offset of [positionMs] on a track [widthPx] wide that spans [durationMs]. An empty timeline
 * or track gives 0, and a position past either end stays on the track.
 */
fun progressOffset(durationMs: Long, widthPx: Float, positionMs: Long): Float =
    if (durationMs <= 0L || widthPx <= 0f) 0f
    else (positionMs.toFloat() / durationMs * widthPx).coerceIn(0f, widthPx)
