/*
 * Empty subclass of JPush's JCommonService; it adds no members.
 */
package com.selronex.emd.utils.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
