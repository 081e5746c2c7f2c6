/*
 * A static initializer fills this shared int table once, when the class loads.
 */
package live.vync.features.home.viewmodel;

import live.vync.core.media.MediaType;

/**
 * Switch mapping over {@link MediaType} ordinals.
 */
public abstract class MediaTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table's length follows the number of MediaType constants, and every slot that is not
        // written keeps the value 0.
        int[] mapping = new int[MediaType.values().length];
        try {
            // Each write sits in its own try, so a NoSuchFieldError skips only that entry. Here
            // slot 1 gets 1 and slot 2 gets 2.
            MediaType image = MediaType.IMAGE;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType image = MediaType.IMAGE;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
