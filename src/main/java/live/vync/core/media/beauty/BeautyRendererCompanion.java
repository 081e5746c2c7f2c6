/*
 * Empty final class; BeautyGlRenderer keeps one instance in its static Companion field.
 */
package live.vync.core.media.beauty;

public final class BeautyRendererCompanion {
}
