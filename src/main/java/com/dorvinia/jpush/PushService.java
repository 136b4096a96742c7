/*
 * Extends JPush's JCommonService without adding any behavior, so all handling is inherited.
 */
package com.dorvinia.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
