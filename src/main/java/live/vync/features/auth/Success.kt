/*
 * Carries a User plus a nullable message, restoration flag and restoration text as an AuthState
 * variant.
 */
package live.vync.features.auth

import live.vync.features.auth.models.User

data class Success(
    val user: User,
    val message: String?,
    val wasRestored: Boolean?,
    val restorationMessage: String?
) : AuthState()
