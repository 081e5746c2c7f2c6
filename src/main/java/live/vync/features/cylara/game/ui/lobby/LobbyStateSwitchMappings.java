/*
 * Builds, once when the class initialises, an int table sized to the number of LobbyAccess
 * constants, for switch statements over that enum.
 */
package live.vync.features.cylara.game.ui.lobby;

/**
 * Ordinal table for switches over {@link LobbyAccess}.
 */
public abstract class LobbyStateSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LobbyAccess.values().length];
        try {
            LobbyAccess access = LobbyAccess.FORBIDDEN;
            // Slots 0 to 3 receive 1 to 4; if reading the constant throws NoSuchFieldError, that
            // slot stays 0.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LobbyAccess access = LobbyAccess.FORBIDDEN;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LobbyAccess access = LobbyAccess.FORBIDDEN;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LobbyAccess access = LobbyAccess.FORBIDDEN;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
