/*
 * Downloads an APK from the version URL held by SetViewModel into the app's external Downloads
 * directory and then installs it.
 */
package com.mimenex.mine.view

import android.content.Context
import android.os.Environment

import com.mimenex.base.view.FileDownloader
import com.mimenex.mine.viewmodel.SetViewModel

class SetPageDownloadApk(
    private val context: Context,
    private val setViewModel: SetViewModel,
) : () -> Unit {
    override fun invoke() {
        val downloader = FileDownloader(context)
        // A null version URL becomes an empty string before it reaches the downloader.
        val fileUrl = setViewModel.versionUrl ?: ""
        val destinationPath =
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath +
                "/mimenex_app.apk"
        // The callback builds the same destination path again and passes it to installApk.
        downloader.downloadFile(fileUrl, destinationPath) {
            val destinationPath =
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath +
                    "/mimenex_app.apk"
            downloader.installApk(context, destinationPath)
        }
    }
}
