package com.mimenex.base.viewmodel

/** Page actions handed to a view model's navigation handler. */
enum class ViewModelAction { BackAction, RecommendOrderClick, RecommendMemberClick }
