/*
 * Lets the user search the help FAQs as they type. The screen keeps the query in saved state, runs
 * searchFaqs on it at each recomposition, and lists the matches, or a no-results line when a
 * non-blank query finds none. searchFaqs flattens the FAQs of every HelpCategory in FaqContent. It
 * matches the localized question and answer by substring and the tags by whole equality, all
 * ignoring case.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import android.content.Context
import live.social.R
import live.vync.features.settings.utils.FAQ
import live.vync.features.settings.utils.FaqContent
import live.vync.features.settings.utils.HelpCategory

/** Searches the FAQs of [FaqContent] as the query is typed. */
@Composable
fun HelpSearchScreen(navigator: NavController) {
    val query = rememberSaveable { mutableStateOf("") }
    val context = LocalContext.current
    // Recomputed from the current query on each recomposition, and an empty list for a blank
    // query.
    val results = searchFaqs(context, query.value)
    BaseSettingsScreen(title = stringResource(R.string.settings_help_center), navigator = navigator) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                singleLine = true,
                placeholder = { Text(stringResource(R.string.search_hint)) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )
            // This tests the untrimmed query, so whitespace alone trims to nothing in searchFaqs
            // and shows an empty list without this message.
            if (query.value.isNotBlank() && results.isEmpty()) {
                Text(
                    text = stringResource(R.string.help_search_no_results),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // LazyColumn keys must be unique, so FAQ ids must not repeat across categories.
                items(results, key = { it.id }) { faq -> faqItem(faq) }
            }
        }
    }
}

/**
 * FAQs whose question or answer holds [query], or that carry it as a tag, ignoring case; a blank
 * query finds nothing.
 */
fun searchFaqs(context: Context, query: String): List<FAQ> {
    // Trimmed so " wallet " matches as "wallet". The tag test compares this text with a whole tag,
    // so "pay" does not match a tag "payments".
    val q = query.trim()
    if (q.isEmpty()) return emptyList()
    // Only HelpCategory entries are searched. Question and answer are resolved through context, so
    // matching uses the current locale's text.
    return FaqContent.categories.filterIsInstance<HelpCategory>().flatMap { it.faqs }.filter { faq ->
        context.getString(faq.questionRes).contains(q, ignoreCase = true) ||
            context.getString(faq.answerRes).contains(q, ignoreCase = true) ||
            faq.tags.any { it.equals(q, ignoreCase = true) }
    }
}
