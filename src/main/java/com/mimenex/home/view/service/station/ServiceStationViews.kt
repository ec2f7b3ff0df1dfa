/*
 * Compose building blocks for a service-station screen: a row of action buttons, one station list
 * entry, and a floating map search bar. ServiceStationNavigation places StationNavIconButton,
 * StationBorderButton and StationDefaultButton side by side and forwards each tap to an optional
 * callback, so a null callback makes that button do nothing. ServiceStationItem lays out name,
 * distance, address and the call and navigation actions in a ConstraintLayout, using a barrier so
 * the text stops before the action columns. MapSearchView keeps its own keyword state and reports
 * edits, clears and IME searches to the caller. The preview functions feed sample strings into
 * these views.
 */
package com.mimenex.home.view.service.station

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.formatDistance
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.WcButton
import com.mimenex.base.widget.compose.WcButtonDefaults
import com.mimenex.home.R

/**
 * Sample data for one list entry with navigation shown; the distance string here carries a unit
 * suffix, so it goes through the parse-or-fallback path in ServiceStationItem.
 */
@Composable
private fun ServiceStationItemPreview(){
   Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
   ) {
      ServiceStationItem(
         station = "信息化测试用站（勿回访）",
         distance = "100.5km",
         location = "示例市样板区演示镇测试村1组",
         useNavigation = true
      )
   }
}

/**
 * A white background is supplied because ServiceStationNavigation draws none of its own.
 */
@Composable
private fun ServiceStationNavigationPreview(){
   ServiceStationNavigation(
      modifier = Modifier.background(Color.White)
   )
}

/**
 * Tapping a button invokes its callback only if one was passed. The icon button keeps a fixed 40
 * size, and the two text buttons split the remaining width equally through weight(1f) with 10
 * between each child.
 */
