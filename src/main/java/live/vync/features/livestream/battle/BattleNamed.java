/*
 * Declares a single method, label(), that returns a String.
 */
package live.vync.features.livestream.battle;

public interface BattleNamed {

    String label();
}
