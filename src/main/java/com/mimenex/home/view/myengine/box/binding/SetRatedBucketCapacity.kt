/*
 * Copies the capacity string passed in to viewModel.ratedBucketCapacity.
 */
package com.mimenex.home.view.myengine.box.binding

/** 盒子绑定：回填额定斗容。*/
private class SetRatedBucketCapacity(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : (String) -> Unit {
    /**
     * The value is stored as given, with no parsing or validation.
     */
    override fun invoke(capacity: String) {
        viewModel.ratedBucketCapacity = capacity
    }
}
