package com.mimenex.base.viewmodel

/** Page actions handed to a view model's onActionNavigation. */
sealed class ViewModelAction {
    data object BackAction : ViewModelAction()
    data object RecommendOrderClick : ViewModelAction()
    data object RecommendMemberClick : ViewModelAction()
}
