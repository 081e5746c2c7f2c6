package live.vync.core.theme;


/**
 * Shared dimension constants.
 */
public abstract class AppDimens {

    /** Corner radius: 12dp */
    public static final float cornerRadius = 12f;
}
