/*
 * Empty final class; BeautyConfig keeps one shared instance in its static Companion field.
 */
package live.vync.core.media.beauty;

public final class BeautyConfigCompanion {
}
