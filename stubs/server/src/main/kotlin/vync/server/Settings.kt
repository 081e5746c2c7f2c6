/*
 * Settings for the replacement of the app's server (not the real service): privacy settings, the password change
 * (the current password checked), the signed-in sessions (one an access token) and ending them, blocking and the
 * blocked list, the data export and deleting the account (`SettingsApi`, the block calls of `FeedApi`), cancelling
 * a requested deletion (the account is hidden, while its owner may sign in and cancel for 30 days), the feedback sent
 * from "Thoughts and suggestions", the activities the app tracks (`AuthApi.trackActivity`) and their log, and turning
 * the second factor on and off (`TwoFactorManagementApi`).
 */
package vync.server

import java.time.Instant

private class SettingsState {
    val privacy = mutableMapOf<String, MutableMap<String, Any?>>()
    /** Who blocked whom: blocker id to the ids it blocks. */
    val blocks = mutableMapOf<String, MutableSet<String>>()
    /** Export job id to the account it is of. */
    val exports = mutableMapOf<String, String>()
    /** Account id to the feedback it sent, and to the activities the app tracked for it, newest last. */
    val feedback = mutableMapOf<String, MutableList<Map<String, Any?>>>()
    val activities = mutableMapOf<String, MutableList<Map<String, Any?>>>()
}

private fun Store.settings() = area("settings") { SettingsState() }

fun Store.blocked(id: String): MutableSet<String> = settings().blocks.getOrPut(id) { mutableSetOf() }

/** A session's id as the app sees it: derived from its access token, which stays with the server. */
private fun sessionId(token: String) = Integer.toHexString(token.hashCode()) + token.takeLast(4)

