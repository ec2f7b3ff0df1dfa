/*
 * Backs a balance screen with Compose state lists and LiveData fed by repository flows. On
 * creation it seeds three zeroed balance rows and three tabs, then requests the account balance
 * and the first page of records. Balance results overwrite the seeded rows by index. Record
 * results append to their lists, and onResume repeats only the balance request.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.BalanceMbrMode
import com.mimenex.mine.model.MbrAccountBalance
import com.mimenex.mine.model.MbrTabMode
import com.mimenex.mine.model.MemberBalanceItem
import com.mimenex.mine.model.MemberBalanceListMode
import com.mimenex.mine.model.WithdrawalDetailsPageItemMode
import com.mimenex.mine.repository.RepositoryMine
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyBalanceModel @Inject constructor(
    private val repositoryMine: RepositoryMine,
) : BaseViewModel() {


    /**
     * Holds exactly three rows in a fixed order, matched by index 0 to 2 in getMbrAccountBalance;
     * reordering or removing rows misplaces amounts or makes set throw.
     */
    val balanceitemList = mutableStateListOf<BalanceMbrMode>()

    val mbrTabList = mutableStateListOf<MbrTabMode>()

    private val _accountBalanceData by lazy { MutableLiveData<LiveDataWrapper<MbrAccountBalance>>() }
    val accountBalanceData: LiveData<LiveDataWrapper<MbrAccountBalance>> get() = _accountBalanceData

    private val _accountBalanceListData by lazy { MutableLiveData<LiveDataWrapper<MemberBalanceListMode>>() }
    val accountBalanceListData: LiveData<LiveDataWrapper<MemberBalanceListMode>> get() = _accountBalanceListData
    /**
     * Pages are only appended here, never cleared, so callers must clear it before reloading or
     * switching withdrawType to avoid duplicates.
     */
    val accountBalanceItem = mutableStateListOf<MemberBalanceItem>()

    val withdrawalDetailsPageItem = mutableStateListOf<WithdrawalDetailsPageItemMode>()

    /**
     * The page counters start at 1 and are not advanced in this file; callers pass them into the
     * fetch methods.
     */
    var itempage: MutableIntState = mutableIntStateOf(1)

    var withdrawalage: MutableIntState = mutableIntStateOf(1)

    var withdrawType: MutableIntState = mutableIntStateOf(1)

    var myBalanceTabIndex: MutableIntState = mutableIntStateOf(0)

       /**
        * The rows must be added before getMbrAccountBalance runs, since its set calls need indices
        * 0 to 2 to exist.
        */
       init {
           balanceitemList.add(BalanceMbrMode("0", "当前余额（元）"))
           balanceitemList.add(BalanceMbrMode("0", "待入帐（元）"))
           balanceitemList.add(BalanceMbrMode("0", "已提现（元）"))
           mbrTabList.add(MbrTabMode(1, "待提现"))
           mbrTabList.add(MbrTabMode(2, "已提现"))
           mbrTabList.add(MbrTabMode(3, "待入账"))
           getMbrAccountBalance()
           getmemberBalanceWithdraw(withdrawType.intValue, itempage.intValue)
    }

    private fun getMbrAccountBalance() {
        viewModelScope.launch {
            // Each emission updates the LiveData wrapper first; when data is null the rows keep
            // their previous values.
            repositoryMine.MbrAccountBalance().collectLatest {
                _accountBalanceData.value = it
                it.data?.let {
                    balanceitemList.set(
                        0, BalanceMbrMode(
                            it.balanceAmount,
                            "当前余额（元）"
                        )
                    )
                    balanceitemList.set(
                        1, BalanceMbrMode(
                            it.unenterAccountAmount,
                            "待入帐（元）"
                        )
                    )
                    balanceitemList.set(
                        2, BalanceMbrMode(
                            it.withdrawAmount,
                            "已提现（元）"
                        )
                    )
                }
            }
        }
    }

    /**
     * 提现明细
     */

    fun getmemberBalanceWithdraw(withdrawType: Int, page: Int) {
        viewModelScope.launch {
            repositoryMine.memberBalanceWithdraw(withdrawType, page).collectLatest {
                _accountBalanceListData.value = it
                // Appends the page's items to existing ones; a null list appends nothing.
                it.data?.list?.let { accountBalanceItem.addAll(it) }
            }
        }
    }

    /**
     * 收支明细
     */
    val dataInit: MutableLiveData<Boolean> = MutableLiveData(false)
    fun getWithdrawalDetailsPageList(withdrawId: String, page: Int) {
        // Set synchronously before the request starts and never reset to false in this class.
        dataInit.value = true
        viewModelScope.launch {
            repositoryMine.getWithdrawalDetailsPageList(withdrawId, page).collectLatest {
                it.data?.list?.let {
                    // Appends each page, so page 2 follows page 1 in the list; nothing here clears
                    // earlier results.
                    withdrawalDetailsPageItem.addAll(it)
                }
            }
        }


    }

    /**
     * 余额返回刷新
     * */
    fun onResume(){
        // Each call launches a new collecting coroutine; earlier collections are not cancelled
        // here.
        getMbrAccountBalance()
    }
}
