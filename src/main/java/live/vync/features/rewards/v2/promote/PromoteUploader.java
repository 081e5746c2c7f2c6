package live.vync.features.rewards.v2.promote;

/**
 * Declares no methods. PromoteViewModel_Factory passes the bound instance into PromoteViewModel.
 */
public interface PromoteUploader {
}
