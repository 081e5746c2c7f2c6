/*
 * An empty final class with no members; it holds no state and does nothing.
 */
package live.vync.features.messaging.screens;

public final class ScreenStubs {}
