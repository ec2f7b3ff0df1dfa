/*
 * Click callback for grid image items that forwards each clicked item unchanged to the view
 * model's onImageClicked.
 */
package com.mimenex.home.view.service.maintenance.submit

import com.mimenex.base.widget.compose.GridImageItem

private class ImageItemClickHandler(private val viewModel: MaintenanceSubmitViewModel) :
    (GridImageItem) -> Unit {
    override fun invoke(imageItem: GridImageItem) {
        viewModel.onImageClicked(imageItem)
    }
}
