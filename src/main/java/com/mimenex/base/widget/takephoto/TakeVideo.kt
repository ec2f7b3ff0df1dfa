/*
 * Starts the camera to record a video into a new MP4 file in the app cache, shared through a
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
 * @Description: 单例创建 录像
 */
class TakeVideo : ActivityResultContract<Unit, VideoResult>() {

    private var outUri: Uri? = null
    private var videoName: String? = null

    companion object {
        /**
         * Built once, on first access of the nested holder object.
         */
        val instance: TakeVideo
            get() = Helper.obj
    }

    private object Helper {
        val obj = TakeVideo()
    }

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            getFileDirectory(context)?.let { video ->
                outUri = video
                putExtra(MediaStore.EXTRA_OUTPUT, video).addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                ).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }

    /**
     * outUri: 返回的Uri
     * resultCode: 是否成功
     */
    override fun parseResult(resultCode: Int, intent: Intent?): VideoResult {
        // Returned even on failure; check isSuccess before using the Uri.
        return VideoResult(outUri, resultCode == Activity.RESULT_OK)
    }

    /**
     * 创建临时文件并返回Uri 用于录像存放数据
     */
    private fun getFileDirectory(context: Context): Uri? {
        videoName = "video_${UUID.randomUUID().toString().substring(0, 7)}"

        // 获取App缓存目录
        val videosFile = File(context.cacheDir, "video_files").apply {
            if (!exists()) mkdirs()
        }
        // 获取需要写入的视频缓存 file
        val videoFile = File(videosFile, "$videoName.mp4").apply {
            if (!exists()) createNewFile()
        }
        // Must equal a declared FileProvider authority, else getUriForFile throws.
        val authority = context.packageName + ".fileProvider"
        return FileProvider.getUriForFile(
            context, authority, videoFile
        )
    }
}
