/*
 * An empty final class with no fields, methods or instances.
 */
package live.vync.features.home.viewmodel;

public final class FeedDefaults {}
