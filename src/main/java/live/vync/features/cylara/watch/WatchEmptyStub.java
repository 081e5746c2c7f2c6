/*
 * Placeholder type in the watch package, with no fields or methods.
 */
package live.vync.features.cylara.watch;

public final class WatchEmptyStub {}
