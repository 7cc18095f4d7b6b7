// Stand-in for DCloud's WeChat payment callback activity (io.dcloud.feature.payment.weixin, not served here). The app
// calls none of its members: it is only the base of WXPayEntryActivity.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;

public class AbsWXPayCallbackActivity extends Activity {
}
