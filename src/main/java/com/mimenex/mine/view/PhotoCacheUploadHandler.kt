/*
 * Handles a picked photo in three steps: it shows the loading state, records a local path in the
 * slot chosen by photoType, and starts the upload through the view model. The path is built from
 * the app cache directory, the img_files folder and the file name taken from the result's URI
 * string. The path is built again for the upload call, so both places must stay in step if the
 * folder changes.
 */
package com.mimenex.mine.view

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.mimenex.base.widget.takephoto.PictureResult
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel
import java.io.File

internal class PhotoCacheUploadHandler(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val context: Context
) : Function1<PictureResult, Unit> {
    override fun invoke(it: PictureResult) {
        // The loading title and flag are set first, for every photoType, including values that
        // match no slot.
        merchantsSettleInViewModel.titleLoading.value = "上传中"
        merchantsSettleInViewModel.isLoading.value=true
        // Types 0 to 5 map to the chargeFront, chargeBack, license, shop, deposit and seats paths
        // in that order; any other value stores nothing.
        when(merchantsSettleInViewModel.photoType.value){
            0 ->{
                // For example, a URI string ending in photo.jpg gives
                // <cacheDir>/img_files/photo.jpg.
                merchantsSettleInViewModel.chargeFrontUrl1=context.cacheDir.absolutePath+"/img_files/"+FileUtils.getFileName(it.uri.toString())
            }
            1 ->{
                merchantsSettleInViewModel.chargeBackUrl1=context.cacheDir.absolutePath+"/img_files/"+FileUtils.getFileName(it.uri.toString())
            }
            2 ->{
                merchantsSettleInViewModel.licenseUrl1=context.cacheDir.absolutePath+"/img_files/"+FileUtils.getFileName(it.uri.toString())
            }
            3 ->{
                merchantsSettleInViewModel.shopUrl1=context.cacheDir.absolutePath+"/img_files/"+FileUtils.getFileName(it.uri.toString())
            }
            4 ->{
                merchantsSettleInViewModel.depositUrl1=context.cacheDir.absolutePath+"/img_files/"+FileUtils.getFileName(it.uri.toString())
            }
            5 ->{
                merchantsSettleInViewModel.seatsUrl1=context.cacheDir.absolutePath+"/img_files/"+FileUtils.getFileName(it.uri.toString())
            }
            else -> {}
        }
        // The upload always runs, even when photoType matched no slot above.
        merchantsSettleInViewModel.getuploadphoto(File(context.cacheDir.absolutePath+"/img_files/"+FileUtils.getFileName(it.uri.toString())))
    }
}
