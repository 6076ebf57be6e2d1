/*
 * Builds the settings tab: a header, a share banner, three tappable rows, a theme dialog and a
 * footer label. Taps either launch outside apps through intents built here or go to
 * SettingsViewModel, whose currentTheme and showThemeDialog flows drive the dialog. SettingsItem
 * draws each row, and DevelopedByLabel fills whatever height is left below them.
 */
package secure.fast.unlimited.vpn.presentation.screens.main.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.presentation.screens.main.Header
import secure.fast.unlimited.vpn.presentation.ui.view.ThemeDialog
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size56dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8dp
import secure.fast.unlimited.vpn.presentation.ui.view.ShareAppBanner

/**
 * The address and subject feed the contact-us email intent; the URL is opened by the privacy row.
 */
private const val supportEmail = "support@vpnapp.example"
private const val subject = "Android - Fast & Secure VPN"
private const val privacyUrl = "https://vpnapp.example/privacy.html"

@Composable
fun SettingsTab(viewModel: SettingsViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Read on every composition and captured by the contact-us lambda, so the email body always
    // reports the device the app is running on.
    val deviceName = Build.MODEL
    val deviceVersion = Build.VERSION.RELEASE

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Header(titleRes = R.string.title_settings)
        // The composition's context is handed to the view model, which needs it to start the share
        // flow.
        ShareAppBanner({
            viewModel.onButtonSharePressed(context)
        })
        Spacer(modifier = Modifier.height(size8dp))
        // trimIndent drops the empty first and last lines but keeps the whitespace-only line, so
        // the body starts with a newline and the user types above the version and device lines.
        SettingsItem(
            iconResId = R.drawable.ic_contact_us,
            titleResId = R.string.contact_us,
            onItemClick = {
                val body = """
                    
                    AppVersion: 1.0-release
                    Device: $deviceName
                    Android Version: $deviceVersion
                """.trimIndent()
                val selectorIntent = Intent(Intent.ACTION_SENDTO)
                selectorIntent.data = Uri.parse("mailto:$supportEmail")
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_TEXT, body)
                // The mailto selector limits the chooser to email apps
                emailIntent.selector = selectorIntent
                if (emailIntent.resolveActivity(context.packageManager) != null) {
                    // The resolveActivity check makes the tap a no-op when no app resolves the
                    // intent, instead of startActivity throwing ActivityNotFoundException.
                    context.startActivity(Intent.createChooser(emailIntent, "Send email"))
                }
            }
        )
        SettingsItem(
            iconResId = R.drawable.ic_privacy_policy,
            titleResId = R.string.privacy_policy,
            onItemClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
                if (intent.resolveActivity(context.packageManager) != null) {
                    // Same guard as the email row: with no browser able to resolve the intent,
                    // nothing happens.
                    context.startActivity(intent)
                }
            }
        )
        // This row only asks the view model to raise the dialog flag; the dialog below reacts to
        // that state.
        SettingsItem(
            iconResId = R.drawable.ic_theme,
            titleResId = R.string.title_theme,
            onItemClick = viewModel::showThemeDialog
        )
        // Always in the composition; whether it shows depends on showThemeDialog, and both flows
        // are collected only while the lifecycle is at least STARTED.
        ThemeDialog(
            currentTheme = viewModel.currentTheme.collectAsStateWithLifecycle().value,
            showDialog = viewModel.showThemeDialog.collectAsStateWithLifecycle().value,
            onItemPressed = viewModel::onDialogItemClicked,
            onCancelPressed = viewModel::onThemeDialogDismiss
        )
        // Fills all remaining height and pins its text to the bottom, so it must stay the last
        // child or later siblings get no space.
        DevelopedByLabel()
    }
}

/**
 * The caller's modifier is applied before the fixed width and height, so it can add to the row but
 * not resize it.
 */
@Composable
fun SettingsItem(
    iconResId: Int,
    titleResId: Int,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(size56dp)
                .clickable(onClick = onItemClick)
                .padding(horizontal = size16dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                text = stringResource(id = titleResId),
                modifier = Modifier.padding(start = size16dp),
                fontSize = size16sp,
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}

@Composable
fun DevelopedByLabel(
    modifier: Modifier = Modifier
) {
    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = size16dp)
    ) {
        // onPrimary at 60% alpha gives the footer a muted look that stays tied to the active
        // theme.
        Text(
            text = stringResource(id = R.string.title_developed_by),
            fontSize = size16sp,
            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.6f),
            textAlign = TextAlign.Center
        )
    }
}
