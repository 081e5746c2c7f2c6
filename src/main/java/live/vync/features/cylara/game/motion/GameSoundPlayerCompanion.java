/*
 * Has no members; GameSoundPlayer holds a single static instance of it.
 */
package live.vync.features.cylara.game.motion;

public final class GameSoundPlayerCompanion {}
