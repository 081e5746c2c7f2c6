/*
 * Accounts for the replacement of the app's server (not the real service): registration by email or phone (the code
 * is printed, not sent), login by password or by a code, the second factor at login, password reset, adding an email
 * or phone, Google and Apple sign-in by the token the app hands on, token refresh, logout, the signed-in user and its
 * devices (`AuthApi`, `TwoFactorApi`, `DeviceApi`, the refresh call of `TokenRefreshAuthenticator`).
 */
package vync.server

import java.time.Duration
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * An account's second factor: a TOTP secret (RFC 6238: SHA-1, 30 s, six digits, base32), its one-time backup codes
 * and the devices trusted to skip it. [enabled] once the setup is confirmed.
 */
class TwoFactor(val secret: String) {
    var enabled = false
    val backupCodes = mutableSetOf<String>()
    /** The app's device id to the trust issued for it. */
    val trustedDevices = linkedMapOf<String, DeviceTrust>()

    fun codeAt(epochSeconds: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(base32(secret), "HmacSHA1")) }
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(epochSeconds / 30).array())
        val offset = hash.last().toInt() and 0xf
        val value = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return (value % 1_000_000).toString().padStart(6, '0')
    }

    /** The current code (one step of clock drift either way), or an unused backup code, which is then spent. */
    fun accepts(code: String): Boolean {
        val now = System.currentTimeMillis() / 1000
        if ((-1..1).any { codeAt(now + it * 30) == code }) return true
        return backupCodes.remove(code)
    }

    private fun base32(text: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        for (c in text.uppercase().filter { it != '=' }) {
            buffer = (buffer shl 5) or "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c)
            bits += 5
            if (bits >= 8) { bits -= 8; out.write((buffer shr bits) and 0xff) }
        }
        return out.toByteArray()
    }
}

/** A device's trust to skip the second factor for 30 days: its token, the client that asked for it, when it was last used. */
class DeviceTrust(val token: String, val userAgent: String?, trustedAt: Instant) {
    val expiresAt: Instant = trustedAt.plus(Duration.ofDays(30))
    var lastUsedAt: Instant? = null
}

/** A device the app registered for an account (`RegisterDeviceRequest`); [id] is the server's own id. */
class Device(val id: String, val deviceId: String, var fields: Map<String, Any?>, var pushToken: String?)

/** The `User` shape the app reads, as [viewer] sees [a]. */
fun Store.userJson(a: Account, viewer: Account? = null): Map<String, Any?> {
    val followsThem = viewer != null && a.id in following(viewer.id)
    return mapOf(
        "id" to a.id, "username" to a.username, "full_name" to a.fullName, "email" to a.email,
        "phone_number" to a.phone, "email_verified" to a.emailVerified, "is_phone_verified" to a.phoneVerified,
        "bio" to a.bio, "avatar_url" to a.avatarUrl, "display_avatar_url" to a.avatarUrl, "cover_url" to a.coverUrl,
        "location" to a.location, "website" to a.website, "gender" to a.gender, "date_of_birth" to a.dateOfBirth,
        // The birthday as the profile's About tab reads it: month and day of the date of birth ("1990-09-23" is "09-23").
        "birthday" to a.dateOfBirth?.substringAfter('-'),
        "timezone" to a.timezone, "language" to a.language, "is_private" to a.isPrivate,
        "has_usable_password" to (a.password != null), "account_status" to "active",
        "is_pending_deletion" to (a.daysUntilDeletion != null), "days_until_permanent_deletion" to a.daysUntilDeletion,
        "followers_count" to followers(a.id).size, "following_count" to following(a.id).size,
        // The posts the profile's Posts list (GetUserFeeds, no type filter) shows [viewer].
        "posts_count" to visiblePosts(viewer).count { it.author == a.id },
        // Both read as "the viewer follows this user" by the feed and video screens.
        "is_following" to followsThem, "is_followed" to followsThem,
        "is_follow_pending" to (viewer != null && viewer.id in followRequests(a.id)),
        "notify_posts" to (viewer != null && a.id in postNotifications(viewer.id)),
        "created_at" to a.createdAt, "updated_at" to a.createdAt,
    )
}

/** `LoginResponse` with a fresh pair of tokens. */
fun Store.signedIn(a: Account, message: String? = null): Map<String, Any?> {
    val (access, refresh) = issueTokens(a)
    return mapOf("message" to message, "access" to access, "refresh" to refresh, "user" to userJson(a, a))
}

/** Second-factor challenges handed out at login: the challenge token to the account and when it lapses. */
private class Challenges {
    val pending = mutableMapOf<String, Pair<String, Long>>()
}

/** The claims of a JWT's middle part (unverified: the sign-in services are not here), or null if it is no JWT. */
fun claims(token: String): Map<String, Any?>? = runCatching {
    Json.read(String(Base64.getUrlDecoder().decode(token.split('.')[1].trimEnd('='))))
}.getOrNull()

