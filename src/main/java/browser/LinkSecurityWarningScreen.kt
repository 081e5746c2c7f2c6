/*
 * Shows a full-screen warning before an external link is opened, built from a
 * SecurityAnalysisResult that the caller has already computed. LinkSecurityWarningScreen picks an
 * accent colour from the overall risk level. It lists each warning through WarningItem and each
 * recommendation as a bullet, and keeps the two action buttons below a scrolling middle area.
 * Warning and recommendation entries carry string keys; the three lookup functions at the end turn
 * known keys into localized resources and pass unknown keys through as the displayed text. Leaving
 * the screen is delegated to callbacks: Proceed fires a view intent and then onProceed, while both
 * back controls call onBack.
 */
package browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.utils.RiskLevel
import live.vync.core.utils.SecurityAnalysisResult
import live.vync.core.utils.SecurityWarning

/**
 * Holds no state of its own: everything shown comes from url and state, and its only side effect
 * is the view intent launched by the Proceed button.
 */
@Composable
fun LinkSecurityWarningScreen(
    url: String,
    state: SecurityAnalysisResult,
    onBack: () -> Unit,
    onProceed: () -> Unit
) {
    // Read during composition because the Proceed click handler runs outside it and needs a
    // Context to start the external activity.
    val context = LocalContext.current
    val warningColor = Color(0xFFF59E0B)
    val dangerColor = Color(0xFFEF4444)
    // As a when expression with no else branch, it must cover every RiskLevel value, so adding a
    // level stops compilation here and in WarningItem until both mappings are updated. The same
    // colour tints the shield and, at 10% alpha, the circle behind it.
    val iconColor = when (state.riskLevel) {
        RiskLevel.LOW -> AppColors.Secondary
        RiskLevel.MEDIUM -> warningColor
        RiskLevel.HIGH, RiskLevel.CRITICAL -> dangerColor
    }

    // System bar insets are applied before the 20dp padding, so content first clears the status
    // and navigation bars and then gets its own margin.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.White)
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top Bar
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Circular back control; tapping it calls onBack, the same callback as the Go Back
            // button, so both exits behave the same.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AppColors.ScrimOverlay)
                    .clickable { onBack() },
                contentAlignment = Alignment.Center
            ) {
                // The "Back" contentDescription gives screen readers a label for the clickable
                // circle, which has no visible text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = "Back",
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.SlateGrey
                )
            }
            Text(
                text = stringResource(R.string.link_security_title),
                style = AppTypography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.Black
            )
            // Matches the 40dp back button so that, with SpaceBetween, the title sits at the
            // horizontal centre of the row instead of being offset.
            Spacer(modifier = Modifier.size(40.dp)) // Balance
        }

        Spacer(modifier = Modifier.height(32.dp))

        // weight(1f) gives this scrolling column only the height left after the top bar, spacers
        // and button row, so long warning lists scroll inside it while the buttons keep their
        // place at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Warning Icon
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(iconColor.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription marks the shield as decorative; the title text below
                // carries the meaning for screen readers.
                Icon(
                    painter = painterResource(id = R.drawable.ic_shield),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = iconColor
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Title
            Text(
                text = stringResource(R.string.link_security_looks_suspicious),
                style = AppTypography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = AppColors.Black,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Subtitle
            Text(
                text = stringResource(R.string.link_security_subtitle),
                style = AppTypography.bodyMedium,
                color = AppColors.SlateGrey,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            // URL Display
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.ScrimOverlay.copy(alpha = 0.5f))
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Capped at three lines with an ellipsis, so a long URL is only partly visible
                // here; the Proceed button still launches the full string.
                Text(
                    text = url,
                    style = AppTypography.bodySmall,
                    color = AppColors.SlateGrey,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Warnings List
            if (state.warnings.isNotEmpty()) {
                // Heading and list appear only when the analysis produced warnings. With none, the
                // recommendations follow the URL box after 24dp plus 16dp of spacing, 40dp in all.
                Text(
                    text = stringResource(R.string.link_security_issues_found),
                    style = AppTypography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.Black,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(12.dp))
                
                state.warnings.forEach { warning ->
                    WarningItem(warning)
                    // Added after every item including the last, so the final warning is followed
                    // by this 8dp plus the 16dp spacer below, 24dp in total.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Recommendations
            if (state.recommendations.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.link_security_recommendations),
                    style = AppTypography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.Black,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                
                // Each key is resolved through getRecommendationText and prefixed with a bullet
                // character; an unrecognised key is shown as is behind the bullet.
                state.recommendations.forEach { rec ->
                    Text(
                        text = "\u2022 " + getRecommendationText(rec),
                        style = AppTypography.bodySmall,
                        color = AppColors.SlateGrey,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }

        // Action Buttons - Sticky at bottom
        Spacer(modifier = Modifier.height(20.dp))

        // Sits outside the scrolling column, so both buttons stay visible and split the width
        // equally through weight(1f) with 12dp between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Proceed Button
            OutlinedButton(
                onClick = {
                    try {
                        // ACTION_VIEW lets the system choose an app for the URL. The catch covers
                        // only the case where no app can handle it. Either way onProceed runs
                        // afterwards, so the caller moves on whether or not anything opened.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this url.
                    }
                    onProceed()
                },
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(100.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppColors.SlateGrey
                ),
                content = {
                    Text(text = stringResource(R.string.link_security_proceed_anyway))
                }
            )

            // Go Back Button
            Button(
                onClick = onBack,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),

                shape = RoundedCornerShape(100.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Secondary
                ),
                content = {
                    Text(text = stringResource(R.string.link_security_go_back))
                }
            )
        }
    }
}

/**
 * Renders one warning as a tinted row. Its severity picks the colour for the icon and for an
 * 8%-alpha background, and its two keys become a medium-weight message line over a grey
 * description line.
 */
@Composable
private fun WarningItem(warning: SecurityWarning) {
    val context = LocalContext.current
    // Message and description keys go through separate lookup functions; a key meant for one
    // function matches nothing in the other and would be shown raw.
    val messageText = getWarningMessageText(warning.messageKey)
    val descriptionText = getWarningDescText(warning.descriptionKey)

    val warningColor = Color(0xFFF59E0B)
    val dangerColor = Color(0xFFEF4444)
    // Same mapping as the screen's overall risk colour, but applied per warning, so one screen can
    // show rows in different colours.
    val iconColor = when (warning.severity) {
        RiskLevel.LOW -> AppColors.Secondary
        RiskLevel.MEDIUM -> warningColor
        RiskLevel.HIGH, RiskLevel.CRITICAL -> dangerColor
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(iconColor.copy(alpha = 0.08f))
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_up),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = iconColor
        )
        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = messageText,
                style = AppTypography.bodySmall,
                fontWeight = FontWeight.Medium,
                color = AppColors.Black
            )
            // lineHeight is set only on this line, fixing the spacing of wrapped description text
            // at 16sp.
            Text(
                text = descriptionText,
                style = AppTypography.bodySmall,
                color = AppColors.SlateGrey,
                lineHeight = 16.sp
            )
        }
    }
}

