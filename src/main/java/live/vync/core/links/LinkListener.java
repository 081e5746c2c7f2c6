package live.vync.core.links;

/**
 * Declares no methods.
 */
public interface LinkListener {
}
