package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloud_service.R

// Row of three tiles: average gas consumption, total mileage and urea level.
@Composable
fun GasMileageUreaData(
    avgGasConsume: String,
    odometer: String,
    rectant:String
) {
    // Each tile is 105 wide and takes the row's 105 height. SpaceBetween puts any leftover width
    // between the tiles.
    Row(
        modifier = Modifier
            .padding(top = 10.getXfdp())
            .fillMaxWidth()
            .height(105.getXfdp()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Values are shown exactly as passed, with no formatting. Only the unit labels are fixed
        // here.
        SquareDataTemplate("7天平均气耗", avgGasConsume, "kg/100km", R.drawable.ic_avg_oil_custom)
        SquareDataTemplate("累计里程", odometer, "km", R.drawable.ic_accumulated_mileage)
        SquareDataTemplate("尿素液位", rectant, "%", R.drawable.ic_urea_level)
    }
}

// Square tile with title, value and unit, and an icon in the bottom-end corner.
@Composable
fun SquareDataTemplate(
    title: String,
    value: String,
    unit: String,
    icon: Int
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(105.getXfdp())
    ) {
        // Top padding comes before background, so the white card starts 8 below the tile's top and
        // is 105 - 8 = 97 tall.
        Column(
            modifier = Modifier
                .padding(top = 8.getXfdp())
                .background(Color.White, RoundedCornerShape(6.getXfdp()))
                .fillMaxHeight()
                .width(105.getXfdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 10.getXfdp(), top = 5.getXfdp()),
                fontSize = 14.getXfsp()
            )
            // With the value's 5 top padding, the gap between title and value is 15.
            Spacer(modifier = Modifier.height(10.getXfdp()))
            Text(
                text = value,
                modifier = Modifier.padding(start = 10.getXfdp(), top = 5.getXfdp()),
                fontSize = 20.getXfsp(),
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = unit,
                modifier = Modifier.padding(start = 10.getXfdp(), top = 5.getXfdp()),
                fontSize = 13.getXfsp(),
                color = Color(0xFF999999)
            )
        }
        // Declared after the Column, so the icon draws over the card's bottom-end corner. It has
        // no description because the title text already labels the tile.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .height(30.getXfdp())
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.FillBounds
        )
    }
}
