/*
 * Final class with no members. PassThroughInterceptor holds one static instance.
 */
package live.vync.core.network;

public final class NetworkHelpers {
}
