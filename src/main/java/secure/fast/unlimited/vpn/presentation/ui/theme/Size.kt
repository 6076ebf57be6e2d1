/*
 * Collects named dp and sp constants so layouts share one set of spacing and text sizes. dp values
 * size shapes and gaps, while sp values are for text and scale with the user's font setting.
 */
package secure.fast.unlimited.vpn.presentation.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val sizeEmpty = 0.dp
/**
 * A half-dp value gives hairline borders thinner than one dp.
 */
val sizeHalfDp = .5f.dp
val size1dp = 1.dp
val size2dp = 2.dp
val size4dp = 4.dp
val size6dp = 6.dp
val size8dp = 8.dp
val size10dp = 10.dp
val size12dp = 12.dp
val size14dp = 14.dp
val size16dp = 16.dp
val size18dp = 18.dp
val size24dp = 24.dp
val size28dp = 28.dp
val size30dp = 30.dp
val size32dp = 32.dp
val size50dp = 50.dp
val size56dp = 56.dp
val size64dp = 64.dp
val size105dp = 105.dp

val size8sp = 8.sp
val size10sp = 10.sp
val size11sp = 11.sp
val size12sp = 12.sp
val size14sp = 14.sp
val size16sp = 16.sp
val size17sp = 17.sp
val size20sp = 20.sp
val size22sp = 22.sp
val size24sp = 24.sp
