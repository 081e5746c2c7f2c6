package live.vync.features.settings.viewmodel;

/**
 * Has no equals override, so FIRST and SECOND are told apart only by reference.
 */
public final class ActionType2 implements Action {
    public static final ActionType2 FIRST = new ActionType2();
    public static final ActionType2 SECOND = new ActionType2();
}
