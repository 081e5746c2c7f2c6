/*
 * Marker interface that declares no methods.
 */
package live.vync.features.livestream.battle.data;

public interface BattleDataTag {
}
