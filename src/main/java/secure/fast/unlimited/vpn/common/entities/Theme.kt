/*
 * Enumerates the three theme choices, each paired with the string resource ID of its display
 * title.
 */
package secure.fast.unlimited.vpn.common.entities

import androidx.annotation.StringRes
import secure.fast.unlimited.vpn.R

enum class Theme(@StringRes val titleResId: Int) {
    System(R.string.title_theme_system),
    Light(R.string.title_theme_light),
    Dark(R.string.title_theme_dark)
}
