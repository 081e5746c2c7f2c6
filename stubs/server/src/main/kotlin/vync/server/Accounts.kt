/*
 * Accounts for the replacement of the app's server (not the real service): registration by email or phone (the code
 * is printed, not sent), login, token refresh, logout and the signed-in user (`AuthApi`, the refresh call of
 * `TokenRefreshAuthenticator`).
 */
package vync.server

/** The `User` shape the app reads, as [viewer] sees [a]. */
fun Store.userJson(a: Account, viewer: Account? = null): Map<String, Any?> {
    val followsThem = viewer != null && a.id in following(viewer.id)
    return mapOf(
        "id" to a.id, "username" to a.username, "full_name" to a.fullName, "email" to a.email,
        "phone_number" to a.phone, "email_verified" to a.emailVerified, "is_phone_verified" to a.phoneVerified,
        "bio" to a.bio, "avatar_url" to a.avatarUrl, "display_avatar_url" to a.avatarUrl, "cover_url" to a.coverUrl,
        "location" to a.location, "website" to a.website, "gender" to a.gender, "date_of_birth" to a.dateOfBirth,
        "timezone" to a.timezone, "language" to a.language, "is_private" to a.isPrivate,
        "has_usable_password" to (a.password != null), "account_status" to "active",
        "followers_count" to followers(a.id).size, "following_count" to following(a.id).size,
        "is_followed" to followsThem, "is_following" to followsThem,
        "created_at" to a.createdAt, "updated_at" to a.createdAt,
    )
}

/** `LoginResponse` with a fresh pair of tokens. */
fun Store.signedIn(a: Account, message: String? = null): Map<String, Any?> {
    val (access, refresh) = issueTokens(a)
    return mapOf("message" to message, "access" to access, "refresh" to refresh, "user" to userJson(a, a))
}

val Accounts = Area { r ->
    val s = r.store

    fun checkPassword(password: String) {
        if (password.length < 8) fail(400, "password_too_short", "Password: This password is too short. It must contain at least 8 characters.")
    }

    fun login(a: Account?, password: String): Map<String, Any?> {
        if (a == null || a.password == null || a.password != password) {
            fail(400, "invalid_credentials", "Invalid email or password.")
        }
        if (a.email != null && !a.emailVerified && a.phone == null) {
            fail(403, "email_not_verified", "Please verify your email before logging in.")
        }
        return s.signedIn(a)
    }

    r.post("auth/register/") {
        val email = body.text("email").trim().lowercase()
        val password = body.text("password")
        if (s.accountByLogin(email) != null) fail(400, "email_taken", "Email: A user with this email already exists.")
        checkPassword(password)
        val a = s.register(email, password, body.text("full_name").trim())
        a.dateOfBirth = body.str("date_of_birth")
        a.timezone = body.str("timezone")
        s.sendCode(email, "verify-email")
        Answer(201, mapOf("message" to "Registration successful. A verification code was sent to $email."))
    }

    r.post("auth/verify-email/") {
        val email = body.text("email").trim()
        val a = s.accountByLogin(email) ?: notFound("User not found.")
        if (!s.checkCode(email, "verify-email", body.str("code"))) fail(400, "invalid_code", "Invalid or expired verification code.")
        a.emailVerified = true
        s.signedIn(a, "Email verified.")
    }

    r.post("auth/resend-verification/") {
        val email = body.text("email").trim()
        val a = s.accountByLogin(email) ?: notFound("User not found.")
        if (a.emailVerified) fail(400, "already_verified", "Email is already verified.")
        s.sendCode(email, "verify-email")
        mapOf("message" to "Verification code sent.")
    }

    r.post("auth/login/") {
        val phone = body.str("phone")
        val login = phone ?: body.text("email").trim()
        login(s.accountByLogin(login), body.text("password"))
    }

    r.post("auth/token/refresh/") {
        val (access, refresh) = s.refresh(body.text("refresh"))
            ?: fail(401, "token_not_valid", "Token is invalid or expired")
        mapOf("access" to access, "refresh" to refresh)
    }

    r.get("auth/users/me/") { s.userJson(me, me) }

    r.post("auth/logout/") {
        s.revokeTokens(me)
        mapOf("message" to "Logged out.")
    }

    r.post("auth/phone/register/send-otp/") {
        val phone = body.text("phone")
        if (s.accountByLogin(phone) != null) fail(400, "phone_taken", "A user with this phone number already exists.")
        s.sendCode(phone, "phone-register")
        mapOf("message" to "Code sent.")
    }

    r.post("auth/phone/register/verify/") {
        val phone = body.text("phone")
        if (!s.checkCode(phone, "phone-register", body.str("otp"))) fail(400, "invalid_otp", "Invalid or expired code.")
        val password = body.text("password")
        checkPassword(password)
        val a = s.register(null, password, body.text("full_name").trim(), phone)
        a.phoneVerified = true
        a.timezone = body.str("timezone")
        s.signedIn(a)
    }
}
