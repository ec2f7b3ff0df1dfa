package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户信息各接口结果的接收者：each hands the result to its handler on the view model.
 */
internal fun unreadCountCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<Int>> { vm.messagenum.intValue = it.data ?: 0 }

internal fun contSignPointInfoCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<Int>> { vm.onSignPointInfoLoaded(it) }

internal fun queryCountCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<com.mimenex.mine.view.order.OrderQueryCountMode>> { vm.handleQueryCount(it) }

internal fun mbrHomePageCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<com.mimenex.mine.model.MbrHomeMode>> { vm.handleMbrHomePage(it) }

internal fun codeDetailListCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<List<com.mimenex.mine.model.CodeDetaiMode>>> { vm.onCodeDetailListLoaded(it) }

internal fun brandCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<com.mimenex.mine.model.EmpowerBrandMode>> { vm.onBrandLoaded(it) }

internal fun uploadphotoCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<com.mimenex.mine.model.PhotoMode>> { vm.handleUploadPhoto(it) }

internal fun mbrInfoCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<com.mimenex.mine.model.MbrInfoMode>> { vm.handleMbrInfo(it) }

internal fun saveMbrInfoCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<com.mimenex.mine.model.MbrInfoMode>> {
        vm.isCustomLoading.value = false
        vm._saveMbrInfoData.value = it
    }

internal fun areaAllCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<List<com.mimenex.base.widget.cascade.AreaMode>>> { vm.handleAreaAll(it) }

internal fun updateMbrPwdCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<String>> { vm._changepasswordData.value = it }

internal fun checkVerifyCodeCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<String>> { vm.onValidationPhoneChecked(it) }

internal fun checkVerifyCode2Collector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<String>> { vm.onUpdatePhoneChecked(it) }

internal fun isBindWechatCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<Boolean>> { vm.onWechatBindLoaded(it) }

internal fun bindWechatCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<String>> { vm.handleBindWechat(it) }

internal fun agreementCollector(vm: UserInfoViewModel) =
    FlowCollector<LiveDataWrapper<com.mimenex.mine.model.AboutUsMode>> { vm.onAgreementLoaded(it) }
