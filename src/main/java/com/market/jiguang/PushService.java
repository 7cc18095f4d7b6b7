/*
 * Inherits JCommonService unchanged so that this app supplies its own JPush service class.
 */
package com.market.jiguang;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
    //这里可以不用做任何处理，只继承父类即可
}
