package live.vync.features.cylara.components.molecules;

/** Maps {@link ChatMenuAction} ordinals to the branch indices of a switch on it. */
public abstract class ReportActionSwitchMapping {
    /**
     * Indexed by ChatMenuAction ordinal, with 0 meaning no branch. Each write has its own try, so
     * a missing constant leaves only that slot at 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ChatMenuAction.values().length];
        try {
            ChatMenuAction action = ChatMenuAction.REPORT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChatMenuAction action = ChatMenuAction.REPORT;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
