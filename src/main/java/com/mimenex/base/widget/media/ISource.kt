/*
 * Describes a group of runtime permissions together with the texts shown when asking for them or
 * after they were denied. The default checks hand the permissions() list and the current top
 * activity to PermissionUtil, so their answers follow whichever activity is in front at call time.
 */
package com.mimenex.base.widget.media

import com.mimenex.base.R

import com.blankj.utilcode.util.ActivityUtils
import com.mimenex.base.widget.permission.PermissionUtil

/**
 * ISource description: 资源定义
 */
interface ISource {
    /**
     * Each default check below passes this list on, so it sets which permissions are tested.
     */
    fun permissions(): List<String>

    // 权限请求说明
    fun requestExplainMessage(): String

    // 权限拒绝说明
    fun deniedSettingsMessage(): String

    // 说明弹窗的标题图标
    fun getTitleRes(): Int = R.drawable.ic_attention_24

    // 是否已经获取全部权限
    fun getAllPermissionsGranted(): Boolean {
        return PermissionUtil.checkPermissionsIsFullGranted(ActivityUtils.getTopActivity(), permissions())
    }

    // 是否需要显示权限说明
    fun getShouldShowRationale(): Boolean {
        return PermissionUtil.checkPermissionsShouldShowRationale(ActivityUtils.getTopActivity(), permissions())
    }

    // 是否需要跳转到权限设置
    fun getShouldLaunchSettings(): Boolean {
        return PermissionUtil.checkPermissionsHasNeverAskAgain(ActivityUtils.getTopActivity(), permissions())
    }
}
