/*
 * Reads the FAQ categories from FaqContent and keeps those matching the optional category id. It
 * lays them out in one lazy column, each as a heading item followed by its questions. Each
 * question is a faqItem, which holds its own expanded flag and toggles the answer on tap.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.settings.utils.FAQ
import live.vync.features.settings.utils.FaqContent
import live.vync.features.settings.utils.HelpCategory

/** The FAQs of every help category, or of [categoryId] alone when it is given, under their headings. */
@Composable
fun FAQScreen(navigator: NavController, categoryId: String? = null) {
    // Only HelpCategory entries are kept. A null categoryId keeps all of them, and an id that
    // matches none leaves the list empty.
    val categories = FaqContent.categories.filterIsInstance<HelpCategory>()
        .filter { categoryId == null || it.id == categoryId }
    BaseSettingsScreen(title = stringResource(R.string.faq_title), navigator = navigator) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Headings are keyed by category id and questions by FAQ id in the same list. Those
            // ids must all differ, since LazyColumn rejects duplicate keys.
            categories.forEach { category ->
                item(key = category.id) {
                    Text(
                        text = stringResource(category.titleRes),
                        style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.Bold),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp)
                    )
                }
                items(category.faqs, key = { it.id }) { faq -> faqItem(faq) }
            }
        }
    }
}

/** A question that shows its answer when tapped. */
@Composable
fun faqItem(faq: FAQ) {
    // Keyed by faq.id, so the flag belongs to the question and starts collapsed for a new id.
    // Being saveable, it survives rotation and the row being scrolled away.
    val expanded = rememberSaveable(faq.id) { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value }.padding(vertical = 12.dp)) {
        Text(text = stringResource(faq.questionRes), style = AppTypography.currentTypography().bodyLarge, color = MaterialTheme.colorScheme.onBackground)
        if (expanded.value) {
            Text(
                text = stringResource(faq.answerRes),
                style = AppTypography.currentTypography().bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    }
    // The divider sits outside the clickable column, so it is not part of the tap target. It
    // follows every question, including the last.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
