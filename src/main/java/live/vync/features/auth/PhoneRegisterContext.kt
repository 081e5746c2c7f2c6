/*
 * Pairs a password and full name; PhoneRegisterContextHolder stores one in a volatile field.
 */
package live.vync.features.auth

data class PhoneRegisterContext(
    val password: String,
    val fullName: String
)
