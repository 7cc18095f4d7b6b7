/*
 * Drives the top-up screen, PayMoneyActivity, under Robolectric against the shared server from
 * TestSupport. A test opens the screen with a card number and price and submits an amount, which
 * the server records as an order in PayApi.ORDERS. Payment is then completed either through the
 * screen's Alipay handler message or through a WeChat PayResp delivered to WXPayEntryActivity.
 * Further tests cover the pay-password dialog shown on opening, how the WeChat entry screens use
 * MainApplication.api, and the input checks that stop requests from being sent. Each test starts
 * from TestSupport.freshProcess, and most use their own user id, from 31 to 37.
 */
package com.market.liwanjia.pay;

import static com.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.MainApplication;
import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.newliwanjia.wxapi.WXEntryActivity;
import com.market.liwanjia.newliwanjia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PayApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Shared by every test in the class, so its calls list keeps growing across tests; tests take
     * its size before an action and look only at calls made after that index.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Obtained once for the whole class rather than per test.
        server = TestSupport.server();
    }

    /** A looper reset between tests drops ButterKnife's pending re-enable of clicks: enable them again. */
    @Before
    public void enableClicks() {
        TestSupport.freshProcess();
    }

    /** The top-up screen for a signed-in user, opened by its Intent. */
    private static PayMoneyActivity openTopUp(int userId) {
        // Stored before the activity is built, so it is already in SPUtils when the screen is
        // created; submitted orders carry this id, as the assertion on order.userId checks for 31.
        SPUtils.getInstance().put(BaseConfig.USER_ID, userId);
        // The card number is "6200" plus the user id, so user 31 shows "620031", and the price
        // "50" is shown as "¥50".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class)
                .putExtra("card_number", "6200" + userId).putExtra("price", "50");
        // setup() runs the lifecycle through resume, so the views can be looked up as soon as this
        // returns.
        return Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
    }

    private static void waitForToast(String text) throws Exception {
        // Polls until the most recent toast has this text; if the previous toast already had the
        // same text, the wait ends at once.
        TestSupport.idleUntil(() -> text.equals(lastToast()));
    }

    private static PayApi.Order submit(PayMoneyActivity pay, String amount) throws Exception {
        // The new order is expected at index before, which holds only if no other order is added
        // while this one is submitted.
        int before = PayApi.ORDERS.size();
        ((EditText) pay.findViewById(R.id.tv_card_money)).setText(amount);
        pay.findViewById(R.id.sub_pay_info).performClick();
        // The order is created asynchronously after the tap, so the helper waits for exactly one
        // more entry.
        TestSupport.idleUntil(() -> PayApi.ORDERS.size() == before + 1);
        return PayApi.ORDERS.get(before);
    }

    /** The intent WeChat opens an entry screen with, carrying its response. */
    private static Intent fromWeChat(Class<?> screen, BaseResp resp) {
        Bundle extras = new Bundle();
        // Writes the response fields into the extras; TestWeChat reads the command type back from
        // them to decide which response class to rebuild.
        resp.toBundle(extras);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
    }

    @Test
    public void topUpWithAlipay() throws Exception {
        PayMoneyActivity pay = openTopUp(31);
        assertEquals("620031", ((TextView) pay.findViewById(R.id.id_card_number)).getText().toString());
        assertEquals("¥50", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        // The amount is stored with two decimals, so "50" becomes "50.00".
        PayApi.Order order = submit(pay, "50");
        assertEquals(31, order.userId);
        assertEquals("50.00", order.amount.toPlainString());
        // Without tapping the WeChat button the screen sends pay type "2"; after that tap,
        // topUpWithWeChat sees "1".
        assertEquals("2", order.payType);
        assertEquals("UNPAID", order.state);
        // the Alipay SDK runs here without the Alipay app: the order stays unpaid
        waitForToast("支付失败");
        // A failed Alipay attempt leaves the screen open so the user can retry.
        assertFalse(pay.isFinishing());

        // Alipay's answer for a paid order, handed to the screen as PayUtils.goAliPay hands it
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // mHandler is private, so it is read by reflection; the message uses what 1 with the
        // result map as its obj.
        Field handler = PayMoneyActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(pay)).obtainMessage(1, paid).sendToTarget();
        waitForToast("充值成功，请继续支付");
        // Only the paid result finishes the screen.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void topUpWithWeChat() throws Exception {
        PayMoneyActivity pay = openTopUp(32);
        pay.findViewById(R.id.btn_wx_pay).performClick();
        // Drains the looper so the WeChat choice is applied before the amount is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        PayApi.Order order = submit(pay, "12.5");
        assertEquals("1", order.payType);
        // "12.5" is scaled to "12.50".
        assertEquals("12.50", order.amount.toPlainString());
        // no WeChat app that supports pay on this machine
        waitForToast("暂不支持微信支付，请升级微信或重试");

        TestWeChat weChat = new TestWeChat();
        // From here on the screen sees a WeChat that reports pay support and records sendReq, so
        // the second submit creates a new order and reaches WeChat.
        MainApplication.api = weChat.api;
        order = submit(pay, "12.5");
        TestSupport.idleUntil(() -> weChat.sent.size() == 1);
        PayReq req = (PayReq) weChat.sent.get(0);
        // The prepay id is "wx" plus the order number, which ties the request to the second order
        // rather than the one refused above.
        assertEquals("wx" + order.orderNo, req.prepayId);
        assertEquals("1900000109", req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        // Only the length of the signature is checked, not its value.
        assertEquals(32, req.sign.length());
        assertFalse(pay.isFinishing());

        PayResp ok = new PayResp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // Echoes the prepay id so the response belongs to the request just sent.
        ok.prepayId = req.prepayId;
        // TestWeChat's handleIntent turns these extras back into a PayResp and passes it to the
        // entry screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, ok)).setup().get();
        assertTrue(entry.isFinishing());
        assertTrue("the paid top-up closes", pay.isFinishing());
    }

    @Test
    public void payPasswordIsAskedForAndSet() throws Exception {
        PayMoneyActivity pay = openTopUp(33);
        // For a user with no pay password the dialog appears asynchronously after opening.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password_pay)).setText("135790");
        ((EditText) dialog.findViewById(R.id.et_password_pay_confirm)).setText("135790");
        // Both fields must hold the same six characters; theScreenChecksWhatItSends covers the
        // refusals.
        dialog.findViewById(R.id.tx_resetOk).performClick();
        waitForToast("设置密码成功");
        assertFalse(dialog.isShowing());
        assertFalse(pay.isFinishing());

        // set once: the screen does not ask again
        int calls = server.calls.size();
        openTopUp(33);
        TestSupport.idleUntil(() -> server.calls.subList(calls, server.calls.size()).contains("lwjwlkj/appecard/queryPwd/33"));
        // Gives the second screen time to react to the query; the latest dialog must still be the
        // first one, so no new dialog was shown.
        TestSupport.idleFor(500);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPasswordTheServerRefusesIsNotShownAsSet() throws Exception {
        // two top-up screens ask for the password; the one opened last sets it
        PayMoneyActivity pay = openTopUp(37);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // second holds the dialog of the first screen opened; the wait below ends once the later
        // screen's dialog has replaced it as the latest.
        Dialog second = ShadowDialog.getLatestDialog();
        openTopUp(37);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != second);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password_pay)).setText("246801");
        ((EditText) dialog.findViewById(R.id.et_password_pay_confirm)).setText("246801");
        dialog.findViewById(R.id.tx_resetOk).performClick();
        waitForToast("设置密码成功");

        ((EditText) second.findViewById(R.id.et_password_pay)).setText("135791");
        ((EditText) second.findViewById(R.id.et_password_pay_confirm)).setText("135791");
        second.findViewById(R.id.tx_resetOk).performClick();
        // The server already has a password for user 37, so this dialog's attempt is refused with
        // this toast, and the dialog stays up.
        waitForToast("支付密码已设置");
        assertTrue(second.isShowing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void backInThePasswordDialogClosesTheScreen() throws Exception {
        PayMoneyActivity pay = openTopUp(34);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The back control both dismisses the dialog and finishes the screen.
        dialog.findViewById(R.id.tx_resetBack).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payOneCardOpensWithItsLayout() {
        // Opened with no extras at all.
        PayOneCardActivity screen = Robolectric.buildActivity(PayOneCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayOneCardActivity.class)).setup().get();
        assertEquals("确认支付", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.image_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWeChatEntryScreensHandTheirIntentToTheWeChatApi() throws Exception {
        PayMoneyActivity pay = openTopUp(35);
        // Kept so the real WeChat API can be put back for the last case in this test.
        IWXAPI realApi = MainApplication.api;
        TestWeChat weChat = new TestWeChat();
        MainApplication.api = weChat.api;

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // The share entry screen finishes once it has handled the response.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, shared))
                .setup().get().isFinishing());

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, cancelled))
                .setup().get().isFinishing());
        // A cancelled pay finishes the entry screen but leaves the top-up open.
        assertFalse("a cancelled pay keeps the top-up open", pay.isFinishing());

        // the real WeChat API takes no response from an intent WeChat did not send
        MainApplication.api = realApi;
        PayResp forged = new PayResp();
        forged.errCode = BaseResp.ErrCode.ERR_OK;
        // With the real API back in place, the entry screen still finishes on this intent.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, forged))
                .setup().get().isFinishing());
        assertFalse(pay.isFinishing());
    }

    // ---- the branches the top-up rests on ----

    @Test
    public void theScreenChecksWhatItSends() throws Exception {
        PayMoneyActivity pay = openTopUp(36);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index taken after the dialog is up, so the final comparison covers only calls the checks
        // below could cause.
        int calls = server.calls.size();
        ((EditText) dialog.findViewById(R.id.et_password_pay)).setText("12345");
        dialog.findViewById(R.id.tx_resetOk).performClick();
        // Read without waiting: the length check toasts during the tap itself.
        assertEquals("请设置6位密码", lastToast());
        ((EditText) dialog.findViewById(R.id.et_password_pay)).setText("123456");
        ((EditText) dialog.findViewById(R.id.et_password_pay_confirm)).setText("123465");
        dialog.findViewById(R.id.tx_resetOk).performClick();
        assertEquals("请确认密码一致", lastToast());
        assertTrue(dialog.isShowing());

        // Tapping submit with an empty amount must toast and send nothing.
        pay.findViewById(R.id.sub_pay_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入充值金额", lastToast());
        ((EditText) pay.findViewById(R.id.tv_card_money)).setText("88");
        assertEquals("the typed amount replaces the price", "¥88", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // Gives any request that was started time to reach the server before the call count is
        // compared.
        TestSupport.idleFor(200);
        assertEquals("nothing was sent", calls, server.calls.size());
    }
}
