package live.vync.features.livestream.gift

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.serialization.json.Json

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import kotlin.text.Regex

/**
 * Giải mã manifest quà đã tải. Trả null nếu JSON bị hỏng.
 */
fun parseGiftManifest(json: String): GiftManifest? = try {
    manifestJson.decodeFromString(GiftManifest.serializer(), json)
} catch (e: Exception) {
    Timber.tag("GiftManifest")
    ErrorReporter.report()
    null
}

/**
 * Kiểm tra một dòng manifest; `url` phải trỏ vào host assets mong đợi. Với host CDN
 * mặc định thì link bắt buộc HTTPS.
 */
fun isValidGiftAsset(asset: GiftAsset, expectedHost: String): Boolean {
    if (!GiftFileLocator.idPattern.matches(asset.giftId) || asset.assetVersion < 1) return false
    if (asset.bytes <= 0) return false
    if (!hexIdPattern.matches(asset.md5)) return false
    val url = asset.url.toHttpUrlOrNull() ?: return false
    // The host must match exactly, so subdomains fail. Plain HTTP passes only when expectedHost
    // isn't "cdn.example".
    return url.host == expectedHost && (url.isHttps || expectedHost != "cdn.example")
}

/** Tolerates unknown keys but stays strict otherwise. */
val manifestJson = Json {
    ignoreUnknownKeys = true
    isLenient = false
}

/**
 * Exactly 32 lowercase hex characters. Uppercase digests are rejected.
 */
val hexIdPattern = Regex("^[0-9a-f]{32}$")
