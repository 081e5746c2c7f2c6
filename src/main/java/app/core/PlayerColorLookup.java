/*
 * Looks up a PlayerColor by its integer code.
 */
package app.core;

import java.util.Iterator;

public final class PlayerColorLookup {
    /**
     * Scans PlayerColor.all in order and returns the first entry whose code matches, or
     * PlayerColor.UNKNOWN when none does, rather than null.
     */
    public static PlayerColor findByCode(int code) {
        Object obj;
        Iterator it = PlayerColor.all.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((PlayerColor) obj).code == code) {
                break;
            }
        }
        PlayerColor playerColor = (PlayerColor) obj;
        return playerColor == null ? PlayerColor.UNKNOWN : playerColor;
    }
}
