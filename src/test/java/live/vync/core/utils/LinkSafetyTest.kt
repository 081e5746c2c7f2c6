/*
 * Runs LinkUtils.checkLinkSecurity on the test Application and reads two outcomes: the analysis
 * handed to its callback, and the next activity Robolectric recorded as started.
 */
package live.vync.core.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Link safety: a flagged link goes back to the caller with its warnings, a clean one opens in the in-app browser. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LinkSafetyTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Returns null when the callback is not called or passes no analysis; the clean-link test
     * treats that as the link being opened.
     */
    private fun check(url: String): SecurityAnalysisResult? {
        var result: SecurityAnalysisResult? = null
        LinkUtils.checkLinkSecurity(app, url) { _, analysis -> result = analysis }
        return result
    }

    @Test
    fun cleanHttpsLinkOpensInAppBrowser() {
        assertNull(check("https://google.com/search"))
        // nextStartedActivity removes the intent it returns, so each read sees a later start or
        // none.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://google.com/search", started.getStringExtra("live.vync.webview.url"))
    }

    @Test
    fun flaggedLinksComeBackWithTheirRisk() {
        val plain = check("http://example.org/a")!!
        assertEquals(RiskLevel.HIGH, plain.riskLevel)
        assertFalse(plain.isSecure)
        assertEquals(LinkThreatType.PROTOCOL, plain.warnings.single().type)

        // A shortener only raises LOW to MEDIUM and keeps the link "secure".
        val short = check("https://bit.ly/x")!!
        assertEquals(RiskLevel.MEDIUM, short.riskLevel)
        assertTrue(short.isSecure)

        val broken = check("not a url")!!
        assertEquals(RiskLevel.CRITICAL, broken.riskLevel)
        // None of the three flagged links started an activity, so nothing is left to read after
        // them.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
