package live.vync.features.messaging.viewmodel;

/**
 * Base type for reaction states; ReactionIdle is the shared singleton subtype.
 */
public abstract class ReactionState {
}
