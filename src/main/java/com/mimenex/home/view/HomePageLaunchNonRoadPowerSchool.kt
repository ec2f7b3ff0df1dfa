/*
 * Callback that launches a release-type mini program through ShareMaster; it matches
 * HomePageLaunchCommercialVehiclePowerSchool except for the user name it passes.
 */
package com.mimenex.home.view

import com.mimenex.base.share.MiniProgramType
import com.mimenex.base.share.ShareMaster
import com.mimenex.base.share.WXMiniProgramLaunchable

internal object HomePageLaunchNonRoadPowerSchool : Function0<Unit> {
    override fun invoke() {
        val launchable = WXMiniProgramLaunchable.Builder().setUserName("MINI_PROGRAM_USER_NAME_2")
            .setMiniProgramType(MiniProgramType.RELEASE).build()
        ShareMaster.launchMiniProgram(launchable)
    }
}
