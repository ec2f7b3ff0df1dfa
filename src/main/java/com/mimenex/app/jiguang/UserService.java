/*
 * Extends JPush's JCommonService without adding or overriding any behavior.
 */
package com.mimenex.app.jiguang;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
