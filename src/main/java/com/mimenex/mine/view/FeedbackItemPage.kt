/*
 * Shows the detail screen for one feedback entry: a title bar whose back action navigates up, then
 * a white card holding the question text, its images in a three-column grid, its date and, when
 * present, a reply with its own date. FeedbackItemPage gets two Hilt view models, gives
 * MineViewModel the navigation actions it uses for the back action, and asks FeedbackModel to load
 * the entry for feedbackId. It then passes FeedbackModel's current feedBackItemMode value to
 * Itemfeedback, which only draws the fields of that value and holds no state of its own.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.mine.R
import com.mimenex.mine.model.FeedBackItemMode
import com.mimenex.mine.viewmodel.FeedbackModel
import com.mimenex.mine.viewmodel.MineViewModel

@Composable
fun FeedbackItemPage(navController: NavHostController, feedbackId:String) {
    // remember keeps one SnackbarHostState across recompositions, and the SnackbarHost in the
    // Scaffold below uses it.
    val snackBarHostState = androidx.compose.runtime.remember{( SnackbarHostState())}
    // hiltViewModel() returns the instance owned by the current ViewModelStoreOwner, which in
    // Navigation Compose is the back-stack entry, so it survives recomposition.
    val mineViewModel: MineViewModel = hiltViewModel()
    val feedbackModel: FeedbackModel = hiltViewModel()
    // NavActions is remembered per navController, so the same instance is passed each time, but
    // setupNavActions itself runs on every recomposition; it must be in place before the back
    // action on the title bar calls navigateUp.
    mineViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding(),
        snackbarHost = { SnackbarHost(hostState = snackBarHostState) },
        content = { it ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .background(Color(0xfff8f8f8))
            ) {
                // Once per feedbackId, not on every recomposition.
                LaunchedEffect(feedbackId) { feedbackModel.getfeedbackItem(feedbackId) }
                MineBarTitle("反馈详情", 0xffffff, { mineViewModel.navigateUp() })
                // Draws whatever feedBackItemMode holds when this runs, so before getfeedbackItem
                // completes that is the model's initial value.
                Itemfeedback(feedbackModel.feedBackItemMode.value)
            }
        }
    )

}

@Composable
fun Itemfeedback(fmode:FeedBackItemMode){
    // The first padding sits outside the background, so it is the card's margin; the second comes
    // after background and clip with the same 8 radius, so it is space inside the white card.
    Box(
        modifier=Modifier
            .padding(start = getXfdp(15), top = getXfdp(10), end = getXfdp(15), bottom = getXfdp(10))
            .fillMaxWidth()
            .background(Color(0xffffffff), RoundedCornerShape(getXfdp(8)))
            .clip(RoundedCornerShape(getXfdp(8)))
            .padding(start = getXfdp(12), top =getXfdp(16), end = getXfdp(12), bottom = getXfdp(16))
    ) {
        Column {
          Row {
              // The icon is forced to 20 by 19 with FillBounds, so it is stretched to that box
              // whatever its own aspect ratio.
              Image(
                  painter = painterResource(id = R.mipmap.ask_icon),
                  contentDescription = null,
                  modifier = Modifier
                      .padding(top = getXfdp(2))
                      .width(getXfdp(20))
                      .height(getXfdp(19)),
                  contentScale = ContentScale.FillBounds
              )
              Column(
                  modifier = Modifier
                      .fillMaxWidth()
                      .padding(start = getXfdp(6))
              ) {
                  Text(text = fmode.adviceContent, color = Color(0xff333333), fontSize =getXfsp(16))
                  // Kotlin's split always returns at least one element, so empty entries are
                  // dropped and an empty img_url1 yields no cells. For example, "a.jpg,b.jpg" gives two cells.
                  val images = fmode.img_url1.split(",").filter { it.isNotEmpty() }
                  // Three fixed columns with at most 300 of height: for example, seven images fill
                  // three rows, and rows past the cap scroll inside the grid instead of growing
                  // the card.
                  LazyVerticalGrid(
                      columns = GridCells.Fixed(3),
                      modifier = Modifier
                          .padding(top = getXfdp(14))
                          .fillMaxWidth()
                          .heightIn(max=getXfdp(300)),
                      verticalArrangement = Arrangement.spacedBy(getXfdp(10)),
                      horizontalArrangement = Arrangement.spacedBy(getXfdp(10)),
                  ) {
                      // The index is ignored, and key ties each cell's composition to its URL
                      // string, so cells follow their image when the list changes.
                      itemsIndexed(images) { _, image ->
                          key(image) {
                              imagelist(image)
                          }
                      }
                  }
                  Text(
                      text =fmode.createDate,
                      modifier= Modifier.padding(top=getXfdp(16)),
                      color=Color(0xff999999),fontSize = getXfsp(12)
                  )
              }
          }
            // A replyUserId of zero is taken as "no reply", and then the whole answer row is left
            // out; any other value shows it.
            if (fmode.replyUserId!=0){
                Row(modifier=Modifier.padding(top=getXfdp(20))) {
                    // Same stretched 20 by 19 icon layout as the question row, with the answer
                    // icon.
                    Image(
                        painter = painterResource(id = R.mipmap.answer_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = getXfdp(2))
                            .width(getXfdp(20))
                            .height(getXfdp(19)),
                        contentScale = ContentScale.FillBounds
                    )
                    // This column mirrors the question column: content text first, then the date
                    // 16 below it in smaller grey text.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = getXfdp(6))
                    ) {
                        Text(text = fmode.replyContent, color = Color(0xff333333), fontSize =getXfsp(16))
                        Text(
                            text = fmode.replyDate,
                            modifier=Modifier.padding(top=getXfdp(16)),
                            color= Color(0xff999999),fontSize = getXfsp(12)
                        )
                    }
                }
            }
        }
    }
}
