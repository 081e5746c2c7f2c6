/*
 * Builds, once at class load, an int lookup table sized by the number of StreamOrientation values.
 */
package live.vync.features.livestream;

public abstract class OrientationSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots 0, 2 and 1 get 1, 2 and 3. Each write has its own NoSuchFieldError catch, so a
        // failed write leaves that slot at 0.
        int[] is = new int[StreamOrientation.values().length];
        try {
            StreamOrientation orientation = StreamOrientation.PORTRAIT;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StreamOrientation orientation = StreamOrientation.PORTRAIT;
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StreamOrientation orientation = StreamOrientation.PORTRAIT;
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
