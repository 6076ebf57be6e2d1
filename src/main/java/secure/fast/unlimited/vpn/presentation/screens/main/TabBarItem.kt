package secure.fast.unlimited.vpn.presentation.screens.main

/**
 * Immutable tab bar entry that pairs a title with an Int icon resource; equality compares both
 * fields.
 */
data class TabBarItem(
    val title: String,
    val iconRes: Int
)
