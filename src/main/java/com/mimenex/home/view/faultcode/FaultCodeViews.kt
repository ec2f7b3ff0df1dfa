/*
 * Builds the fault-code lookup UI in Compose: a form where the user types SPN and FMI numbers,
 * sends a query and picks a result language, plus a list row that shows one fault code and its
 * description. CollapsibleContentScreen reads the view model's uiState for the language list and
 * the current language. It keeps the two typed strings in local remembered state and passes each
 * edit, the submit tap and each language tap to callables built from the view model.
 * FaultCodeInput and LanguageTabItem are private building blocks for that screen, while
 * FaultCodeItem is public and renders a FaultCodeInfo with an optional click callback.
 */
package com.mimenex.home.view.faultcode

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.mimenex.app.iat.widget.textField.NoUnderlineTextField
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.compose.WcButtonRed
import com.mimenex.home.R
import com.mimenex.home.model.response.FaultCodeInfo

/**
 * Places an avatar image at the top end, a hint bubble to its left, and a white rounded card below
 * them that holds the SPN/FMI form, the submit button and the language tabs.
 */
@Composable
fun CollapsibleContentScreen(viewModel: FaultCodeViewModel) {
    val viewModelUiState = viewModel.uiState
    // This is nullable in Compose and is passed as-is to the submit handler, which can use it to
    // hide the keyboard.
    val controller = LocalSoftwareKeyboardController.current

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The hint is linked to both other refs: its end meets the avatar's start and its bottom
        // sits on the card's top, so it floats beside the avatar just above the card.
        val (unfoldContainerRef, avatarRef, hintRef) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_maintenance_person_avatar),
            contentDescription = null,
            modifier = Modifier
                .size(getXfdp(124))
                .constrainAs(avatarRef, CollapsibleContentTopEndConstraint)
        )
        // The Box has no size of its own, so the padded Text decides the bubble's size and the
        // background image is stretched to that area.
        Box(
            modifier = Modifier
                .constrainAs(hintRef) {
                    start.linkTo(parent.start)
                    end.linkTo(avatarRef.start)
                    bottom.linkTo(unfoldContainerRef.top)
                }
        ) {
            // FillBounds scales the bubble artwork to the Box's exact width and height regardless
            // of its aspect ratio, so it always covers the text.
            Image(
                painter = painterResource(id = R.drawable.ic_fault_code_hint_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "在车辆仪表盘处可以查看SPI和FMI",
                modifier = Modifier
                    .padding(
                        start = getXfdp(21),
                        end = getXfdp(37)
                    )
                    .align(alignment = Alignment.Center),
                color = Color.Black,
                fontSize = getXfsp(14),
                fontWeight = FontWeight.Medium
            )
        }
        // Clip and background use the same 8-dp shape, so the white fill and any child drawing are
        // both cut to the rounded corners.
        ConstraintLayout(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(getXfdp(8)))
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(getXfdp(8))
                )
                .constrainAs(unfoldContainerRef, ContentFullWidthConstraint)
        ) {
            val (tvSpn, etSpn, tvFmi, etFmi, btnSubmit, languageTabs) = createRefs()
            // The typed strings live only in this composition; plain remember keeps them across
            // recompositions but not across configuration changes.
            var spn by remember { mutableStateOf("") }
            var fmi by remember { mutableStateOf("") }
            // Keyed on viewModel, so each change handler is created once and rebuilt only when a
            // different view model instance is passed in.
            val spnChange = remember(viewModel) { SpnChangeHandler(viewModel) }
            val fmiChange = remember(viewModel) { FmiChangeHandler(viewModel) }

            Text(
                text = "SPN",
                modifier = Modifier.constrainAs(tvSpn, ContentStartConstraint),
                color = Color.Black,
                fontSize = getXfsp(14)
            )
            // The local state is updated before the handler is told, because the field displays
            // spn and would not show the keystroke otherwise; no filtering happens here.
            FaultCodeInput(
                value = spn,
                onValueChange = { spn = it; spnChange(it) },
                modifier = Modifier.constrainAs(etSpn, SpnLabelConstraint(tvSpn)),
                placeholder = { SpnInputPlaceholder() }
            )
            Text(
                text = "FMI",
                modifier = Modifier.constrainAs(tvFmi, SpnInputConstraint(etSpn)),
                color = Color.Black,
                fontSize = getXfsp(14)
            )
            FaultCodeInput(
                value = fmi,
                onValueChange = { fmi = it; fmiChange(it) },
                modifier = Modifier.constrainAs(etFmi, FmiLabelConstraint(tvFmi)),
                placeholder = { FmiInputPlaceholder() }
            )
            // Unlike the change handlers, the submit handler is not remembered and is created
            // again on each recomposition.
            WcButtonRed(
                modifier = Modifier.constrainAs(btnSubmit, FmiInputConstraint(etFmi)),
                title = "查询",
                onClick = SubmitClickHandler(controller, viewModel),
                fontSize = getXfsp(16)
            )
            Row(
                modifier = Modifier.constrainAs(languageTabs, SubmitButtonConstraint(btnSubmit)),
                horizontalArrangement = Arrangement.spacedBy(getXfdp(20))
            ) {
                // One tab per language; a tab is selected when its language equals
                // uiState.language, so with languages [A, B] and B current, only B's indicator is
                // filled red.
                viewModelUiState.languages.forEach { language ->
                    LanguageTabItem(
                        tabItem = TabItem(language.language, language == viewModelUiState.language, language),
                        onTabItemClicked = LanguageTabChangeHandler(viewModel)
                    )
                }
            }
        }
    }
}

