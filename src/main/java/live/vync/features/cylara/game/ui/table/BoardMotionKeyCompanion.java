/*
 * Empty class, instantiated once as BoardMotionKey.Companion.
 */
package live.vync.features.cylara.game.ui.table;

public final class BoardMotionKeyCompanion {
}
