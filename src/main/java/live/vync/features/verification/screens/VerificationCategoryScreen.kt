/*
 * Shows the first step of verification: an intro heading and body text followed by three tappable
 * category cards. Each card is built by CategoryCard, and its click passes a fixed category string
 * to VerificationViewModel.selectCategory before navigating to the "verification_type" route. The
 * screen is wrapped in BaseSettingsScreen, which receives the title and the NavController. The
 * same category string also forms each card's test tag, so renaming a category renames its tag
 * too.
 */
package live.vync.features.verification.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.settings.screens.BaseSettingsScreen
import live.vync.features.verification.viewmodel.VerificationViewModel
import androidx.navigation.NavController

/**
 * Draws one card. The category string is used only to build the test tag, so "company" gives
 * "verification_category_company". titleRes and hintRes are string resource ids resolved with
 * stringResource, and onClick is wired straight to clickable.
 */
@Composable
private fun CategoryCard(
    category: String,
    icon: ImageVector,
    titleRes: Int,
    hintRes: Int,
    onClick: () -> Unit,
) {
    // The modifier order matters. clip comes before background so the fill gets the rounded
    // corners, and the border reuses the same 16dp shape in the theme colour. clickable comes
    // before padding, so taps and the ripple cover the whole card, including its 16dp inset.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface)
                .border(
                    1.dp,
                    LocalThemeColor.current,
                    RoundedCornerShape(16.dp),
                ).clickable(onClick = onClick)
                .padding(16.dp)
                .testTag("verification_category_$category"),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes the icon decorative for accessibility services. The
        // title text below carries the meaning.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // Stacks the title above the hint with a 4dp gap, both start-aligned beside the icon.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(titleRes),
                style = AppTypography.currentTypography().titleSmall,
            )
            // The hint uses onSurfaceVariant so it reads as secondary to the title.
            Text(
                text = stringResource(hintRes),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Callers may pass a model explicitly. Otherwise hiltViewModel() supplies one scoped to the
 * current navigation back stack entry, and that instance receives the category selection.
 */
@Composable
fun VerificationCategoryScreen(
    navigator: NavController,
    model: VerificationViewModel = hiltViewModel(),
) {
    BaseSettingsScreen(
        title = stringResource(R.string.verification_title),
        navigator = navigator,
    ) {
        // Fills the content area with a 16dp inset and keeps a 12dp gap between the intro texts
        // and each card.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.verification_intro_title),
                style = AppTypography.currentTypography().titleMedium,
            )
            Text(
                text = stringResource(R.string.verification_intro_body),
                style = AppTypography.currentTypography().bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Each card records its category on the model first and only then opens the type list.
            // Keep that order so the selection is made while this screen is still active.
            CategoryCard(
                category = "individual",
                icon = Icons.Filled.Person,
                titleRes = R.string.verification_category_individual,
                hintRes = R.string.verification_category_individual_hint,
                onClick = {
                    model.selectCategory("individual")
                    navigator.navigate("verification_type")
                },
            )
            // Same pattern with "company". Every card navigates to the same "verification_type"
            // route, so the chosen category reaches the next step only through the model, not
            // through the route.
            CategoryCard(
                category = "company",
                icon = Icons.Filled.Business,
                titleRes = R.string.verification_category_company,
                hintRes = R.string.verification_category_company_hint,
                onClick = {
                    model.selectCategory("company")
                    navigator.navigate("verification_type")
                },
            )
            // Same pattern with "organization". A new category needs its own string, icon,
            // resources and selectCategory call in this form.
            CategoryCard(
                category = "organization",
                icon = Icons.Filled.Apartment,
                titleRes = R.string.verification_category_organization,
                hintRes = R.string.verification_category_organization_hint,
                onClick = {
                    model.selectCategory("organization")
                    navigator.navigate("verification_type")
                },
            )
        }
    }
}
