/*
 * Function object whose item string is fixed when it is built.
 */
package com.mimenex.home.view.myengine.box.binding

/** 盒子绑定：回填加长臂选项。*/
internal class SetLengthenArm(
    private val viewModel: DrivingCompanionBoxBindingViewModel,
    private val item: String
) : () -> Unit {
    /**
     * Each call writes that same string into viewModel.isLengthenArm.
     */
    override fun invoke() {
        viewModel.isLengthenArm = item
    }
}
