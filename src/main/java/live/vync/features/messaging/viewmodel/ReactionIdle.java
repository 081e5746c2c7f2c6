package live.vync.features.messaging.viewmodel;

public final class ReactionIdle extends ReactionState {
   /**
    * Shared singleton. Test for it with instanceof or identity, since equals is not overridden.
    */
   public static final ReactionIdle INSTANCE = new ReactionIdle();
}
