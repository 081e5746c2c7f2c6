/*
 * Wraps one of two suspendable jobs behind a single run call, chosen by which constructor built
 * the object. The URL form performs a GET with retries and reports success or failure to the
 * renderer callback with a message and a body. The widget form asks the receiver's
 * QuickActionsWidget to provide content for one widget id. Both forms return Unit.
 */
package app.network

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.delay
import live.vync.features.wallet.WalletItemRenderer
import live.vync.features.widget.QuickActionsWidget

/**
 * kind picks the branch in run, and data and extra hold either the URL and callback or the
 * receiver and context, so the casts in run depend on which constructor was used.
 */
class RetryingFetchLambda private constructor(
    private val kind: Int,
    private val data: Any?,
    private val extra: Any?,
    private val appWidgetId: Int
) {

    constructor(url: String, callback: WalletItemRenderer) : this(0, url, callback, 0)

    constructor(receiver: GlanceAppWidgetReceiver, context: Context, appWidgetId: Int) :
            this(1, receiver, context, appWidgetId)

    suspend fun run(): Any? {
        if (kind != 0) {
            val widget = (data as GlanceAppWidgetReceiver).glanceAppWidget as QuickActionsWidget
            widget.provideContent(extra as Context, appWidgetId)
            return Unit
        }

        val urlString: String = data as String
        // Up to 3 attempts. Only an IOException waits 1 s before retrying; a non-200 reply retries
        // at once and only the last attempt's failure is reported. Each attempt can take up to 10 s (5 s connect plus 5 s
        // read).
        for (i in 0 until 3) {
            try {
                val url = URL(urlString)
                val connection = (url.openConnection() as HttpURLConnection).apply {
                    setRequestMethod("GET")
                    setConnectTimeout(5000)
                    setReadTimeout(5000)
                }

                val responseCode = connection.getResponseCode()
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val responseBody = connection.inputStream.bufferedReader().use { it.readText() }
                    (extra as WalletItemRenderer).invoke(true, "Request successful: $urlString", responseBody)
                    return Unit
                } else {
                    // errorStream can be null, so the error body is optional; it is only passed on
                    // after the final attempt.
                    val errorBody = connection.errorStream?.bufferedReader()?.use { it.readText() }
                    if (i == 2) {
                        (extra as WalletItemRenderer).invoke(false, "Failed with HTTP code: $responseCode", errorBody)
                        return Unit
                    }
                }
            } catch (e: IOException) {
                // On the last attempt, the exception message goes into the reported failure
                // instead of waiting.
                if (i < 2) {
                    // Wait before the next attempt
                    delay(1000L)
                } else {
                    (extra as WalletItemRenderer).invoke(
                        false,
                        "Failed after 3 attempts: $urlString, Error: ${e.message}",
                        null
                    )
                    return Unit
                }
            }
        }
        (extra as WalletItemRenderer).invoke(false, "Request failed: $urlString", null)
        return Unit
    }
}
