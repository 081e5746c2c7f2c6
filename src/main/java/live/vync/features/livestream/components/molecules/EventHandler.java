package live.vync.features.livestream.components.molecules;

/**
 * Callback handed a ResolutionAwareRenderer as the receiver to act on.
 */
public interface EventHandler {
    void handle(ResolutionAwareRenderer receiver);
}
