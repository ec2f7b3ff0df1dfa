/*
 * Starts the camera to capture a photo into a new JPEG file in the app cache, shared through a
 * FileProvider Uri. createIntent creates the file, keeps its Uri in outUri and passes it as the
 * output extra with read and write grants; parseResult returns that kept Uri and ignores the reply
 * intent. All state sits in one shared instance, so parseResult reports the most recent
 * createIntent's file.
 */
package com.mimenex.base.widget.takephoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import kotlin.Unit

/**
 * @Description: 单例创建 拍照
 */
class TakePhoto : ActivityResultContract<Unit, PictureResult>() {
    private var outUri: Uri? = null
    private var imageName: String? = null

    // 单例
    companion object {
        /**
         * Built once, on first access of the nested holder object.
         */
        val instance: TakePhoto
            get() = Helper.obj
    }

    private object Helper {
        val obj = TakePhoto()
    }

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            getFileDirectory(context)?.let { image ->
                outUri = image
                putExtra(MediaStore.EXTRA_OUTPUT, image).addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                ).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }

    /**
     * outUri: 返回的Uri
     * resultCode: 是否成功
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PictureResult {
        // Returned even on failure; check isSuccess before using the Uri.
        return PictureResult(outUri, resultCode == Activity.RESULT_OK)
    }

    /**
     * 创建临时文件并返回Uri 用于拍照存放数据
     */
    private fun getFileDirectory(context: Context): Uri? {
        imageName = "img_${UUID.randomUUID().toString().substring(0, 7)}"

        // 获取App缓存目录
        val imagesFile = File(context.cacheDir, "img_files").apply {
            if (!exists()) mkdirs()
        }
        // 获取需要写入的图片缓存 file
        val imageFile = File(imagesFile, "$imageName.jpg").apply {
            if (!exists()) createNewFile()
        }
        // Must equal a declared FileProvider authority, else getUriForFile throws.
        val authority = context.packageName + ".fileProvider"
        return FileProvider.getUriForFile(
            context, authority, imageFile
        )
    }
}
