/*
 * Opens web links, checks them before opening and draws QR codes. openLink trims the URL and sends
 * the app's own share links to the main activity. Other links get a Custom Tabs intent tinted with
 * the secondary theme colour. findCustomTabsPackage picks the browser package to pin that intent
 * to, and when it finds none the link goes to the in-app WebViewActivity, but only for https URLs.
 * checkLinkSecurity parses the URL and collects warnings and a risk level, then either opens
 * unflagged links at once or hands the analysis to the caller's callback. generateQrCode draws a
 * bitmap of rounded dots with an optional centred logo.
 */
package live.vync.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.ui.graphics.toArgb
import androidx.core.net.toUri
import app.chat.merge.isValidHttpsUrl
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.vync.core.links.ShareLinkParser
import live.vync.core.theme.AppColors
import ui.findActivity

object LinkUtils {

    /**
     * Only the default handler of a plain http VIEW intent becomes a candidate, so the loop checks
     * at most one package. If that package answers the Custom Tabs connection service and is not
     * this app, it is used. Otherwise the result comes from packageNameToUseForAndroidAppLinks,
     * which can be null.
     */
    private fun Context.findCustomTabsPackage(): String? {
        val packageManager = this.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, "http://".toUri())

        // Get default VIEW intent handler that can view a web URL.
        val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)

        val candidatePackages: MutableList<String> = ArrayList()
        if (defaultViewHandlerInfo != null) {
            candidatePackages.add(defaultViewHandlerInfo.activityInfo.packageName)
        }

        val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)

        // Select the first candidate that supports the CustomTabs service.
        var packageFromPreferredList: String? = null
        for (info in candidatePackages) {
            serviceIntent.setPackage(info)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packageFromPreferredList = info
                break
            }
        }

        // Do some logging if no Custom Tabs package was found on API levels
        // that need a <queries> element to see other packages.
        if (packageFromPreferredList == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.w(
                "CustomTabsClient",
                "Unable to find any Custom Tabs packages, you may need to add a <queries> " +
                        "element to your manifest. See the docs for CustomTabsClient#getPackageName."
            )
        }

        // Return the found package unless it is this app itself.
        if (packageFromPreferredList != null && packageFromPreferredList != this.packageName) {
            return packageFromPreferredList
        }

        // Otherwise fall back to any other app that can browse web links.
        return packageNameToUseForAndroidAppLinks()
    }

    /**
     * Returns the first package, other than this app, whose activity resolves a browsable https
     * VIEW intent, or null if there is none. Which package is first depends on the order
     * queryIntentActivities returns.
     */
    private fun Context.packageNameToUseForAndroidAppLinks(): String? {
        // Create an intent with a random https URL, just to get the list of apps that can
        // handle it.
        val httpsIntent =
            Intent(Intent.ACTION_VIEW, "https://example.com".toUri())
                .addCategory(Intent.CATEGORY_BROWSABLE)
        return packageManager
            .queryIntentActivities(httpsIntent, 0)
            .map { it.activityInfo.packageName }
            .firstOrNull { it != this.packageName }
    }

    /**
     * Returns a 512x512 ARGB bitmap of content as a QR code, or null if encoding or drawing
     * throws, for example on empty content. Error correction level H keeps the most redundancy,
     * which matters when a logo covers the centre.
     */
    fun generateQrCode(content: String, logo: Bitmap? = null): Bitmap? {
        return try {
            val resolution = 512
            val hints = HashMap<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 1

            // A width and height of 0 ask the writer for its minimum size, so the matrix has one
            // entry per module plus the one-module margin on each side. Scaling to pixels is done
            // by hand below.
            val bitMatrix: BitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints)

            val bitmap = Bitmap.createBitmap(resolution, resolution, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

            paint.color = android.graphics.Color.WHITE
            canvas.drawRect(0f, 0f, resolution.toFloat(), resolution.toFloat(), paint)

            paint.color = android.graphics.Color.BLACK

            val matrixWidth = bitMatrix.width
            // cellSize is a float so the modules span the full 512 pixels. For example, a
            // 25-module code with a margin of 1 on each side is 27 wide, which gives about 18.96
            // px per cell.
            val cellSize = resolution.toFloat() / matrixWidth
            val cornerRadius = cellSize * 0.45f

            for (y in 0 until matrixWidth) {
                for (x in 0 until matrixWidth) {
                    // Each dark module becomes a rounded square, inset by 10% of the cell on every
                    // side, with corners at 45% of the cell, so neighbouring dots stay visibly
                    // apart.
                    if (bitMatrix.get(x, y)) {
                        val cx = x * cellSize
                        val cy = y * cellSize
                        val padding = cellSize * 0.1f
                        canvas.drawRoundRect(
                            cx + padding,
                            cy + padding,
                            cx + cellSize - padding,
                            cy + cellSize - padding,
                            cornerRadius,
                            cornerRadius,
                            paint
                        )
                    }
                }
            }

            logo?.let { logoBmp ->
                val logoSize = (resolution * 0.20f).toInt()
                val start = (resolution - logoSize) / 2f
                val end = start + logoSize
                paint.color = android.graphics.Color.WHITE
                val bgPadding = 8f
                canvas.drawRoundRect(
                    start - bgPadding,
                    start - bgPadding,
                    end + bgPadding,
                    end + bgPadding,
                    12f,
                    12f,
                    paint
                )
                val srcRect = Rect(0, 0, logoBmp.width, logoBmp.height)
                val dstRect = RectF(start, start, end, end)
                // The whole logo bitmap is stretched into this square integer destination,
                // whatever its own width and height are.
                canvas.drawBitmap(logoBmp, srcRect, Rect(start.toInt(), start.toInt(), end.toInt(), end.toInt()), null)
            }

            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Fallback for when no browser package is found. Only URLs that pass isValidHttpsUrl are
     * opened, in WebViewActivity, with the trimmed URL and displayUrl as extras. NEW_TASK is added
     * because context need not be an activity. Returns false for rejected URLs or when the
     * activity cannot be found.
     */
    private fun openInAppBrowser(context: Context, originalUrl: String, displayUrl: String, trackAnalytics: Boolean): Boolean {
        val target = if (!isValidHttpsUrl(originalUrl)) {
            null
        } else {
            Intent(context, WebViewActivity::class.java)
                .putExtra("live.vync.webview.url", originalUrl.trim())
                .putExtra("live.vync.webview.title", displayUrl)
        }
        if (target != null) {
            return try {
                context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                if (trackAnalytics) {
                    trackLinkClick(originalUrl)
                }
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
        return false
    }

    private fun trackLinkClick(url: String) {
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    /**
     * Returns whether some activity was started. The trimmed URL goes to the first route that
     * works. These are an in-app share link, then a Custom Tabs intent pinned to a browser
     * package, then the in-app web view when no package is found. If building or starting the
     * Custom Tabs intent throws, a plain pinned VIEW intent is tried.
     */
    fun openLink(context: Context, rawUrl: String, trackAnalytics: Boolean = true, displayUrl: String = ""): Boolean {
        val url = rawUrl.trim()
        if (url.isBlank()) return false
        // If this is one of the app's own share links, open it inside the app
        // instead of a browser.
        val shareLink = ShareLinkParser.parse(url)
        if (shareLink != null) {
            val activity = findActivity(context)
            // When no activity can be found from context, a share link falls through to the
            // browser path below.
            if (activity != null) {
                return try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                            // The explicit class name keeps the share link inside this app instead
                            // of letting the system choose a handler.
                            setClassName(activity, "live.social.MainActivity")
                        }
                    )
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        return try {
            // Setting the top byte to 0xFF forces full alpha. For example, a half-transparent
            // 0x80RRGGBB becomes 0xFFRRGGBB.
            val colorInt = (AppColors.Secondary.toArgb() or 0xFF000000.toInt())
            val customTabsIntent = CustomTabsIntent.Builder().apply {
                setShowTitle(true)
                setUrlBarHidingEnabled(true)
                setDefaultColorSchemeParams(
                    androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(colorInt)
                        .setNavigationBarColor(colorInt)
                        .build()
                )
            }.build()
            
            customTabsIntent.intent.apply {
                // The elvis return exits openLink itself with the in-app browser's result, so the
                // Custom Tabs intent is never started when no browser package exists.
                setPackage(context.findCustomTabsPackage() ?: return openInAppBrowser(context, url, displayUrl, trackAnalytics))
                data = url.toUri()
            }
            context.startActivity(customTabsIntent.intent)
            if (trackAnalytics) {
                trackLinkClick(url)
            }
            true
        } catch (e: Exception) {
            // Second attempt with a plain VIEW intent pinned the same way. Only
            // ActivityNotFoundException is caught here, so any other exception reaches the caller.
            // Link clicks are not tracked on this path.
            try {
                val customTabsIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                customTabsIntent.setPackage(context.findCustomTabsPackage() ?: return openInAppBrowser(context, url, displayUrl, trackAnalytics))
                context.startActivity(customTabsIntent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

    /**
     * Classifies url before opening it. A link with LOW risk and no warnings is opened at once
     * through openLink with its defaults. Anything else goes to onResult, which decides what
     * happens next. A URL that java.net.URL cannot parse gives a fixed CRITICAL result with one
     * invalid-URL warning.
     */
    fun checkLinkSecurity(
        context: Context,
        url: String, 
        onResult: (url: String, analysis: SecurityAnalysisResult) -> Unit
    ) {
        val trustedDomains = LinkSecurityUtils.TRUSTED_DOMAINS
        val warnings = mutableListOf<SecurityWarning>()
        var riskLevel = RiskLevel.LOW
        var isSafe = true
        var domain = ""
        var protocol = ""
        var isTrusted = false

        val analysis = try {
            val urlObj = URL(url)
            domain = urlObj.host.lowercase()
            protocol = urlObj.protocol.lowercase()

            isTrusted = trustedDomains.contains(domain)

            // The risk level only rises. HTTP and a suspicious TLD set HIGH, and a lookalike
            // domain sets CRITICAL. Shorteners and IPv4 hosts raise LOW to MEDIUM and leave higher
            // levels as they are. For example, an http link to a bare IPv4 host that matches no
            // other pattern ends HIGH, with two warnings and isSecure false.
            if (protocol == "http") {
                isSafe = false
                riskLevel = RiskLevel.HIGH
                warnings.add(SecurityWarning(
                    type = LinkThreatType.PROTOCOL,
                    severity = riskLevel,
                    messageKey = "link_security_insecure_connection",
                    descriptionKey = "link_security_insecure_connection_desc"
                ))
            }

            if (LinkSecurityUtils.SUSPICIOUS_SHORTENER_PATTERNS.any { it.containsMatchIn(url) }) {
                if (riskLevel == RiskLevel.LOW) {
                    riskLevel = RiskLevel.MEDIUM
                }
                warnings.add(SecurityWarning(
                    type = LinkThreatType.SUSPICIOUS,
                    severity = RiskLevel.MEDIUM,
                    messageKey = "link_security_url_shortener",
                    descriptionKey = "link_security_url_shortener_desc"
                ))
            }

            val isSuspicious = LinkSecurityUtils.SUSPICIOUS_TLD_PATTERNS.any { it.containsMatchIn(domain) }
            if (isSuspicious) {
                riskLevel = RiskLevel.HIGH
                isSafe = false
                warnings.add(SecurityWarning(
                    type = LinkThreatType.DOMAIN,
                    severity = riskLevel,
                    messageKey = "link_security_suspicious_domain",
                    descriptionKey = "link_security_suspicious_domain_desc"
                ))
            }

            if (LinkSecurityUtils.isLookalikeDomain(domain)) {
                riskLevel = RiskLevel.CRITICAL
                isSafe = false
                warnings.add(SecurityWarning(
                    type = LinkThreatType.TYPOSQUATTING,
                    severity = riskLevel,
                    messageKey = "link_security_typosquatting",
                    descriptionKey = "link_security_typosquatting_desc"
                ))
            }

            // Hosts shaped as four dot-separated groups of 1 to 3 digits match, such as
            // 192.168.0.1. IPv6 and named hosts do not.
            if (domain.matches(Regex("^(\\d{1,3}\\.){3}\\d{1,3}$"))) {
                if (riskLevel == RiskLevel.LOW) {
                    riskLevel = RiskLevel.MEDIUM
                }
                warnings.add(SecurityWarning(
                    type = LinkThreatType.IP_ADDRESS,
                    severity = RiskLevel.MEDIUM,
                    messageKey = "link_security_ip_address",
                    descriptionKey = "link_security_ip_address_desc"
                ))
            }

            val recommendations = LinkSecurityUtils.buildRecommendations(protocol, isTrusted, warnings)

            SecurityAnalysisResult(
                isSecure = isSafe,
                riskLevel = riskLevel,
                warnings = warnings,
                domain = domain,
                protocol = protocol,
                isTrustedDomain = isTrusted,
                recommendations = recommendations
            )
        } catch (e: Exception) {
            SecurityAnalysisResult(
                isSecure = false,
                riskLevel = RiskLevel.CRITICAL,
                warnings = listOf(SecurityWarning(
                    type = LinkThreatType.DOMAIN,
                    severity = RiskLevel.CRITICAL,
                    messageKey = "link_security_invalid_url",
                    descriptionKey = "link_security_invalid_url_desc"
                )),
                domain = "",
                protocol = "unknown",
                isTrustedDomain = false,
                recommendations = listOf("link_security_check_url")
            )
        }

        // A shortener or IP warning on its own leaves isSecure true but still routes to onResult,
        // because any warning blocks the direct open.
        if (analysis.riskLevel == RiskLevel.LOW && analysis.warnings.isEmpty()) {
            openLink(context, url)
        } else {
            onResult(url, analysis)
        }
    }
}
