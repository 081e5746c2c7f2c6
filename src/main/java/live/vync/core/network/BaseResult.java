package live.vync.core.network;

/**
 * This common supertype for results declares no members.
 */
public abstract class BaseResult {
}