/**
 * A grey rounded number field for the SPN and FMI codes.
 */
@Composable
private fun FaultCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    placeholder: @Composable () -> Unit
) {
    // The background comes before the padding, so the grey fill also covers the 14-dp horizontal
    // inset around the text. KeyboardType.Number only chooses the keyboard layout and does not
    // reject non-digit input.
    NoUnderlineTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(color = Color(0xFFF4F5F7), shape = RoundedCornerShape(getXfdp(4)))
            .padding(horizontal = getXfdp(14)),
        textStyle = TextStyle(fontSize = getXfsp(14), color = Color.Black),
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
}

/**
 * Wraps onItemClicked in a lambda remembered per callback with a null-safe call, so a row without
 * a callback still receives taps but does nothing.
 */
@Composable
fun FaultCodeItem(
    item: FaultCodeInfo,
    padding: PaddingValues = PaddingValues(horizontal = getXfdp(16)),
    onItemClicked: (() -> Unit)? = null
) = remember(onItemClicked) { { onItemClicked?.invoke() } }.let { onClick ->
    with(receiver = Modifier) {
        // The order matters: padding comes before clickable, clip and background, so the outer
        // padding stays transparent and outside the tap area, and the white rounded card is inset
        // by it.
        fillMaxWidth()
        .heightIn(min = getXfdp(72))
        .padding(paddingValues = padding)
        .debouncedClickable(indication = null) {
            onClick()
        }
        .clip(shape = RoundedCornerShape(getXfdp(6)))
        .background(color = Color.White)
    }.let { modifier ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Joins the code in red and the description in black with one space, so a code "P01"
            // with description "Low oil" reads "P01 Low oil".
            Text(
                text = buildAnnotatedString {
                    withStyle( SpanStyle( color =Color(0xff_FB453F))) {
                        append(text = item.hitchCode)
                    }
                    withStyle(
                        style = SpanStyle(color = Color.Black)
                    ) {
                        append(" ${item.hitchDescribe}")
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = getXfdp(12),
                        vertical = getXfdp(10)
                    ),
                fontSize = getXfsp(14),
                overflow = TextOverflow.Ellipsis
            )
            // A null ECU version renders as empty text, so the line and its 10-dp bottom padding
            // are still laid out.
            Text(
                text = item.ecuVersion ?: "",
                modifier = Modifier.padding(
                    start = getXfdp(12),
                    end = getXfdp(12),
                    bottom = getXfdp(10)
                ),
                color = Color(0xFF_666666),
                fontSize = getXfsp(12)
            )
        }
    }
}

/**
 * Draws one language option as a 16-dp square indicator followed by its title. The whole row is a
 * debounced, ripple-free tap target that hands the tab item back to the caller.
 */
@Composable
private fun LanguageTabItem(
    tabItem: TabItem<FaultCodeLanguage>,
    onTabItemClicked: (TabItem<FaultCodeLanguage>)->Unit
) = with(receiver = Modifier) {
        debouncedClickable(indication = null) { onTabItemClicked(tabItem) }
    }.let { modifier ->
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(getXfdp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected draws a transparent border with a red fill; unselected draws a grey border
            // with a transparent fill, giving a checkbox-like look.
            with(receiver = Modifier) {
                size(size = getXfdp(16))
                .clip(RoundedCornerShape(getXfdp(2)))
                .border(
                    width = getXfdp(1),
                    color = if (tabItem.selected) Color.Transparent else Color(0xFF_CCCCCC),
                    shape = RoundedCornerShape(getXfdp(2))
                )
                .background(
                    shape = RoundedCornerShape(size = getXfdp(2)),
                    color = if (tabItem.selected) Color(0xff_FB453F) else Color.Transparent
                )
            }.let { modif ->
                Spacer(modifier = modif)
            }
            Text(
                text = tabItem.title,
                color = Color.Black,
                fontSize = 14.getXfsp()
            )
        }
    }
