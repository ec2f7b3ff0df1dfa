package com.mimenex.home.view.faultcode

import com.mimenex.home.model.response.FaultCodeInfo

/**
 * Fault code screen state; language and languages have no defaults, so every construction must
 * supply them, while the other fields start empty or false.
 */
data class FaultCodeUiState(
	val isLoading: Boolean = false,
	val loadEnable: Boolean = false,
	val language: FaultCodeLanguage,
	val languages: List<FaultCodeLanguage>,
	val selectTab: String = "",
	val tabs: List<String> = emptyList(),
	val contents: List<FaultCodeInfo> = emptyList(),
	val ecuTabMaps: Map<String, List<FaultCodeInfo>> = emptyMap()
)
