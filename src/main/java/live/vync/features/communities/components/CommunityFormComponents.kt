/*
 * Shared Jetpack Compose building blocks for community forms: an uppercase label, an error row, a
 * character counter, single-line and multi-line text fields, a brand icon and a panel title. Text
 * styles come from AppTypography and colors from the Material color scheme. The two field
 * composables stack an optional CommunityFormLabel above an OutlinedTextField styled with
 * outlinedFieldShape and communityFieldColors. The editor also applies a length limit and shows
 * CommunityFormCounter below the field. None of these hold state: the caller owns the text and
 * gets edits through onValueChange, so the field only changes when the caller writes the new value
 * back.
 */
@file:JvmName("CommunityFormComponents")

package live.vync.features.communities.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import live.social.R
import live.vync.core.media.components.secondaryTextColor
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor

/**
 * Declared internal rather than private, so code elsewhere in the module can give its own fields
 * the same 12dp corners.
 */
internal val outlinedFieldShape = RoundedCornerShape(12.dp)
private val brandMarkSize: Dp = 20.dp
/**
 * Used only by CommunityFormCounter, and only once the count reaches the warning threshold.
 */
private val warningColor = Color(0xFFF59E0B)
internal val accentColor = Color(0xFF5865F2)
internal val highlightColor = Color(0xFF0285FF)

/**
 * Draws the icon at a fixed 20dp. A null tint applies no color filter, so the drawable keeps its
 * own colors. The null default for contentDescription leaves the image without an accessibility
 * label.
 */
@Composable
fun CommunityBrandMark(
    @DrawableRes iconRes: Int,
    tint: Color?,
    contentDescription: String? = null
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = Modifier.size(brandMarkSize),
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}

@Composable
fun CommunityFormLabel(text: String, modifier: Modifier = Modifier) {
    // Uppercasing with Locale.ROOT keeps the label the same on every device locale, so it is not
    // affected by locale rules such as Turkish dotted and dotless i.
    Text(
        text = text.uppercase(Locale.ROOT),
        style = AppTypography.currentTypography().bodySmall.copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.6.sp
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = modifier
    )
}

@Composable
fun CommunityFormError(message: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The null contentDescription means screen readers rely on the message text. Because the
        // row aligns to the top, the 2dp top padding lines the 14dp icon up with the first line
        // when the message wraps.
        Icon(
            painter = painterResource(R.drawable.ic_alert_triangle),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(14.dp)
        )
        Text(
            text = message,
            style = AppTypography.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.error
        )
    }
}

@Composable
fun CommunityFormCounter(current: Int, max: Int, modifier: Modifier = Modifier) {
    // Highlight the counter once 80% of the limit is reached.
    val warning = current >= (max * 0.8).toInt()
    // The label is resolved on every composition, outside the semantics block. stringResource is
    // composable and cannot be called inside the non-composable semantics lambda.
    val accessibilityLabel = stringResource(
        R.string.a11y_community_create_counter_warning,
        current,
        max
    )
    // The threshold is truncated to an Int. With max 200 it is 160, so 159 shows normally and 160
    // turns amber. With max 7, 5.6 becomes 5. With max 0 the threshold is 0, so the counter always
    // warns.
    Text(
        text = stringResource(R.string.community_character_count, current, max),
        style = AppTypography.currentTypography().labelSmall,
        color = if (warning) warningColor else MaterialTheme.secondaryTextColor(),
        textAlign = TextAlign.End,
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (warning) {
                    Modifier.semantics {
                        contentDescription = accessibilityLabel
                    }
                } else {
                    // When there is no warning, the bare Modifier adds nothing, so screen readers
                    // read the visible count text.
                    Modifier
                }
            )
    )
}

@Composable
fun CommunityFormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    isError: Boolean = false,
    supportingText: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            CommunityFormLabel(label)
        }
        // Edits pass straight to the caller with no length check. Only CommunityFormTextEditor
        // enforces a limit.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = singleLine,
            isError = isError,
            textStyle = AppTypography.currentTypography().bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground
            ),
            placeholder = placeholder?.let {
                {
                    Text(
                        text = it,
                        style = AppTypography.currentTypography().bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            },
            leadingIcon = leadingIcon,
            shape = outlinedFieldShape,
            supportingText = supportingText,
            colors = communityFieldColors(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}

@Composable
fun CommunityFormTextEditor(
    value: String,
    onValueChange: (String) -> Unit,
    maxLength: Int,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    minHeight: Dp = 140.dp,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            CommunityFormLabel(label)
        }
        // An edit that would make the text longer than maxLength is dropped whole, not trimmed.
        // With maxLength 10 and 8 characters present, pasting 5 more gives 13, so the edit is
        // ignored and the text stays at 8. Deletions pass, except when the caller has set a value
        // already over the limit and the deletion still leaves it over.
        OutlinedTextField(
            value = value,
            onValueChange = {
                if (it.length <= maxLength) {
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight),
            textStyle = AppTypography.currentTypography().bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground
            ),
            placeholder = placeholder?.let {
                {
                    Text(
                        text = it,
                        style = AppTypography.currentTypography().bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            },
            shape = outlinedFieldShape,
            colors = communityFieldColors()
        )
        // The count is taken from value, which the caller controls. Since edits cannot push past
        // maxLength, the counter tops out at max, which is at or past the warning threshold.
        CommunityFormCounter(value.length, maxLength)
    }
}

@Composable
fun CommunityPanelTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        style = AppTypography.currentTypography().bodyLarge.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        ),
        color = MaterialTheme.colorScheme.onBackground,
        modifier = modifier
    )
}

/**
 * Containers are transparent in every state, so the form background shows through. Unfocused and
 * disabled borders use LocalThemeColor.current, while focus and error switch the border to primary
 * and error. Both field composables call this on every composition.
 */
@Composable
fun communityFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = MaterialTheme.colorScheme.onBackground,
    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
    focusedContainerColor = Color.Transparent,
    unfocusedContainerColor = Color.Transparent,
    disabledContainerColor = Color.Transparent,
    errorContainerColor = Color.Transparent,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    unfocusedBorderColor = LocalThemeColor.current,
    disabledBorderColor = LocalThemeColor.current,
    errorBorderColor = MaterialTheme.colorScheme.error,
    cursorColor = MaterialTheme.colorScheme.primary
)