val Settings = Area { r ->
    val s = r.store

    fun privacy(a: Account) = s.settings().privacy.getOrPut(a.id) {
        mutableMapOf(
            "show_in_search" to true, "show_in_recommendations" to true, "show_followers" to true, "show_following" to true,
            "show_birthday" to false, "show_gender" to false, "show_gifter_level" to true, "show_host_level" to true,
            "require_follow_approval" to a.isPrivate, "allow_cookies" to true, "allow_data_collection" to true,
            "share_device_info" to true, "share_location" to false, "third_party_sharing" to false,
            "marketing_emails" to false, "allow_messaging" to "everyone", "allow_tagging" to true,
            "allow_group_adds" to "everyone", "allow_calling" to "everyone", "read_receipts" to true,
        )
    }

    r.get("auth/privacy-settings/me/") { privacy(me) }
    r.patch("auth/privacy-settings/me/") {
        val settings = privacy(me)
        body.map.forEach { (key, value) -> if (key in settings && value != null) settings[key] = value }
        body.bool("require_follow_approval")?.let { me.isPrivate = it }
        mapOf("message" to "Privacy settings updated.", "settings" to settings)
    }

    r.post("auth/password/change/") {
        if (me.password != null && me.password != body.str("old_password")) {
            fail(400, "invalid_password", "Your current password is incorrect.")
        }
        val new = body.text("new_password")
        if (new != body.str("confirm_password")) fail(400, "password_mismatch", "The passwords do not match.")
        if (new.length < 8) fail(400, "password_too_short", "This password is too short. It must contain at least 8 characters.")
        me.password = new
        Unit
    }

    r.get("auth/sessions/") {
        val current = bearer()
        val sessions = s.tokensOf(me).map { token ->
            mapOf(
                "id" to sessionId(token), "device_name" to "Android device", "device_type" to "android", "os" to "Android",
                "browser" to null, "ip_address" to "127.0.0.1", "location" to null, "is_current" to (token == current),
            )
        }
        mapOf("results" to sessions, "next" to null, "previous" to null, "count" to sessions.size)
    }
    r.delete("auth/sessions/{id}/") {
        val token = s.tokensOf(me).firstOrNull { sessionId(it) == path("id") } ?: notFound("Session not found.")
        s.revokeToken(token)
        mapOf("revoked" to 1, "device_id" to path("id"))
    }
    r.post("auth/sessions/logout-all/") {
        val current = bearer()
        s.tokensOf(me).filter { it != current }.forEach(s::revokeToken)
        Unit
    }

    r.post("auth/relationships/block/") {
        val target = s.account(body.text("user_id"))
        if (target.id == me.id) fail(400, "cannot_block_self", "You cannot block yourself.")
        s.blocked(me.id) += target.id
        s.following(me.id) -= target.id
        s.following(target.id) -= me.id
        Unit
    }
    r.post("auth/relationships/unblock/") { s.blocked(me.id) -= body.text("user_id"); Unit }
    r.get("auth/relationships/blocked_users/") {
        page(s.blocked(me.id).mapNotNull { s.accounts[it] }.filter { !it.deleted }.map { s.userJson(it, me) })
    }

    // The export is made at once: the job is complete when it is asked for, and its file is the account's data.
    fun export(call: Call, id: String, owner: Account) = mapOf(
        "id" to id, "job_id" to id, "status" to "completed",
        "download_url" to "${call.ctx.scheme()}://${call.ctx.host()}/api/v1/auth/privacy/export/$id/download/",
        "signed_download_url" to null, "expires_at" to null, "detail" to "Your data export of ${owner.username} is ready.",
    )
    r.post("auth/privacy/export/") {
        val id = s.newId()
        s.settings().exports[id] = me.id
        Answer(201, export(this, id, me))
    }
    r.get("auth/privacy/export/{id}/") {
        if (s.settings().exports[path("id")] != me.id) notFound("Export not found.")
        export(this, path("id"), me)
    }
    r.get("auth/privacy/export/{id}/download/") {
        if (s.settings().exports[path("id")] != me.id) notFound("Export not found.")
        mapOf("user" to s.userJson(me, me), "privacy_settings" to privacy(me), "following" to s.following(me.id).toList())
    }

    r.post("auth/user-engagement/") {
        val sent = mapOf(
            "id" to s.newId(), "request_type" to (body.str("request_type") ?: "FEEDBACK"), "title" to body.text("title"),
            "content" to body.text("content"), "created_at" to s.now(),
        )
        s.settings().feedback.getOrPut(me.id) { mutableListOf() } += sent
        Answer(201, sent)
    }

    r.post("auth/activities/") {
        val data = body.obj("activity_data")?.map.orEmpty().filterValues { it != null }.mapValues { it.value.toString() }
        val id = s.nextNumber()
        s.settings().activities.getOrPut(me.id) { mutableListOf() } += mapOf(
            "id" to id.toString(), "activity_type" to body.text("activity_type"), "title" to data["link_name"],
            "url" to data["url"], "created_at" to s.now(), "user_agent" to ctx.userAgent(), "metadata" to data,
        )
        Answer(201, mapOf("id" to id, "message" to "Activity recorded."))
    }
    r.get("auth/activities/") {
        val type = query("activity_type")
        page(s.settings().activities[me.id].orEmpty().filter { type == null || it["activity_type"] == type }.reversed(), 50)
    }

    r.delete("auth/users/delete_my_account/") {
        if (me.password != null && me.password != body.str("password")) {
            fail(400, "invalid_password", "Your password is incorrect.")
        }
        me.deletionRequestedAt = java.time.Instant.now()
        s.revokeTokens(me)
        Unit
    }
    r.post("auth/users/me/cancel-deletion/") {
        if (me.daysUntilDeletion == null) fail(400, "no_pending_deletion", "Your account is not pending deletion.")
        me.deletionRequestedAt = null
        Unit
    }

    // The second factor: set up with a new secret, on once a code from it is confirmed, off with the password or a code.
    fun status(a: Account) = mapOf(
        "enabled" to (a.twoFactor?.enabled == true), "backup_codes_remaining" to (a.twoFactor?.backupCodes?.size ?: 0),
        "trusted_device_count" to (a.twoFactor?.trustedDevices?.size ?: 0),
    )
    fun newBackupCodes(second: TwoFactor): List<String> {
        second.backupCodes.clear()
        repeat(8) { second.backupCodes += (10_000_000 + (Math.random() * 90_000_000).toInt()).toString() }
        return second.backupCodes.toList()
    }
    fun reauthenticate(call: Call) {
        val a = call.me
        val password = call.body.str("password")
        val code = call.body.str("code")
        val ok = (password != null && password == a.password) || (code != null && a.twoFactor?.accepts(code.trim()) == true)
        if (!ok) fail(400, "TWOFA_REAUTH_FAILED", "Enter your password or a current code.")
    }

    r.get("auth/twofa/status/") { status(me) }
    r.post("auth/twofa/setup/") {
        if (me.twoFactor?.enabled == true) fail(400, "TWOFA_ALREADY_ENABLED", "Two-factor authentication is already on.")
        val secret = (1..32).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"[(Math.random() * 32).toInt()] }.joinToString("")
        me.twoFactor = TwoFactor(secret)
        val name = me.email ?: me.username
        mapOf(
            "secret" to secret, "otpauth_url" to "otpauth://totp/Vync:$name?secret=$secret&issuer=Vync",
            "issuer" to "Vync", "account_name" to name,
        )
    }
    r.post("auth/twofa/confirm/") {
        val second = me.twoFactor ?: fail(400, "TWOFA_NOT_SET_UP", "Set up two-factor authentication first.")
        if (!second.accepts(body.text("code").trim())) fail(400, "TWOFA_INVALID_CODE", "That code is not valid.")
        second.enabled = true
        mapOf("backup_codes" to newBackupCodes(second))
    }
    r.post("auth/twofa/disable/") {
        if (me.twoFactor?.enabled != true) fail(400, "TWOFA_NOT_ENROLLED", "Two-factor authentication is off.")
        reauthenticate(this)
        me.twoFactor = null
        Unit
    }
    r.post("auth/twofa/backup-codes/regenerate/") {
        val second = me.twoFactor?.takeIf { it.enabled } ?: fail(400, "TWOFA_NOT_ENROLLED", "Two-factor authentication is off.")
        reauthenticate(this)
        mapOf("backup_codes" to newBackupCodes(second))
    }
    r.get("auth/twofa/trusted-devices/") {
        mapOf("results" to me.twoFactor?.trustedDevices.orEmpty().map { (id, trust) ->
            mapOf("device_id" to id, "user_agent" to trust.userAgent, "last_used_at" to trust.lastUsedAt?.let(::timestamp), "expires_at" to timestamp(trust.expiresAt))
        })
    }
    r.delete("auth/twofa/trusted-devices/{deviceId}/") {
        me.twoFactor?.trustedDevices?.remove(path("deviceId")) ?: notFound("Device not found.")
        Unit
    }
}
