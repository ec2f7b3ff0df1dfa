/*
 * Holds the member points screen's state in Compose snapshot state and fills it from
 * RepositoryUserInfo flows. Each loader runs in viewModelScope and collects its flow with
 * collectLatest. It writes each emission into observable fields, so the UI recomposes as data
 * arrives. Loading the info or the rules sets dataInit to true, and isLoading goes false once a
 * page or the rules come back.
 */
package com.mimenex.mine.view.points

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryUserInfo

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PointsViewMode @Inject constructor (private val repositoryUserInfo: RepositoryUserInfo):BaseViewModel(){
    val dataInit = MutableLiveData(false)

    /*加载Loading*/
    var isLoading = mutableStateOf(false)

    /*积分记录当前页码*/
    var pointsPage= mutableStateOf(1)

    /*积分记录列表*/
    val pointslist = mutableStateListOf<PointLogPageItemMode>()

    /*积分信息*/
    var mbrPointInfoMode:MbrPointInfoMode? by mutableStateOf(null)

    /*积分规则*/
    var pointsRuleMode:SnapshotStateList<PointsRuleMode> = mutableStateListOf()


    /**
     * 获取会员积分信息
     */
    fun getMbrPointInfo() {
        dataInit.value = true
        isLoading.value = false
        viewModelScope.launch {
            repositoryUserInfo.getMbrPointInfo().collectLatest {
                // Each emission replaces the info, and a null data field sets it back to null.
                mbrPointInfoMode = it.data
            }
        }
    }

    /**
     * 获取会员积分记录列表
     * @param page 页码，为第 1 页时先清空列表
     */
    fun getMbrPointLogPageList(page: Int) {
        viewModelScope.launch {
            repositoryUserInfo.getMbrPointLogPageList(page).collectLatest {
                isLoading.value = false
                // Clearing depends on pointsPage, not on the page argument, so callers set
                // pointsPage before loading: with pointsPage 1 the list is replaced, and with
                // pointsPage 2 the page is appended.
                if (pointsPage.value == 1) {
                    pointslist.clear()
                }
                it.data?.list?.let { list -> pointslist.addAll(list) }
            }
        }
    }

    /**
     * 积分规则与说明
     */
    fun selectRuleDescription(){
        isLoading.value = true
        dataInit.value = true
        viewModelScope.launch {
             repositoryUserInfo.selectRuleDescription().collectLatest {
                 isLoading.value = false
                // Cleared on every emission, so the rules are replaced rather than appended; null
                // data leaves the list empty.
                pointsRuleMode.clear()
                it.data?.let{rules-> pointsRuleMode.addAll(rules) }
             }
         }
    }
}
