/*
 * Final class with no members. TokenRefreshAuthenticator holds one static instance.
 */
package live.vync.core.network;

public final class NetworkStatusHolder {
}
