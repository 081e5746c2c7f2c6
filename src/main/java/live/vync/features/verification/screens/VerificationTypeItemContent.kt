/*
 * Builds the content lambda for one row of a lazy list of verification types. The lambda reads the
 * entry at the given index and draws it as a rounded, bordered card with its name and description.
 * When the type requires documents, the card adds a line listing them. Tapping the card passes the
 * type and the navigator to viewModel.openType, which decides the next step.
 */
package live.vync.features.verification.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.facebook.imagepipeline.nativecode.b_2

import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.verification.api.VerificationTypeDto
import live.vync.features.verification.viewmodel.VerificationViewModel

import navigation.SettingsNavigator

/**
 * The returned type matches the itemContent parameter of LazyListScope.items(count), so it can be
 * passed there directly. Every index must lie within types, because an index outside it throws
 * from the list lookup.
 */
fun VerificationTypeItemContent(
    types: ArrayList<VerificationTypeDto>,
    viewModel: VerificationViewModel,
    onAction: SettingsNavigator,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val type = types[index]
    // Label of every required document, joined into one line.
    val requirements = type.requiredDocuments
        .map { stringResource(b_2.o(it)) }
        .joinToString()
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surface).border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp)).clickable { viewModel.openType(type, onAction) }.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        Text(text = type.name, style = AppTypography.currentTypography().titleSmall)
        Text(text = type.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
        // When no documents are required, requirements is still computed as an empty string but is
        // never shown.
        if (type.requiredDocuments.isNotEmpty()) {
            // The joined labels fill the single format argument of the string resource.
            Text(text = stringResource(R.string.verification_documents_needed, requirements), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().labelSmall)
        }
    }
}
