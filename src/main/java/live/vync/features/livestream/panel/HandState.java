package live.vync.features.livestream.panel;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface HandState {
}
