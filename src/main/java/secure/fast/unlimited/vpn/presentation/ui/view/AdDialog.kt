/*
 * Draws a modal card with a close icon, a warning badge, a title, a description and a confirm
 * button, and shows it only while showDialog is true. The description and button labels are string
 * resources formatted with values taken from UserLimitsModel by two helpers, chosen by the
 * AdDialog variant: the description reads the current limit fields, the button the limitAdd
 * fields. Dismissal and the close icon both call onCancelPressed, and the button calls
 * onConfirmPressed. Neither callback hides the dialog itself, so the caller must clear showDialog
 * in them to close it.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.common.entities.AdDialog
import secure.fast.unlimited.vpn.common.extention.toMb
import secure.fast.unlimited.vpn.common.extention.toMinutes
import secure.fast.unlimited.vpn.domain.models.UserLimitsModel
import secure.fast.unlimited.vpn.presentation.ui.theme.size10dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size14sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size24dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size24sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size32dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8dp

/**
 * Keeps the description at 70 percent of onBackground's opacity, so it reads dimmer than the
 * title.
 */
private const val DESCRIPTION_TEXT_ALPHA: Float = 0.7F

/**
 * The opt-in is required because BasicAlertDialog is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdDialog(
    @StringRes titleResId: Int,
    @StringRes descriptionResId: Int,
    @StringRes buttonTitleResId: Int,
    showDialog: Boolean,
    dialogType: AdDialog,
    userLimits: UserLimitsModel?,
    onConfirmPressed: () -> Unit,
    onCancelPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When false nothing is composed, so the dialog disappears on the first recomposition after
    // the caller flips the flag.
    if (showDialog) {
        // onDismissRequest fires on a back press or a tap outside the card, and it shares
        // onCancelPressed with the close icon so both exits behave alike.
        BasicAlertDialog(
            onDismissRequest = onCancelPressed,
        ) {
            // Rendering failures are logged instead of crashing the dialog
            runCatching {
                // The caller's modifier goes on this outer card, and the rounded background paints
                // it; the close button and the column are stacked inside.
                Box(
                    modifier = modifier
                        .background(
                            color = MaterialTheme.colorScheme.onSecondary,
                            shape = RoundedCornerShape(size24dp),
                        )
                ) {
                    IconButton(
                        modifier = Modifier.align(Alignment.TopEnd),
                        onClick = onCancelPressed,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_cancel),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.error,
                        )
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // offset moves the circular badge up by 32dp without changing its measured
                        // size, so it overlaps the card's top edge while the title still starts
                        // below the badge's original slot.
                        Box(
                            modifier = Modifier
                                .offset(y = -size32dp)
                                .background(
                                    color = MaterialTheme.colorScheme.background,
                                    shape = CircleShape,
                                )
                                .padding(size10dp),
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_warning),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }

                        Text(
                            text = stringResource(titleResId),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = size24sp,
                            textAlign = TextAlign.Center,
                        )

                        // The argument list is spread as varargs, so its first element fills the
                        // resource's first placeholder, the second the next, and so on.
                        Text(
                            text = stringResource(
                                descriptionResId,
                                *getFormatArgsForDescription(dialogType, userLimits).toTypedArray()
                            ),
                            modifier = Modifier.padding(horizontal = size16dp, vertical = size8dp),
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = DESCRIPTION_TEXT_ALPHA),
                            fontSize = size14sp,
                            textAlign = TextAlign.Center,
                        )

                        Button(
                            onClick = onConfirmPressed,
                            shape = RoundedCornerShape(size10dp),
                            modifier = Modifier.padding(size16dp),
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_ad_transparent),
                                contentDescription = null,
                            )
                            // Same spreading as the description, but with the button's own
                            // arguments, whose order differs for some variants.
                            Text(
                                text = stringResource(
                                    buttonTitleResId,
                                    *getFormatArgsForButton(dialogType, userLimits).toTypedArray(),
                                ),
                                modifier = Modifier.padding(start = size8dp)
                            )
                        }
                    }
                }
            }.onFailure {
                Log.d("ad dialog error", it.message.toString())
            }
        }
    }
}

/**
 * Picks the description arguments per variant from the current limits: bytes pass through toMb,
 * seconds through toMinutes, and sessions are used as they are. Each element is made by toString
 * on a nullable value, so a null userLimits turns every argument into the text null instead of
 * throwing. For example, AD_DIALOG2 yields megabytes then sessions, and AD_DIALOG6 passes no
 * arguments. The when has no else branch, so a new AdDialog constant will not compile until both
 * helpers handle it.
 */
private fun getFormatArgsForDescription(dialogType: AdDialog, userLimits: UserLimitsModel?): List<String> = when(dialogType) {
    AdDialog.AD_DIALOG1 -> listOf(
        userLimits?.limitBytes?.toMb().toString(),
    )
    AdDialog.AD_DIALOG2 -> listOf(
        userLimits?.limitBytes?.toMb().toString(),
        userLimits?.limitSessions.toString(),
    )
    AdDialog.AD_DIALOG3 -> listOf(
        userLimits?.limitSeconds?.toMinutes().toString(),
        userLimits?.limitSessions.toString(),
    )
    AdDialog.AD_DIALOG4 -> listOf(
        userLimits?.limitSessions.toString(),
    )
    AdDialog.AD_DIALOG5 -> listOf(
        userLimits?.limitSeconds?.toMinutes().toString(),
    )
    AdDialog.AD_DIALOG6 -> listOf()
}

/**
 * Same scheme for the button label, but reading limitAddBytes, limitAddSessions and
 * limitAddSeconds. For AD_DIALOG2 and AD_DIALOG3 the sessions value comes first, the reverse of
 * the description's order.
 */
private fun getFormatArgsForButton(dialogType: AdDialog, userLimits: UserLimitsModel?): List<String> = when(dialogType) {
    AdDialog.AD_DIALOG1 -> listOf(
        userLimits?.limitAddBytes?.toMb().toString(),
    )
    AdDialog.AD_DIALOG2 -> listOf(
        userLimits?.limitAddSessions.toString(),
        userLimits?.limitAddBytes?.toMb().toString(),
    )
    AdDialog.AD_DIALOG3 -> listOf(
        userLimits?.limitAddSessions.toString(),
        userLimits?.limitAddSeconds?.toMinutes().toString(),
    )
    AdDialog.AD_DIALOG4 -> listOf(
        userLimits?.limitAddSessions.toString(),
    )
    AdDialog.AD_DIALOG5 -> listOf(
        userLimits?.limitAddSeconds?.toMinutes().toString(),
    )
    AdDialog.AD_DIALOG6 -> listOf()
}
