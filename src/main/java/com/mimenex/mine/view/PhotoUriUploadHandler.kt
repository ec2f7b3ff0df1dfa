/*
 * Resolves a picked photo's URI to a file, shows the loading state, and stores the file's absolute
 * path in the slot named by photoType. It then hands that file to the view model's upload. Unlike
 * the cache-based handler, it uses the path the URI resolves to rather than building one in the
 * cache folder.
 */
package com.mimenex.mine.view

import com.blankj.utilcode.util.UriUtils
import com.mimenex.base.widget.takephoto.PictureResult
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel
import java.io.File

internal class PhotoUriUploadHandler(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel
) : Function1<PictureResult, Unit> {
    override fun invoke(it: PictureResult) {
        // If the URI cannot be turned into a file, the handler returns before any loading state is
        // set, so nothing is shown, stored or uploaded.
        val file = UriUtils.uri2File(it.uri) ?: return // 返回文件
        merchantsSettleInViewModel.isLoading.value=true
        merchantsSettleInViewModel.titleLoading.value = "上传中"

        // Same slot mapping as the cache handler: 0 to 5 go to chargeFront, chargeBack, license,
        // shop, deposit and seats; other values store nothing.
        when(merchantsSettleInViewModel.photoType.value){
            0 ->{
                merchantsSettleInViewModel.chargeFrontUrl1=file.absolutePath
            }
            1 ->{
                merchantsSettleInViewModel.chargeBackUrl1=file.absolutePath
            }
            2 ->{
                merchantsSettleInViewModel.licenseUrl1=file.absolutePath
            }
            3 ->{
                merchantsSettleInViewModel.shopUrl1=file.absolutePath
            }
            4 ->{
                merchantsSettleInViewModel.depositUrl1=file.absolutePath
            }
            5 ->{
                merchantsSettleInViewModel.seatsUrl1=file.absolutePath
            }
            else -> {}
        }

        // The upload runs for every resolved file, whether or not photoType matched a slot.
        merchantsSettleInViewModel.getuploadphoto(File(file.absolutePath))
    }
}
