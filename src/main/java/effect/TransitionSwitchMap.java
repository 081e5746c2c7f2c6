/*
 * Builds once, at class load, the table TransitionEffect switches on: slots 3, 4, 5 and 6 get
 * codes 1 to 4 and every other slot stays 0, and its length follows TransitionType.values().
 */
package effect;

import live.vync.features.editor.cinema.TransitionType;

public abstract class TransitionSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    // Indices are the transition types' ordinals.
    static {
        int[] iArr = new int[TransitionType.values().length];
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[5] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[6] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
