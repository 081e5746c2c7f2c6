/*
 * Shows an https page, passed by intent extra, in a full-screen WebView under a themed Compose
 * scaffold with a close button and a one-line title. onCreate rejects a url that fails
 * isValidHttpsUrl by finishing before any UI is set. Otherwise content is built as themedContent,
 * then scaffoldContent, which splits into topBarContent and bodyContent. A loading flag created in
 * scaffoldContent is shared with bodyContent: it starts true, the WebViewClient clears it when a
 * page finishes, and that hides the spinner.
 */
package live.vync.core.utils

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import live.vync.core.theme.VyncTheme
import app.chat.merge.isValidHttpsUrl

class WebViewActivity : ComponentActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes the empty string, so an absent url goes through the same check
        // as a malformed one.
        val url = intent?.getStringExtra("live.vync.webview.url") ?: ""

        // Returning here skips enableEdgeToEdge and setContent, so no WebView is ever created for
        // a rejected url.
        if (!isValidHttpsUrl(url)) {
            finish()
            return
        }

        enableEdgeToEdge()

        setContent { themedContent(url) }
    }

    @Composable
    private fun themedContent(url: String) {
        VyncTheme { scaffoldContent(url) }
    }

    @Composable
    private fun scaffoldContent(url: String) {
        // The flag is remembered across recompositions and passed down as MutableState, so the
        // WebView callback can write it and bodyContent recomposes when it changes.
        val isLoading = remember { mutableStateOf(true) }

        Scaffold(
            topBar = { topBarContent() },
            content = { paddingValues -> bodyContent(url, isLoading, paddingValues) },
        )
    }

    @Composable
    private fun topBarContent() {
        // The title is read from the intent on each composition; when the extra is absent, an
        // empty title is shown.
        val title = intent?.getStringExtra("live.vync.webview.title") ?: ""

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            IconButton(onClick = { finish() }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    @Composable
    private fun bodyContent(
        url: String,
        isLoading: MutableState<Boolean>,
        paddingValues: PaddingValues,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // The factory runs only when the view is first created, so loadUrl is called once and
            // not on every recomposition.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        webViewClient = object : WebViewClient() {
                            // This only ever sets the flag to false, so once any page finishes,
                            // the spinner stays hidden for later navigations.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                isLoading.value = false
                            }
                        }
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
            // The spinner is declared after the AndroidView in the Box, so it is drawn centred on
            // top of the page.
            if (isLoading.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
