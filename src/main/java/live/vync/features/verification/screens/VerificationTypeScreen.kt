/*
 * Shows the verification types of the chosen category as a list of cards, driven by the view
 * model's uiState. On first composition it asks the view model to load types when none are held.
 * It titles the screen from the category and then shows exactly one of three things: a spinner
 * while loading, a message when no types are visible, or one card per visible type. Clicking a
 * card hands its type to the view model and then navigates to the apply route.
 * verificationDocumentLabel turns each required-document key into a string resource, and any
 * unknown key gets the "other" label.
 */
package live.vync.features.verification.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.verification.api.VerificationTypeDto
import live.vync.features.settings.screens.BaseSettingsScreen
import live.vync.features.verification.viewmodel.VerificationViewModel
import androidx.navigation.NavController

@Composable
fun VerificationTypeScreen(
    navigator: NavController,
    viewModel: VerificationViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; each read
    // of state.value below makes a change recompose the screen.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // Loads the types once when the screen enters composition, unless they
    // are already present.
    LaunchedEffect(Unit) {
        // The check reads types, not visibleTypes, so a list that loaded but shows nothing is not
        // fetched again.
        if (state.value.types.isEmpty()) viewModel.loadTypes()
    }
    // Any category outside these three, including none, gets the generic title. For example,
    // "company" gives the company title and "student" gives the generic title.
    val titleRes = when (state.value.category) {
        "individual" -> R.string.verification_category_individual
        "company" -> R.string.verification_category_company
        "organization" -> R.string.verification_category_organization
        else -> R.string.verification_title
    }
    BaseSettingsScreen(title = stringResource(titleRes), navigator = navigator) {
        // Loading wins over everything else: the early return skips both the empty message and the
        // list.
        if (state.value.loading) {
            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
            return@BaseSettingsScreen
        }
        // The empty check and the list below both read visibleTypes, so the message and the cards
        // never disagree.
        if (state.value.visibleTypes.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.verification_no_types),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodyMedium,
                )
            }
            return@BaseSettingsScreen
        }
        // No key is given to items, so rows are tracked by position in visibleTypes.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Every row gets viewModel::selectType as its click handler, so the choice lands in
            // the view model rather than in the screen.
            items(state.value.visibleTypes) { type ->
                VerificationTypeRow(type = type, navigator = navigator, onSelect = viewModel::selectType)
            }
        }
    }
}

/**
 * One verification type as a card: its name, description and the documents it needs. A click
 * chooses the type and opens the Apply screen.
 */
@Composable
private fun VerificationTypeRow(
    type: VerificationTypeDto,
    navigator: NavController,
    onSelect: (VerificationTypeDto) -> Unit,
) {
    // Label of every required document, joined into one line.
    val requirements = type.requiredDocuments.map { stringResource(verificationDocumentLabel(it)) }.joinToString()
    // clip comes before background and clickable, so the fill and the click ripple both follow the
    // 16dp rounded corners. padding comes after clickable, so the whole card, including its inner
    // margin, takes clicks.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
            .clickable {
                // The type is handed to the view model before the route changes, so the selection
                // is recorded first.
                onSelect(type)
                navigator.navigate("verification_apply")
            }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = type.name, style = AppTypography.titleSmall)
        Text(text = type.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.bodySmall)
        // No documents line when nothing is required.
        if (type.requiredDocuments.isNotEmpty()) {
            // requirements joins the labels with the default ", " separator, so passport and
            // work_email become one line with their two labels. Under this check it always holds
            // at least one label.
            Text(
                text = stringResource(R.string.verification_documents_needed, requirements),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.labelSmall,
            )
        }
    }
}

/** The string of a required document key ("passport", "work_email" ...); unknown keys read as "other". */
fun verificationDocumentLabel(document: String): Int = when (document) {
    "passport" -> R.string.verification_doc_passport_hint
    "drivers_license" -> R.string.verification_doc_drivers_license_hint
    "government_id" -> R.string.verification_doc_government_id_hint
    "business_license" -> R.string.verification_doc_business_license_hint
    "company_website" -> R.string.verification_doc_company_website_hint
    "degree_certificate" -> R.string.verification_doc_degree_certificate_hint
    "professional_license" -> R.string.verification_doc_professional_license_hint
    "social_media" -> R.string.verification_doc_social_media_hint
    "tax_certificate" -> R.string.verification_doc_tax_certificate_hint
    "university_email" -> R.string.verification_doc_university_email_hint
    "work_email" -> R.string.verification_doc_work_email_hint
    else -> R.string.verification_doc_other_hint
}
