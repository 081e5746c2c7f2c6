package live.vync.core.links;

/**
 * Has no fields or methods, so it carries no state.
 */
public final class LinkPreviewHolder {
}
