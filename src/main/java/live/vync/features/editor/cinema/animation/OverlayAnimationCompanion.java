/*
 * Empty class with no state; OverlayAnimator holds one shared instance of it as its Companion
 * field.
 */
package live.vync.features.editor.cinema.animation;

public final class OverlayAnimationCompanion {
}