val Accounts = Area { r ->
    val s = r.store
    val challenges = s.area("twofa-challenges") { Challenges() }

    fun checkPassword(password: String) {
        if (password.length < 8) fail(400, "password_too_short", "Password: This password is too short. It must contain at least 8 characters.")
    }

    /**
     * Tokens for [a]; or, when its second factor is on and this device is not trusted for it (the headers the app's
     * `TrustedDeviceHeaderInterceptor` adds), a challenge that `auth/twofa/verify/` answers.
     */
    fun Call.signIn(a: Account, message: String? = null): Map<String, Any?> {
        val second = a.twoFactor
        val trusted = second?.trustedDevices?.get(ctx.header("X-Vync-Device-Id").orEmpty())
            ?.takeIf { it.token == ctx.header("X-Vync-Trusted-Device") && it.expiresAt.isAfter(Instant.now()) }
        if (second == null || !second.enabled || trusted != null) {
            trusted?.lastUsedAt = Instant.now()
            return s.signedIn(a, message)
        }
        val token = "tf-" + s.newId()
        challenges.pending[token] = a.id to System.currentTimeMillis() + 5 * 60_000
        return mapOf("message" to message, "twofa_required" to true, "twofa_token" to token, "method" to "totp")
    }

    fun Call.login(a: Account?, password: String): Map<String, Any?> {
        if (a == null || a.password == null || a.password != password) {
            fail(400, "invalid_credentials", "Invalid email or password.")
        }
        if (a.email != null && !a.emailVerified && a.phone == null) {
            fail(403, "email_not_verified", "Please verify your email before logging in.")
        }
        return signIn(a)
    }

    fun phoneTaken(phone: String) {
        if (s.accountByLogin(phone) != null) fail(400, "phone_taken", "A user with this phone number already exists.")
    }

    fun emailTaken(email: String) {
        if (s.accountByLogin(email) != null) fail(400, "email_taken", "Email: A user with this email already exists.")
    }

    r.post("auth/register/") {
        val email = body.text("email").trim().lowercase()
        val password = body.text("password")
        emailTaken(email)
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

    r.post("auth/twofa/verify/") {
        val (id, until) = challenges.pending[body.text("twofa_token")]
            ?: fail(400, "TWOFA_TOKEN_INVALID", "TWOFA_TOKEN_INVALID")
        if (System.currentTimeMillis() > until) {
            challenges.pending.remove(body.text("twofa_token"))
            fail(400, "TWOFA_TOKEN_EXPIRED", "TWOFA_TOKEN_EXPIRED")
        }
        val a = s.account(id)
        val second = a.twoFactor?.takeIf { it.enabled } ?: fail(400, "TWOFA_NOT_ENROLLED", "TWOFA_NOT_ENROLLED")
        if (!second.accepts(body.text("code").trim())) fail(400, "TWOFA_INVALID_CODE", "TWOFA_INVALID_CODE")
        challenges.pending.remove(body.text("twofa_token"))
        val trusted = if (body.bool("trust_device") == true) {
            ("td-" + s.newId()).also { second.trustedDevices[body.text("device_id")] = DeviceTrust(it, ctx.header("User-Agent"), Instant.now()) }
        } else null
        s.signedIn(a) + ("trusted_device_token" to trusted)
    }

    r.post("auth/password/reset/") {
        val email = body.text("email").trim()
        s.accountByLogin(email)?.takeIf { it.email != null } ?: notFound("No account with this email.")
        s.sendCode(email, "password-reset")
        mapOf("message" to "A reset code was sent to $email.")
    }

    r.post("auth/password/reset/confirm/") {
        val email = body.text("email").trim()
        val a = s.accountByLogin(email) ?: notFound("No account with this email.")
        val password = body.text("new_password")
        if (password != body.text("confirm_password")) fail(400, "password_mismatch", "Passwords do not match.")
        checkPassword(password)
        if (!s.checkCode(email, "password-reset", body.str("code"))) fail(400, "invalid_code", "Invalid or expired reset code.")
        a.password = password
        s.revokeTokens(a)
        mapOf("message" to "Password reset. You can log in with the new password.")
    }

    // Login by a code sent to the account's email or phone.
    for (channel in listOf("email", "phone")) {
        r.post("auth/$channel/login/send-otp/") {
            val to = body.text(channel).trim()
            s.accountByLogin(to) ?: notFound("No account with this $channel.")
            s.sendCode(to, "$channel-login")
            mapOf("message" to "Code sent.", "request_id" to s.newId(), "already_verified" to null)
        }
        r.post("auth/$channel/login/verify/") {
            val to = body.text(channel).trim()
            val a = s.accountByLogin(to) ?: notFound("No account with this $channel.")
            if (!s.checkCode(to, "$channel-login", body.str("otp"))) fail(400, "invalid_otp", "Invalid or expired code.")
            if (channel == "email") a.emailVerified = true else a.phoneVerified = true
            signIn(a)
        }
    }

    // Adding an email or a phone number to the signed-in account.
    r.post("auth/users/me/add-email/send-otp/") {
        val email = body.text("email").trim().lowercase()
        if (me.email.equals(email, true) && me.emailVerified) return@post mapOf("message" to "Email already verified.", "request_id" to null, "already_verified" to true)
        if (!me.email.equals(email, true)) emailTaken(email)
        s.sendCode(email, "add-email")
        mapOf("message" to "Code sent.", "request_id" to s.newId(), "already_verified" to false)
    }

    r.post("auth/users/me/add-email/verify/") {
        val email = body.text("email").trim().lowercase()
        if (!s.checkCode(email, "add-email", body.str("otp"))) fail(400, "invalid_otp", "Invalid or expired code.")
        me.email = email
        me.emailVerified = true
        mapOf("message" to "Email added.", "user" to s.userJson(me, me))
    }

    r.post("auth/users/me/add-phone/send-otp/") {
        val phone = body.text("phone").trim()
        if (me.phone == phone && me.phoneVerified) return@post mapOf("message" to "Phone already verified.", "request_id" to null, "already_verified" to true)
        if (me.phone != phone) phoneTaken(phone)
        s.sendCode(phone, "add-phone")
        mapOf("message" to "Code sent.", "request_id" to s.newId(), "already_verified" to false)
    }

    r.post("auth/users/me/add-phone/verify/") {
        val phone = body.text("phone").trim()
        if (!s.checkCode(phone, "add-phone", body.str("otp"))) fail(400, "invalid_otp", "Invalid or expired code.")
        me.phone = phone
        me.phoneVerified = true
        mapOf("message" to "Phone number added.", "user" to s.userJson(me, me))
    }

    /*
     * Google and Apple sign-in: those services are not here, so the token the app hands on is not checked with them;
     * its claims (a JWT's middle part) name the account, which is found by email or made, verified, without a
     * password. A token that is no JWT with an email is refused.
     */
    fun Call.provider(token: String, email: String?, fullName: String?): Map<String, Any?> {
        val claims = claims(token) ?: fail(400, "invalid_token", "Invalid identity token.")
        val address = email?.takeIf { it.isNotBlank() } ?: claims["email"] as? String
            ?: fail(400, "invalid_token", "The identity token has no email.")
        val a = s.accountByLogin(address.lowercase()) ?: s.register(
            address.lowercase(), null,
            fullName?.takeIf { it.isNotBlank() } ?: claims["name"] as? String ?: address.substringBefore('@'),
        ).also { it.timezone = body.str("timezone") }
        a.emailVerified = true
        return signIn(a)
    }

    r.post("auth/oauth/google/") { provider(body.text("id_token"), null, null) }

    r.post("auth/oauth/apple/") { provider(body.text("id_token"), body.str("email"), body.str("full_name")) }

    r.post("auth/token/refresh/") {
        val (access, refresh) = s.refresh(body.text("refresh"))
            ?: fail(401, "token_not_valid", "Token is invalid or expired")
        mapOf("access" to access, "refresh" to refresh)
    }

    // The signed-in user's record also carries the video upload limits of an unverified account (no one is verified
    // here: the verification area has no reviewer); the composer refuses a longer or larger video and offers a trim.
    r.get("auth/users/me/") {
        s.userJson(me, me) + ("video_upload_limits" to mapOf("max_seconds" to 60, "max_bytes" to 512L * 1024 * 1024, "verified" to false))
    }

    r.post("auth/logout/") {
        s.revokeTokens(me)
        body.str("device_id")?.let { me.devices.remove(it) }
        mapOf("message" to "Logged out.")
    }

    r.post("auth/phone/register/send-otp/") {
        val phone = body.text("phone")
        phoneTaken(phone)
        s.sendCode(phone, "phone-register")
        mapOf("message" to "Code sent.", "request_id" to s.newId(), "already_verified" to null)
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

    // The devices the app registers for push (`DeviceApi`); the same device id registers once.
    r.post("auth/devices/") {
        val deviceId = body.text("device_id")
        val device = me.devices.getOrPut(deviceId) { Device(s.newId(), deviceId, emptyMap(), null) }
        device.fields = body.map
        device.pushToken = body.str("fcm_token") ?: device.pushToken
        Answer(201, mapOf("message" to "Device registered.", "device_id" to deviceId, "id" to device.id))
    }

    r.post("auth/devices/{id}/update_token/") {
        val device = me.devices.values.firstOrNull { it.id == path("id") } ?: notFound("Device not found.")
        device.pushToken = body.str("fcm_token") ?: body.str("push_token")
        mapOf("message" to "Token updated.")
    }
}
