/*
 * Empty final class with no members; MiniPillPrefs keeps one instance of it in a static field.
 */
package live.vync.features.cylara.minipill;

public final class MiniPillCompanion {
}
