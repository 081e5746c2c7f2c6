/*
 * The in-memory store of the replacement of the app's server (not the real service): accounts, the tokens it issued,
 * the codes it would mail or text, and each area's own state. Every answer is computed from it; what another user does
 * through the same endpoints shows up here, and on the realtime channels through [bus].
 */
package vync.server

import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class Account(
    val id: String,
    var username: String,
    var email: String?,
    var password: String?,
    var fullName: String,
) {
    var phone: String? = null
    var emailVerified = false
    var phoneVerified = false
    var bio: String? = null
    var avatarUrl: String? = null
    var coverUrl: String? = null
    var location: String? = null
    var website: String? = null
    var gender: String? = null
    var dateOfBirth: String? = null
    var timezone: String? = null
    var language: String? = null
    var isPrivate = false
    /** When its owner asked to delete it: hidden from others, while its owner may still sign in and cancel for 30 days. */
    var deletionRequestedAt: Instant? = null
    val deleted get() = deletionRequestedAt != null
    /** Days left to cancel a requested deletion, or null when none is pending. */
    val daysUntilDeletion: Int? get() = deletionRequestedAt
        ?.let { 30 - Duration.between(it, Instant.now()).toDays().toInt() }?.takeIf { it > 0 }
    /** Its owner may sign in: not deleted, or its deletion still to be cancelled. */
    val usable: Boolean get() = !deleted || daysUntilDeletion != null
    /** The second factor at login; set up and turned off through the settings' two-factor endpoints. */
    var twoFactor: TwoFactor? = null
    /** The devices registered for push, by the app's device id. */
    val devices = linkedMapOf<String, Device>()
    val createdAt: String = timestamp()
    /** Whatever else an area keeps on the account, under its own keys. */
    val extra = ConcurrentHashMap<String, Any>()
}

/** A code the server "sent": printed, and kept so that a run can read it. */
data class SentCode(val to: String, val purpose: String, val code: String)

class Store {
    private val seq = AtomicLong(1000)
    val accounts = linkedMapOf<String, Account>()
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /** Who follows whom: follower id to the ids it follows. */
    val follows = mutableMapOf<String, MutableSet<String>>()
    val sent = CopyOnWriteArrayList<SentCode>()
    val bus = Bus()
    private val areas = ConcurrentHashMap<String, Any>()

    fun newId(): String = UUID.randomUUID().toString()
    fun nextNumber(): Long = seq.incrementAndGet()
    fun now(): String = timestamp()

    /** An area's own state, made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> area(key: String, make: () -> T): T = areas.getOrPut(key, make) as T

    fun account(id: String): Account = accounts[id]?.takeIf { !it.deleted } ?: notFound("User not found.")
    fun accountByLogin(login: String): Account? = accounts.values.firstOrNull {
        it.usable && (it.email.equals(login, true) || it.username.equals(login, true) || it.phone == login)
    }

    fun register(email: String?, password: String?, fullName: String, phone: String? = null): Account {
        val base = (email?.substringBefore('@') ?: fullName).lowercase().filter { it.isLetterOrDigit() || it == '_' }
            .ifEmpty { "user" }
        var username = base
        while (accounts.values.any { it.username == username }) username = base + nextNumber()
        return Account(newId(), username, email, password, fullName).also {
            it.phone = phone
            accounts[it.id] = it
        }
    }

    /** New access and refresh tokens for [account]. */
    fun issueTokens(account: Account): Pair<String, String> {
        val access = "acc-" + newId()
        val refresh = "ref-" + newId()
        accessTokens[access] = account.id
        refreshTokens[refresh] = account.id
        return access to refresh
    }

    fun accountForToken(token: String?): Account? =
        token?.let { accessTokens[it] }?.let { accounts[it] }?.takeIf { it.usable }

    /** A refresh token buys a new pair once; the old refresh token is spent. */
    fun refresh(token: String): Pair<String, String>? =
        refreshTokens.remove(token)?.let { accounts[it] }?.takeIf { it.usable }?.let(::issueTokens)

    /** The access tokens [account] holds now: one a signed-in session. */
    fun tokensOf(account: Account): List<String> = accessTokens.filterValues { it == account.id }.keys.toList()

    fun revokeToken(token: String) { accessTokens.remove(token) }

    fun revokeTokens(account: Account) {
        accessTokens.values.removeIf { it == account.id }
        refreshTokens.values.removeIf { it == account.id }
    }

    /** "Sends" a six-digit code: prints it, keeps it, and returns it for the check. */
    fun sendCode(to: String, purpose: String): String {
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        sent += SentCode(to, purpose, code)
        println("[vync.server] $purpose code for $to: $code")
        return code
    }

    /** The last code sent to [to] for [purpose] matches [code]; a matched code is used up. */
    fun checkCode(to: String, purpose: String, code: String?): Boolean {
        val last = sent.lastOrNull { it.to.equals(to, true) && it.purpose == purpose } ?: return false
        if (last.code != code) return false
        sent.remove(last)
        return true
    }

    fun following(id: String): MutableSet<String> = follows.getOrPut(id) { mutableSetOf() }
    fun followers(id: String): List<String> = follows.filterValues { id in it }.keys.toList()
}

/**
 * The store's publications for the realtime server and the notification stream: a channel name, a JSON-ready payload
 * and the user it is not handed back to (its sender), if any.
 */
class Bus {
    private val listeners = CopyOnWriteArrayList<(String, Any?, String?) -> Unit>()
    fun listen(listener: (String, Any?) -> Unit): () -> Unit = listenAll { channel, payload, _ -> listener(channel, payload) }
    /** As [listen], told also whom the publication is not handed back to. */
    fun listenAll(listener: (String, Any?, String?) -> Unit): () -> Unit {
        listeners += listener
        return { listeners -= listener }
    }
    fun publish(channel: String, payload: Any?, except: String? = null) = listeners.forEach { it(channel, payload, except) }
}
