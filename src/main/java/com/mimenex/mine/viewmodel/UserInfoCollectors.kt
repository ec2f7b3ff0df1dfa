/*
 * Builds suspend receivers for UserInfoViewModel results, one factory per request. Each factory
 * captures the view model and returns a lambda that takes a LiveDataWrapper and either forwards it
 * to a handler on that view model or writes it straight into one of its state holders. The
 * factories keep no state, so a new lambda can be made for each call. The unread-count receiver
 * stores data directly, turning null data into 0.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

/**
 * 用户信息各接口结果的接收者：each hands the result to its handler on the view model.
 */
internal fun unreadCountCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<Int>) -> Unit =
    { vm.messagenum.intValue = it.data ?: 0 }

/**
 * Most receivers, like this one, only forward the wrapper; success checks and state changes happen
 * in the handler.
 */
internal fun contSignPointInfoCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<Int>) -> Unit =
    { vm.onSignPointInfoLoaded(it) }

internal fun queryCountCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<com.mimenex.mine.view.order.OrderQueryCountMode>) -> Unit =
    { vm.handleQueryCount(it) }

internal fun mbrHomePageCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<com.mimenex.mine.model.MbrHomeMode>) -> Unit =
    { vm.handleMbrHomePage(it) }

internal fun codeDetailListCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<List<com.mimenex.mine.model.CodeDetaiMode>>) -> Unit =
    { vm.onCodeDetailListLoaded(it) }

internal fun brandCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<com.mimenex.mine.model.EmpowerBrandMode>) -> Unit =
    { vm.onBrandLoaded(it) }

internal fun uploadphotoCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<com.mimenex.mine.model.PhotoMode>) -> Unit =
    { vm.handleUploadPhoto(it) }

internal fun mbrInfoCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<com.mimenex.mine.model.MbrInfoMode>) -> Unit =
    { vm.handleMbrInfo(it) }

/**
 * isCustomLoading is cleared before the wrapper is published, and this happens whatever result the
 * wrapper carries, so the loader ends on failures as well.
 */
internal fun saveMbrInfoCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<com.mimenex.mine.model.MbrInfoMode>) -> Unit =
    {
        vm.isCustomLoading.value = false
        vm._saveMbrInfoData.value = it
    }

internal fun areaAllCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<List<com.mimenex.base.widget.cascade.AreaMode>>) -> Unit =
    { vm.handleAreaAll(it) }

/**
 * No handler here: the wrapper goes straight into _changepasswordData for the page to observe.
 */
internal fun updateMbrPwdCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<String>) -> Unit =
    { vm._changepasswordData.value = it }

internal fun checkVerifyCodeCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<String>) -> Unit =
    { vm.onValidationPhoneChecked(it) }

internal fun updateMbrMobileCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<String>) -> Unit =
    { vm.onUpdatePhoneChecked(it) }

internal fun isBindWechatCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<Boolean>) -> Unit =
    { vm.onWechatBindLoaded(it) }

internal fun bindWechatCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<String>) -> Unit =
    { vm.handleBindWechat(it) }

internal fun agreementCollector(vm: UserInfoViewModel): suspend (LiveDataWrapper<com.mimenex.mine.model.AboutUsMode>) -> Unit =
    { vm.onAgreementLoaded(it) }