/**
 * Marked composable only because stringResource reads from the composition, so it can be called
 * only from composable code. For example, "link_security_rec_use_https" resolves to its resource,
 * while "link_security_use_https" falls to the else branch and appears literally.
 */
@Composable
private fun getRecommendationText(recommendationKey: String): String {
    return when (recommendationKey) {
        "link_security_rec_verify_official" -> stringResource(R.string.link_security_rec_verify_official)
        "link_security_rec_appears_safe" -> stringResource(R.string.link_security_rec_appears_safe)
        "link_security_rec_use_https" -> stringResource(R.string.link_security_rec_use_https)
        "link_security_rec_caution_shortened" -> stringResource(R.string.link_security_rec_caution_shortened)
        "link_security_rec_no_sensitive_info" -> stringResource(R.string.link_security_rec_no_sensitive_info)
        "link_security_check_url" -> stringResource(R.string.link_security_check_url)
        else -> recommendationKey
    }
}

/**
 * Maps the six known warning message keys to resources by exact, case-sensitive match; any other
 * key is returned unchanged and displayed as the message text.
 */
@Composable
private fun getWarningMessageText(messageKey: String): String {
    return when (messageKey) {
        "link_security_ip_address" -> stringResource(R.string.link_security_ip_address)
        "link_security_insecure_connection" -> stringResource(R.string.link_security_insecure_connection)
        "link_security_invalid_url" -> stringResource(R.string.link_security_invalid_url)
        "link_security_suspicious_domain" -> stringResource(R.string.link_security_suspicious_domain)
        "link_security_typosquatting" -> stringResource(R.string.link_security_typosquatting)
        "link_security_url_shortener" -> stringResource(R.string.link_security_url_shortener)
        else -> messageKey
    }
}

/**
 * Expects the _desc forms of the keys. "link_security_ip_address_desc" resolves to its resource,
 * whereas "link_security_ip_address" matches no branch and is returned as the description text.
 */
@Composable
private fun getWarningDescText(descriptionKey: String): String {
    return when (descriptionKey) {
        "link_security_ip_address_desc" -> stringResource(R.string.link_security_ip_address_desc)
        "link_security_insecure_connection_desc" -> stringResource(R.string.link_security_insecure_connection_desc)
        "link_security_invalid_url_desc" -> stringResource(R.string.link_security_invalid_url_desc)
        "link_security_suspicious_domain_desc" -> stringResource(R.string.link_security_suspicious_domain_desc)
        "link_security_typosquatting_desc" -> stringResource(R.string.link_security_typosquatting_desc)
        "link_security_url_shortener_desc" -> stringResource(R.string.link_security_url_shortener_desc)
        else -> descriptionKey
    }
}
