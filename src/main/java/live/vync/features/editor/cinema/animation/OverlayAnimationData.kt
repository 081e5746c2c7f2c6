package live.vync.features.editor.cinema.animation

import kotlinx.serialization.Serializable

/**
 * Persisted animation configuration.
 * Can reference presets (entrance/loop/exit) with their timing, or custom tracks.
 */
@Serializable
data class OverlayAnimationData(
    val sourceMode: AnimationSourceMode = AnimationSourceMode.PRESET,

    // ═══ PRESET references ═══
    val entrancePreset: OverlayAnimationState? = null,
    val entranceDurationMs: Long = 600L,
    val entranceDelayMs: Long = 0L,          // delay before the entrance starts (ms)
    val loopPreset: OverlayAnimationState? = null,
    val exitPreset: OverlayAnimationState? = null,
    val exitDurationMs: Long = 600L,

    // ═══ CUSTOM ═══
    val customTracks: List<KeyframeTrack>? = null,

) {
    /**
     * Resolves the [OverlayAnimator] at clip-local time [clipLocalTimeMs].
     * In preset mode the entrance runs from its delay for its duration, the exit ends at
     * [clipLocalTimeMs], and the loop fills the gap between entrance end and exit start.
     */
    fun getTracks(clipLocalTimeMs: Long): OverlayAnimator {
        // Negative clip times are clamped to 0, so times before the clip start resolve like its
        // first frame.
        val t = clipLocalTimeMs.coerceAtLeast(0)
        return if (effectiveMode() == AnimationSourceMode.CUSTOM) {
            // Custom mode — merge tracks per property and pass them directly
            val merged = (customTracks ?: emptyList())
                .fold(mutableMapOf<AnimatedProperty, KeyframeTrack>()) { acc, track ->
                    mergeTrackInto(track, acc); acc
                }.values.toList()
            OverlayAnimator(merged, emptyList(), null, null)
        } else {
            // Preset mode
            buildTracks(t)
        }
    }

    /** Returns the effective animation mode (Custom → Preset fallback). */
    fun effectiveMode(): AnimationSourceMode = when {
        // CUSTOM is honoured only when at least one custom track exists; an empty or null list
        // falls back to presets.
        sourceMode == AnimationSourceMode.CUSTOM && hasCustomTracks() -> AnimationSourceMode.CUSTOM
        else -> AnimationSourceMode.PRESET
    }

    fun hasCustomTracks(): Boolean = !customTracks.isNullOrEmpty()

    /**
     * Returns a copy without custom tracks when preset mode is in effect.
     */
    fun withoutPreset(): OverlayAnimationData = when {
        // When presets are in effect, any leftover custom tracks are dropped, so only preset
        // references are kept.
        effectiveMode() == AnimationSourceMode.PRESET ->
            copy(customTracks = null)
        else -> this
    }

    // ═══ BUILD TRACKS FROM PRESET DEFINITION ═══
    fun buildTracks(clipLocalTimeMs: Long): OverlayAnimator {
        val t = clipLocalTimeMs.coerceAtLeast(0)
        val allTracks = mutableMapOf<AnimatedProperty, KeyframeTrack>()

        // 1. ENTRANCE
        val eDelay = entranceDelayMs
        val eDuration = entranceDurationMs
        entrancePreset?.let { preset ->
            val presetTracks = AnimationPresets.INSTANCE.presetTracks(preset, eDuration)
            for (track in presetTracks) {
                mergeTrackInto(shiftTrack(track, eDelay), allTracks)
            }
        }
        // Without an entrance preset the entrance delay is ignored and the loop may start at 0.
        // Example: delay 200 and duration 600 give entranceEnd 800.
        val entranceEnd = if (entrancePreset != null) eDelay + eDuration else 0L

        // 2. LOOP END (before the exit, if any)
        val loopStop = if (exitPreset != null) {
            (t - exitDurationMs).coerceAtLeast(entranceEnd)
        } else {
            t.coerceAtLeast(entranceEnd)
        }

        // 3. LOOP — captures full tracks (with keyframes) for cycling
        var loopPresetTracks: List<KeyframeTrack> = emptyList()
        var loopTypewriter: LongRange? = null
        var loopPresetMode: OverlayAnimationState? = null
        // The loop exists only when there is a positive gap. Example: t 5000, exit 600,
        // entranceEnd 800 gives a loop over 800 until 4400.
        if (loopPreset != null && loopStop > entranceEnd) {
            // `until` makes the range's last value loopStop - 1; sampleTracks adds the 1 back to
            // recover the exclusive end.
            loopTypewriter = entranceEnd until loopStop
            loopPresetMode = loopPreset
            // Loop keyframes are built for a fixed 1000 ms cycle, matching the cycle length used
            // in sampleTracks.
            loopPresetTracks = AnimationPresets.INSTANCE.presetTracks(loopPreset, 1000L)
        }

        // 4. EXIT (shifted to end of timeline)
        if (exitPreset != null) {
            // Clamped to 0 for short clips, so the exit can overlap the entrance. Both are merged
            // into the same per-property tracks.
            val exitStart = (t - exitDurationMs).coerceAtLeast(0)
            val presetTracks = AnimationPresets.INSTANCE.presetTracks(exitPreset, exitDurationMs)
            for (track in presetTracks) {
                mergeTrackInto(shiftTrack(track, exitStart), allTracks)
            }
        }

        return OverlayAnimator(
            allTracks.values.toList(),
            loopPresetTracks,
            loopTypewriter,
            loopPresetMode
        )
    }

    // ═══ SAMPLE TRACKS ═══
    fun sampleTracks(t: Long): List<KeyframeTrack> {
        val animator = buildTracks(t)
        val merged = animator.tracks.associateBy { it.property }.toMutableMap()

        // Expand the loop preset keyframes once per 1-second cycle
        val cycleRange = animator.typewriterRange
        if (animator.interpolationMode != null && cycleRange != null) {
            val start = cycleRange.first
            val end = cycleRange.last
            val exclusiveEnd = end + 1
            val total = exclusiveEnd - start
            if (total > 0L) {
                // This is the ceiling of total / 1000, capped at 60 cycles. Example: total 2500
                // gives 3 cycles, and a loop longer than 60 s is not expanded past its 60th cycle.
                val cycles = ((total + 999L) / 1000L).coerceAtMost(60L).toInt()

                animator.perCharacterTracks.forEach { presetTrack ->
                    val prop = presetTrack.property
                    val mergedTrack = merged[prop]
                    val expanded = mutableListOf<Keyframe>()
                    repeat(cycles) { cycle ->
                        val cycleOffset = start + cycle * 1000L
                        if (cycleOffset >= exclusiveEnd) return@repeat

                        // Whole cycles copy the preset keyframes. The final partial cycle is
                        // instead sampled every 20 ms, so no keyframe lands past the loop end.
                        if (cycleOffset + 1000L <= exclusiveEnd) {
                            presetTrack.keyframes.forEach { kf ->
                                expanded += kf.copy(timeMs = cycleOffset + kf.timeMs)
                            }
                        } else {
                            val remaining = (end - cycleOffset).coerceAtLeast(0)
                            var sampleMs = 0L
                            while (sampleMs <= remaining) {
                                expanded += Keyframe(cycleOffset + sampleMs, presetTrack.valueAt(sampleMs))
                                sampleMs += 20L
                            }
                            val lastExpanded = expanded.lastOrNull()
                            // This guarantees a keyframe exactly at the loop's last millisecond.
                            // Example: offset 2000, end 2499 samples 0..480, then adds 499.
                            if (lastExpanded == null || lastExpanded.timeMs != cycleOffset + remaining) {
                                expanded += Keyframe(cycleOffset + remaining, presetTrack.valueAt(remaining))
                            }
                        }
                    }

                    var newTrack = presetTrack.copy(keyframes = expanded)

                    val defaultValue = when (prop) {
                        AnimatedProperty.POSITION_X,
                        AnimatedProperty.POSITION_Y -> 0f
                        AnimatedProperty.SCALE -> 1f
                        AnimatedProperty.ROTATION -> 0f
                        AnimatedProperty.OPACITY -> 1f
                    }
                    // The loop hands over at its exclusive end to the entrance/exit value at that
                    // time. If no such track exists, a per-property default is used.
                    val terminal = mergedTrack?.valueAt(exclusiveEnd) ?: defaultValue
                    newTrack = newTrack.withKeyframe(Keyframe(exclusiveEnd, terminal))

                    if (mergedTrack != null) {
                        // Loop keyframes are layered onto the existing entrance/exit track, not
                        // replacing it.
                        newTrack = newTrack.keyframes.fold(mergedTrack) { acc, kf -> acc.withKeyframe(kf) }
                    }

                    merged[prop] = newTrack
                }
            }
        }

        return merged.values.toList().sortedWith(KeyframeComparator(this))
    }

    companion object {
        /**
         * Merges [clone] into [dest], adding its keyframes to an existing track
         * for the same property.
         */
        fun mergeTrackInto(clone: KeyframeTrack, dest: MutableMap<AnimatedProperty, KeyframeTrack>) {
            val existing = dest[clone.property]
            dest[clone.property] = if (existing != null) {
                // The existing track's other fields are kept; only its keyframes receive the
                // clone's.
                clone.keyframes.fold(existing) { acc, kf -> acc.withKeyframe(kf) }
            } else {
                clone
            }
        }

        /** Shift all keyframe times in a track by [offsetMs]. */
        fun shiftTrack(track: KeyframeTrack, offsetMs: Long): KeyframeTrack {
            // A zero offset returns the same track instance rather than a copy.
            if (offsetMs == 0L) return track
            return track.copy(
                keyframes = track.keyframes.map { kf ->
                    kf.copy(timeMs = kf.timeMs + offsetMs)
                }
            )
        }
    }
}
