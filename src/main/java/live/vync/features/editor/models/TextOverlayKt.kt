/*
 * Maps each legacy TextAnimation value to an OverlayAnimationData, which
 * TextOverlay.resolvedOverlayAnimation uses only when overlayAnimation is null; with no else
 * branch, any new enum constant needs its own mapping here.
 */
@file:JvmName("TextOverlayKt")

package live.vync.features.editor.models

import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.cinema.animation.OverlayAnimationState

/**
 * Converts a legacy [TextAnimation] enum value to the new [OverlayAnimationData] model.
 */
fun TextAnimation.migrated(): OverlayAnimationData? = when (this) {
    TextAnimation.NONE      -> null
    TextAnimation.FADE      -> OverlayAnimationData(entrancePreset = OverlayAnimationState.FADE_IN)
    TextAnimation.SLIDE     -> OverlayAnimationData(entrancePreset = OverlayAnimationState.SLIDE_IN_LEFT)
    TextAnimation.SCALE     -> OverlayAnimationData(entrancePreset = OverlayAnimationState.POP_IN)
    TextAnimation.BOUNCE    -> OverlayAnimationData(entrancePreset = OverlayAnimationState.BOUNCE_IN)
    // Typewriter sets a loop preset, unlike the other non-NONE values, which set entrance presets.
    TextAnimation.TYPEWRITER -> OverlayAnimationData(loopPreset = OverlayAnimationState.TYPEWRITER)
}
