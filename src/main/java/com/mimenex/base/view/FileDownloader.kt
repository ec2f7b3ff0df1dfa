/*
 * Downloads a URL to a local file on an AsyncTask while a non-cancelable dialog shows the percent
 * done, and runs a callback on success. downloadFile starts the task: onPreExecute shows the
 * dialog, doInBackground copies the stream and publishes percents, onProgressUpdate updates the
 * views, and onPostExecute dismisses the dialog and calls the callback only on a true result.
 * installApk separately hands an APK to the system installer through a FileProvider content URI.
 */
package com.mimenex.base.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.mimenex.base.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

class FileDownloader(val context: Context) {

    /**
     * Returns at once; onDownloadComplete runs later on the main thread, and never if the download
     * throws or stops short of 100% with a known length.
     */
    fun downloadFile(url: String, destinationPath: String, onDownloadComplete: () -> Unit) {
        val downloadTask = DownloadTask(context, destinationPath, onDownloadComplete)
        downloadTask.execute(url)
    }

    fun installApk(activity: Context, apkFilePath: String) {
        try {
            val file = File(apkFilePath)
            file.setReadable(true) // 设置文件可读
            // If the file is missing, nothing happens; any exception, such as the file lying
            // outside the provider's configured paths, is logged and swallowed.
            if (file.exists()) {
                val intent = Intent(Intent.ACTION_VIEW)
                // The authority is the package name plus ".fileProvider" and must match the
                // provider declared for the app.
                val data: Uri = FileProvider.getUriForFile(activity, context.packageName + ".fileProvider", file)
                intent.addCategory("android.intent.category.DEFAULT")
                intent.setDataAndType(data, "application/vnd.android.package-archive")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(intent)
            }
        } catch (e: java.lang.Exception) {
            Log.v("zsjlogin", e.toString())
        }
    }

    private class DownloadTask(
        val context: Context,
        val destinationPath: String,
        val onDownloadComplete: () -> Unit
    ) : AsyncTask<String, Int, Boolean>() {
        private var progressDialog: AlertDialog? = null
        /**
         * The progress views are inflated when the task is constructed, so they exist before
         * onProgressUpdate uses them.
         */
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.progress, null)
        val jindu = view.findViewById<TextView>(R.id.jindu)!!
        val progress = view.findViewById<ProgressBar>(R.id.progress)!!

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = AlertDialog.Builder(context).setView(view).setCancelable(false).create()
            progressDialog?.show()
        }

        override fun doInBackground(vararg params: String?): Boolean {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val url = params[0]?.let { URL(it) } // URL对象
                val urlConnection = url?.openConnection()   //创建Url Connection
                urlConnection?.connect()    //建立连接
                // With no Content-Length header, fileSize stays null, so no progress is published
                // and reaching end of stream still counts as success.
                val fileLength = urlConnection?.getHeaderField("Content-Length")
                val fileSize = fileLength?.toLong()
                inputStream = urlConnection?.getInputStream()
                val outputFile = File(destinationPath)
                outputStream = FileOutputStream(outputFile)

                val buffer = ByteArray(1024)
                var downloaded: Long = 0
                var percent = 0
                var len = inputStream?.read(buffer) as Int
                while (len != -1) {
                    outputStream.write(buffer, 0, len)
                    downloaded += len
                    if (fileSize != null) {
                        // Multiplying before dividing keeps the integer result exact enough: 512
                        // of 2048 bytes gives 512*100/2048 = 25.
                        percent = (downloaded * 100 / fileSize).toInt()
                        publishProgress(percent)
                    }
                    len = inputStream?.read(buffer) as Int
                }

                // Only a download that reached 100% (or ran to end of stream with unknown length) counts as complete
                if (percent == 100 || fileSize == null) {
                    outputStream.flush()
                    return true
                }

                return false
            } catch (e: Exception) {
                Log.d("zsjnum", "报错了--"+e)
                return false
            } finally {
                // Both streams are closed whether the method returns true, returns false or
                // throws.
                outputStream?.close()
                inputStream?.close()
            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // Handle download progress
            jindu.text="("+values[0].toString()+"%)"
            values[0]?.let { progress.progress = it }
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // Handle download completion
            progressDialog?.dismiss()
            // A false or null result only closes the dialog.
            if (result == true) {
                onDownloadComplete()
            }
        }
    }
}
