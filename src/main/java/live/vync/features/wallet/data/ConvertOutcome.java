package live.vync.features.wallet.data;

/**
 * Declares nothing, so implementing it adds no required methods.
 */
public interface ConvertOutcome {}