@Composable
fun ServiceStationNavigation(
   modifier: Modifier = Modifier,
   onInStoreClick:(()->Unit)? = null,
   onScheduleClick:(()->Unit)? = null,
   onTrackingClick:(()->Unit)? = null,
){
   // The caller's modifier comes before the padding, so a background it sets fills the padded area
   // too, as in the preview.
   Row(
      modifier = modifier.fillMaxWidth()
         .padding(start = 20.xfdp,top=10.xfdp, end = 20.xfdp,bottom = 10.xfdp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(10.xfdp)
   ) {
     StationNavIconButton(
        onClick = { onTrackingClick?.invoke() }
     )
      StationBorderButton(
         modifier= Modifier.weight(1f),
         title = "到店维修",
         onClick = { onInStoreClick?.invoke() }
      )
      StationDefaultButton(
         modifier= Modifier.weight(1f),
         title = "预约维修",
         onClick = { onScheduleClick?.invoke() }
      )
   }
}

/**
 * A filled red button whose disabled colors match the enabled ones, so the disabled state looks
 * the same but ignores taps.
 */
@Composable
fun StationDefaultButton(
   modifier: Modifier = Modifier,
   title:String,
   onClick:()->Unit,
   enabled:Boolean = true
){
   WcButton(
      onClick = onClick,
      modifier = modifier,
      buttonColors = WcButtonDefaults.textButtonColors(
         containerColor = Color(0xFFE50011),
         contentColor = Color.White,
         disabledContainerColor = Color(0xFFE50011),
         disabledContentColor = Color.White
      ),
      enabled = enabled
   ) {
      // One line with an ellipsis, because a weighted button can get narrower than its title.
      Text(text = title, fontSize = 12.xfsp, overflow = TextOverflow.Ellipsis, maxLines = 1)
   }
}

/**
 * A white button with a light gray 1 outline; when disabled the colors switch to a black fill with
 * white text.
 */
@Composable
fun StationBorderButton(
   modifier: Modifier = Modifier,
   title:String,
   onClick:()->Unit,
   enabled:Boolean = true
){
   val borderStroke = BorderStroke(1.xfdp, Color(0xFFCCCCCC))
   WcButton(
      onClick = onClick,
      modifier = modifier,
      buttonColors = WcButtonDefaults.textButtonColors(
         containerColor = Color.White,
         contentColor = Color.Black,
         disabledContainerColor = Color.Black,
         disabledContentColor = Color.White,
      ),
      enabled = enabled,
      border = borderStroke
   ) {
      Text(text = title, fontSize = 12.xfsp, overflow = TextOverflow.Ellipsis, maxLines = 1)
   }
}


/**
 * Corner radius 25 is more than half of the 40 size; Compose caps corner size at half the shorter
 * side, so the clip comes out as a circle. Clipping before background keeps the white fill inside
 * that circle.
 */
@Composable
fun StationNavIconButton(
   onClick:()->Unit,
   enabled:Boolean = true
){
   IconButton(
      onClick = onClick,
      modifier = Modifier.size(40.xfdp).clip(RoundedCornerShape(25.xfdp)).background(Color.White),
      enabled = enabled,
      content = {
         Icon(
            painter = painterResource(id = R.drawable.ic_station_home_list),
            contentDescription = "icon",
            tint = Color(0xFFF04E22),
            modifier = Modifier.size(24.xfdp)
         )
      }
   )
}

/**
 * The whole row is a debounced click target with no ripple, while the call and navigation columns
 * have their own debounced handlers. distance is expected to be a plain number string.
 */
@Composable
fun ServiceStationItem(
   station:String,
   distance:String,
   location:String,
   useNavigation:Boolean=false,
   onClick:(()->Unit)? = null,
   onCallClick:(()->Unit)? = null,
   onNavigationClick:(()->Unit)? = null
){
      ConstraintLayout (
         modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .debouncedClickable(
               interactionSource = remember { MutableInteractionSource() },
               indication = null,
               onClick = { onClick?.invoke() }
            )
      ) {
         // The navigation reference is only given constraints when useNavigation is true.
         val (stationName, locationText, locationImg, divider, navigation, callText) = createRefs()
         // 阻挡线 用来动态适应 内容总长度不够的问题
         val barrierLeft = createStartBarrier(navigation, callText)
         // The name's top follows the call column, which is pinned to the parent top, and its end
         // stops at the barrier so it never runs under the action columns.
         Text(
            text = station,
            maxLines = 1,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            modifier = Modifier.constrainAs(stationName) {
               top.linkTo(callText.top)
               start.linkTo(parent.start)
               end.linkTo(barrierLeft)
            },
            style= XFTheme.typography.body,
         )
         // The distance is parsed as a Double and formatted by formatDistance. Any string that
         // does not parse falls back to "--km": "100.5" is formatted, while "100.5km" from the
         // preview shows "--km". This Text is bound to the locationImg reference.
         Text(
            text = distance.toDoubleOrNull()?.formatDistance() ?: "--km",
            modifier = Modifier.constrainAs(locationImg) {
               top.linkTo(stationName.bottom, 5.xfdp)
               start.linkTo(stationName.start)
            },
            color = Color(0xFF999999),
            fontSize = 10.xfsp
         )
         // Its start and end link to the distance end and the address start, so it sits centered
         // in the 10 gap between them, vertically centered on the distance text.
         VerticalDivider(
            modifier = Modifier.height(10.xfdp).constrainAs(divider){
               start.linkTo(locationImg.end)
               end.linkTo(locationText.start)
               centerVerticallyTo(locationImg)
            },
            thickness = 1.xfdp,
            color =  Color(0xFF999999)
         )
         // The address runs from 10 after the distance up to the barrier. fillToConstraints gives
         // it that exact width, so a long address ends in an ellipsis instead of pushing into the
         // actions.
         Text(
            text = location,
            modifier = Modifier.constrainAs(locationText) {
               top.linkTo(stationName.bottom, 5.xfdp)
               start.linkTo(locationImg.end, 10.xfdp)
               end.linkTo(barrierLeft)
               width = Dimension.fillToConstraints
            },
            color =  Color(0xFF999999),
            fontSize = 10.xfsp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
         )

         // When enabled, the navigation column sits top-aligned 5 to the left of the call column
         // and moves the barrier further left.
         if (useNavigation) {
            Column(
               modifier = Modifier
                  .constrainAs(navigation) {
                     top.linkTo(callText.top)
                     end.linkTo(callText.start, margin = 5.xfdp)
                  }
                  .debouncedClickable { onNavigationClick?.invoke() },
               horizontalAlignment = Alignment.CenterHorizontally,
               verticalArrangement = Arrangement.spacedBy(3.xfdp)
            ) {
               Image(
                  painter = painterResource(id = R.drawable.ic_station_list_map),
                  contentDescription = null,
                  modifier = Modifier.size(24.xfdp)
               )
               Text(text = "导航", color = Color(0xFF999999), fontSize = 10.xfsp)
            }
         }
         // The call column is always shown, pinned to the top right with a 10 end margin, and
         // forms the right edge that the other parts align to.
         Column(
            modifier = Modifier
               .constrainAs(callText) {
                  width= Dimension.fillToConstraints
                  top.linkTo(parent.top)
                  end.linkTo(parent.end, margin = 10.xfdp)
               }
               .debouncedClickable { onCallClick?.invoke() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(3.xfdp)
         ) {
            Image(
               painter = painterResource(id = R.drawable.ic_station_list_call_phone),
               contentDescription = null,
               modifier = Modifier.size(24.xfdp)
            )
            Text(text = "电话", color = Color(0xFF999999), fontSize = 10.xfsp)
         }
      }
}

/**
 * The gray backdrop makes the white rounded card and its shadow visible.
 */
@Preview
@Composable
private fun ServiceStationSearchPreview() {
   Box(modifier = Modifier.background(Color.Gray)) {
      MapSearchView(
         onBackClick = {},
         onSearchClick = {},
         hint = {
            Text(text = "请输入具体地址")
         }
      )
   }
}

/**
 * keyword is held in rememberSaveable, so typed text survives recreation such as rotation. It is
 * reported to onKeywordChange on every edit and on clear, and to onSearchClick only from the IME
 * search action.
 */
@Composable
fun MapSearchView(
   modifier: Modifier = Modifier,
   onBackClick: () -> Unit,
   onSearchClick: (String) -> Unit,
   onKeywordChange: ((String) -> Unit)? = null,
   hint: @Composable (() -> Unit)? = null,
   paddingValues: PaddingValues = PaddingValues(0.xfdp),
) {
   var isFocus by remember { mutableStateOf(false) }
   val focusRequester = remember { FocusRequester() }

   var keyword by rememberSaveable { mutableStateOf("") }
   val keyboardController = LocalSoftwareKeyboardController.current
   val focusManager = LocalFocusManager.current

   // The padding comes before the caller's modifier, so any size the caller sets applies inside
   // that padding. zIndex(10f) draws the bar above lower siblings in the same parent, such as a
   // map.
   Box(
      modifier = Modifier
         .padding(paddingValues)
         .zIndex(10f)
         .then(modifier)
   ) {
      // shadow and background share the same 12 rounded shape, so the shadow follows the card's
      // corners.
      Row(
         modifier = Modifier
            .fillMaxWidth()
            .height(45.xfdp)
            .shadow(
               elevation = 10.xfdp,
               shape = RoundedCornerShape(size = 12.xfdp)
            )
            .background(
               color = Color.White,
               shape = RoundedCornerShape(size = 12.xfdp)
            ),
         verticalAlignment = Alignment.CenterVertically,
         horizontalArrangement = Arrangement.spacedBy(10.xfdp)
      ) {
         // Together with the trailing spacer, a zero-width spacer at each end picks up the Row's
         // 10 spacing, which gives 10 of inset on both sides.
         Spacer(modifier = Modifier.width(0.xfdp))
         // height 30 with aspectRatio(1f) makes a 30x30 circular target; the 100L passed to
         // debouncedClickable is its first argument.
         Icon(
            painter = painterResource(id = R.drawable.ic_map_search_back),
            contentDescription = "back icon",
            modifier = Modifier
               .height(30.xfdp)
               .clip(CircleShape)
               .aspectRatio(1f)
               .debouncedClickable(
                  100L,
                  onClick = onBackClick
               ),
            tint = Color(0xFF333333)
         )

         // The new text is stored before onKeywordChange is called, so the callback sees the
         // current value. On the IME search key, focus is cleared and the keyboard hidden before
         // onSearchClick gets the keyword.
         BasicTextField(
            value = keyword,
            onValueChange = {
               keyword = it
               onKeywordChange?.invoke(keyword)
            },
            modifier = Modifier
               .weight(1f)
               .padding(start = 5.xfdp, end = 5.xfdp)
               .onFocusChanged {
                  isFocus = it.isFocused
               }
               .focusRequester(focusRequester),
            textStyle = XFTheme.typography.body,
            cursorBrush = SolidColor(
               Color.Black
            ),
            keyboardOptions = KeyboardOptions(
               keyboardType = KeyboardType.Text,
               imeAction = ImeAction.Search,
            ),

            keyboardActions = KeyboardActions(onSearch = {
               focusManager.clearFocus()
               keyboardController?.hide()
               onSearchClick(keyword)
            }),
            singleLine = true,
            decorationBox = { innerTextField ->
               Box(
                  modifier = Modifier
                     .fillMaxSize()
                     .weight(1f),
                  contentAlignment = Alignment.CenterStart
               ) {
                  // The hint is drawn only while the keyword is empty, and in the same Box as the
                  // inner field, so the cursor shows over it.
                  if (keyword.isEmpty()) {
                     hint?.invoke()
                  }
                  innerTextField()
               }
            }
         )

         // The clear icon needs non-blank text, while the hint needs empty text. A keyword of only
         // spaces therefore shows neither.
         if (keyword.isNotBlank()) {
            // With spacedBy(10) on both sides of this 8 spacer, the text field and the clear icon
            // end up 10 + 8 + 10 = 28 apart.
            Spacer(modifier = Modifier.width(8.xfdp))
            Icon(
               painter = painterResource(id = R.drawable.ic_map_search_clear),
               contentDescription = null,
               modifier = Modifier
                  .height(24.xfdp)
                  .aspectRatio(1f)
                  .debouncedClickable {
                     // Clearing does not go through onValueChange, so onKeywordChange is
                     // called here.
                     keyword = ""
                     onKeywordChange?.invoke(keyword)
                  },
               tint = Color(0xFF333333)
            )
         }

         Spacer(modifier = Modifier.width(0.xfdp))
      }
   }
}
