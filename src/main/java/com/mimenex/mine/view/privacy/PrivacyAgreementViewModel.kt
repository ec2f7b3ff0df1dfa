/*
 * Loads the privacy agreement once, when the view model is built, and exposes it as Compose state
 * holding HTML already parsed into a Spanned. The state stays null until a response arrives that
 * reports success and carries data.
 */
package com.mimenex.mine.view.privacy

import android.text.Html
import android.text.Spanned
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryMine
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PrivacyAgreementViewModel@Inject constructor (
    private val commonService: RepositoryMine):
    BaseViewModel()  {

    var agreementData by mutableStateOf<Spanned?>(null)

    init {
        getPrivacyAgreement()
    }

    private fun getPrivacyAgreement(){
        viewModelScope.launch {
            commonService.privacyAgremment().collectLatest {
                val data = it.data
                if (it.success && data != null) {
                    // A failed or empty response leaves this unchanged, so the screen keeps null
                    // or the last parsed text.
                    agreementData = Html.fromHtml(data.agreementContent, Html.FROM_HTML_MODE_LEGACY)
                }
            }
        }
    }
}
