/*
 * Renders a math formula in an embedded WebView by building an HTML page that loads KaTeX and
 * renders the escaped formula when the page runs. The factory and update lambdas are remembered
 * and keyed on the page text, so the page is rebuilt and reloaded only when the formula or the
 * inline flag changes. Inline mode left-aligns the output and uses KaTeX's in-text style. Block
 * mode centres the output and uses display style.
 */
@file:JvmName("MathViewKt")

package live.vync.features.chat.components

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
@SuppressLint("SetJavaScriptEnabled")
fun MathView(
    formula: String,
    modifier: Modifier = Modifier,
    isInline: Boolean = false
) {
    // Escape for a single-quoted JS string; '<' is escaped so "</script>" cannot close the script block
    val encodedFormula = formula
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\r", " ")
        .replace("\n", " ")
        .replace("<", "\\u003C")
    
    // This flag goes into the script as a bare JavaScript boolean literal, so it must stay exactly
    // true or false.
    val displayMode = if (isInline) "false" else "true"
    
    // The formula appears twice. First it is passed to katex.render, where throwOnError false
    // makes parse errors show as error text. Then it is set as plain text in the catch branch,
    // which handles other failures, such as the KaTeX script not loading.
    val htmlContent = """
        <!DOCTYPE html>
        <html>
        <head>
            <link rel="stylesheet" href="https://cdn.jsdelivr.net/npm/katex@0.16.8/dist/katex.min.css">
            <script src="https://cdn.jsdelivr.net/npm/katex@0.16.8/dist/katex.min.js"></script>
            <style>
                body { 
                    margin: 0; 
                    padding: 4px; 
                    display: flex; 
                    justify-content: ${if (isInline) "flex-start" else "center"};
                    background: transparent;
                }
                #math { font-size: 1.1em; color: inherit; }
            </style>
        </head>
        <body>
            <div id="math"></div>
            <script>
                try {
                    katex.render('$encodedFormula', document.getElementById('math'), {
                        displayMode: $displayMode,
                        throwOnError: false
                    });
                } catch (e) {
                    document.getElementById('math').textContent = '$encodedFormula';
                }
            </script>
        </body>
        </html>
    """.trimIndent()
    
    // Keying on htmlContent rebuilds both lambdas whenever the formula or the inline mode changes.
    // The compiled lambda class is a raw Function1: 0 builds the WebView, 1 loads the page into it.
    @Suppress("UNCHECKED_CAST")
    val factory = remember(htmlContent) { WebViewHtmlLambda(htmlContent, 0) as (Context) -> WebView }
    @Suppress("UNCHECKED_CAST")
    val update = remember(htmlContent) { WebViewHtmlLambda(htmlContent, 1) as (WebView) -> Unit }
    // The height is clamped between a minimum of 24 dp for inline or 48 dp for block and a maximum
    // of 300 dp.
    AndroidView(
        factory = factory,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = if (isInline) 24.dp else 48.dp, max = 300.dp),
        update = update
    )
}
