package com.mimenex.home.view.scanner.submitted

/**
 * UI 状态
 */
data class ScannerFormsSubmittedUiState(
    val isRoadwayStatus: Boolean,
    val isRenderAllElements: Boolean,
    val pdfPath: String? = null,
    val videoUrl: String,
    val navItems: List<String> = emptyList(),
    val activitiesItems: List<ScannerFormsSubmittedFeaturesItem> = emptyList()
)
