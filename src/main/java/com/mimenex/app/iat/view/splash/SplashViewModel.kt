/*
 * Decides the first screen after startup and gates it behind a stored privacy-agreement flag. On
 * construction it either routes at once or loads the agreement text from the repository. The page
 * observes showPrivacyAgreementDialog and navigatePage to react. Agreeing saves the flag, then
 * chooses login or main depending on whether a saved token exists.
 */
package com.mimenex.app.iat.view.splash

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.PrivacyAgremmentMode
import com.mimenex.mine.repository.RepositoryMine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repositoryMine: RepositoryMine
) : BaseViewModel() {

    /**
     * Stays null until a destination is chosen.
     */
    var navigatePage by mutableStateOf<SplashNavigatePageEnum?>(null)

    /**
     * Assigned only when the fetch succeeds with data, just before the dialog flag is raised.
     * Reading it earlier throws.
     */
    lateinit var agreementData: PrivacyAgremmentMode
    var showPrivacyAgreementDialog by mutableStateOf(false)

    init {
        /** Check if privacy agreement has been agreed.*/
        if (MMKVUtils.getBoolean("AgreedPrivacyAgreement") == true) {
            // Already agreed, navigate to the next page
            toNextPage()
        } else {
            // Not yet agreed, fetch privacy agreement
            getPrivacyAgreement()
        }
    }

    /**
     * Get privacy agreement.
     */
    private fun getPrivacyAgreement() {
        viewModelScope.launch {
            // A wrapper with success false or null data skips the dialog and routes to login. With
            // collectLatest, each new emission cancels handling of the previous one.
            repositoryMine.privacyAgremment().collectLatest { wrapper ->
                wrapper.data?.takeIf { wrapper.success }
                    ?.let { data ->
                        agreementData = data
                        showPrivacyAgreementDialog = true
                    } ?: run {
                    navigatePage = SplashNavigatePageEnum.LOGIN_PAGE
                }
            }
        }
    }

    private fun toNextPage() {
        // An empty token gives LOGIN_PAGE, and any non-empty token gives MAIN_PAGE.
        navigatePage = if (AccountKeeper.getToken().isEmpty()) {
            SplashNavigatePageEnum.LOGIN_PAGE
        } else {
            SplashNavigatePageEnum.MAIN_PAGE
        }
    }

    fun onAgreedPrivacyAgreement() {
        // Saved before navigating, so the next launch takes the init branch that skips the
        // agreement fetch.
        MMKVUtils.put("AgreedPrivacyAgreement", true)
        // After agreeing, go to the login page or, if a token exists, the main page.
        toNextPage()
    }

}
