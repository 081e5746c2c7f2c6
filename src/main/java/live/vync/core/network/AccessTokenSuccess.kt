/*
 * Holds the access token from a successful refresh and prints it through toString.
 */
package live.vync.core.network

data class AccessTokenSuccess(val accessToken: String) : RefreshResult {
    override fun toString(): String = "Success(accessToken=$accessToken)"
}
