/*
 * Renders a rounded, tappable banner with a background image, a white title and a description of
 * at most two lines. Tapping anywhere on the banner calls onButtonClick. Both texts come from
 * string resources, so wording changes belong in resources rather than here.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.presentation.ui.theme.bannerShareDescTextColor
import secure.fast.unlimited.vpn.presentation.ui.theme.size14dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size14sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size20sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size24sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size4dp

@Composable
fun ShareAppBanner(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The padding is applied before the clip, so it gives a 16dp
    // margin outside the rounded corners. The clip comes before paint, so the image is cut to the
    // 14dp corners. Because the height wraps the text, FillBounds stretches the image to whatever
    // size the text needs. The caller's modifier is applied to the inner Column, not to this Box.
    Box(
        modifier = Modifier
            .padding(horizontal = size16dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(size14dp))
            .paint(painterResource(R.drawable.bg_banner), contentScale = ContentScale.FillBounds)
            .clickable { onButtonClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // Insets both texts 16dp from every edge of the background image.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.banner_share_title),
                color = Color.White,
                fontSize = size16sp,
                fontWeight = FontWeight.W500,
                lineHeight = size24sp
            )

            // Padding on all sides of an empty Spacer yields an 8dp vertical gap (4dp top plus 4dp
            // bottom) between the title and the description.
            Spacer(Modifier.padding(size4dp))

            // With maxLines = 2 and no overflow setting, any text past the second line is clipped
            // without an ellipsis.
            Text(
                text = stringResource(R.string.banner_share_description),
                color = bannerShareDescTextColor,
                fontSize = size14sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Start,
                lineHeight = size20sp,
                maxLines = 2
            )
        }
    }
}
