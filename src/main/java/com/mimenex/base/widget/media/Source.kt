/*
 * Its one constant, CALL_PHONE, supplies the call-phone permission list from Constant plus a
 * Chinese request explanation and a prompt offering to open settings after denial.
 */
package com.mimenex.base.widget.media

import com.mimenex.base.constant.Constant

enum class Source: ISource {
	CALL_PHONE {
		override fun permissions(): List<String> {
			return Constant.NE_CALL_PHONE_PERMISSION
		}

		override fun requestExplainMessage(): String {
			return "    我们需要使用您的拨打电话权限来执行此操作。请您在使用此功能前，务必仔细阅读APP的隐私政策中的相关条款。在点击同意按钮后，此操作正常执行。"
		}

		override fun deniedSettingsMessage(): String {
			return "    我们需要使用您的拨打电话权限来执行此操作。您已设置禁止使用以上权限，是否前往设置修改？"
		}

	},
}
