/*
 * Defines the four media sources. Each one supplies the runtime permissions to request and two
 * prompt texts: one for explaining the request and one for offering the settings screen after a
 * denial. Each camera entry builds its permission list by adding CAMERA in front of its matching
 * gallery entry's list. This way the API-level choice of read permission is made in one place for
 * each media type.
 */
package com.mimenex.base.widget.media

import android.Manifest
import android.os.Build

/**
 * 多媒体资源源
 */
enum class MediaSource(val title: String) : ISource {
    MediaImageCamera("拍照") {
        // Example: on API 33 or higher this returns [CAMERA, READ_MEDIA_IMAGES]; below 33 it
        // returns [CAMERA, READ_EXTERNAL_STORAGE].
        override fun permissions(): List<String> {
            return listOf(
                Manifest.permission.CAMERA,
            ) + MediaImageGalley.permissions()
        }

        override fun requestExplainMessage(): String {
            return "    我们需要使用您的相机拍摄以及文件读取等权限来执行此操作。请您在使用此功能前，务必仔细阅读APP的隐私政策中的相关条款。在点击同意按钮后，此操作正常执行。"
        }

        override fun deniedSettingsMessage(): String {
            return "    我们需要使用您的相机拍摄以及文件读取等权限来执行此操作。您已设置禁止使用以上权限，是否前往设置修改？"
        }
    },
    MediaImageGalley("从相册中选择") {
        override fun permissions(): List<String> {
            // TIRAMISU is API 33, where Android splits media read access by type. Older versions
            // use the single storage read permission.
            return listOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }

        override fun requestExplainMessage(): String {
            return "    我们需要使用您的文件读取权限来执行此操作。请您在使用此功能前，务必仔细阅读APP的隐私政策中的相关条款。在点击同意按钮后，此操作正常执行。"
        }

        override fun deniedSettingsMessage(): String {
            return "    我们需要使用您的文件读取权限来执行此操作。您已设置禁止使用以上权限，是否前往设置修改？"
        }
    },
    MediaVideoCamera("视频") {
        // Built the same way as the image camera, so on API 33 or higher recording video needs
        // [CAMERA, READ_MEDIA_VIDEO].
        override fun permissions(): List<String> {
            return listOf(
                Manifest.permission.CAMERA,
            ) + MediaVideoGallery.permissions()
        }

        override fun requestExplainMessage(): String {
            return "    我们需要使用您的相机拍摄以及文件读取等权限来执行此操作。请您在使用此功能前，务必仔细阅读APP的隐私政策中的相关条款。在点击同意按钮后，此操作正常执行。"
        }

        override fun deniedSettingsMessage(): String {
            return "    我们需要使用您的相机拍摄以及文件读取等权限来执行此操作。您已设置禁止使用以上权限，是否前往设置修改？"
        }
    },
    MediaVideoGallery("从视频中选择") {
        override fun permissions(): List<String> {
            // Below API 33 both gallery entries return the same READ_EXTERNAL_STORAGE permission,
            // so granting one also covers the other.
            return listOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }

        override fun requestExplainMessage(): String {
            return "    我们需要使用您的文件读取权限来执行此操作。请您在使用此功能前，务必仔细阅读APP的隐私政策中的相关条款。在点击同意按钮后，此操作正常执行。"
        }

        override fun deniedSettingsMessage(): String {
            return "    我们需要使用您的文件读取权限来执行此操作。您已设置禁止使用以上权限，是否前往设置修改？"
        }
    },
}
