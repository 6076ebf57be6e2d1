/*
 * Lists six ad dialog variants, each bundling string resource IDs for a title, a description and a
 * button label, so one enum value is enough to build a dialog.
 */
package secure.fast.unlimited.vpn.common.entities

import androidx.annotation.StringRes
import secure.fast.unlimited.vpn.R

enum class AdDialog(@StringRes val titleResId: Int, @StringRes val descriptionResId: Int, @StringRes val buttonTitleResId: Int) {
    AD_DIALOG1(R.string.ad_dialog1_title, R.string.ad_dialog1_description, R.string.ad_dialog1_button_title),
    AD_DIALOG2(R.string.ad_dialog2_title, R.string.ad_dialog2_description, R.string.ad_dialog2_button_title),
    AD_DIALOG3(R.string.ad_dialog3_title, R.string.ad_dialog3_description, R.string.ad_dialog3_button_title),
    AD_DIALOG4(R.string.ad_dialog4_title, R.string.ad_dialog4_description, R.string.ad_dialog4_button_title),
    AD_DIALOG5(R.string.ad_dialog5_title, R.string.ad_dialog5_description, R.string.ad_dialog5_button_title),
    AD_DIALOG6(R.string.ad_dialog6_title, R.string.ad_dialog6_description, R.string.ad_dialog6_button_title)
}
