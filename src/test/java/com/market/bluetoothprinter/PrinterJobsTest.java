/*
 * Drives the Bluetooth auto-print flow end to end under Robolectric. Screens are built with
 * ActivityController, Bluetooth devices come from the shadow adapter, and print jobs arrive from
 * the shared StandInServer over a WebSocket long connection. Each test starts in freshStart, which
 * swaps in a new PrintfManager, clears the MySocketMar singleton, grants the Bluetooth and
 * location permissions and subscribes the test to the EventBus. stopAll undoes all of this and
 * then waits until the server holds no connection. The host does not run a service the app asks to
 * start until startedService builds it, and stopped ends that service once the app asks to stop
 * it. Printer output is read back from the bytes the PrinterInstance recorded.
 */
package com.market.bluetoothprinter;

import static com.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.MainApplication;
import com.TestSupport;
import com.android.print.sdk.PrinterInstance;
import com.blankj.utilcode.util.SPUtils;
import com.market.bluetoothprinter.bluetooth.Manaer.PrintfManager;
import com.market.bluetoothprinter.bluetooth.Manaer.SharedPreferencesManager;
import com.market.bluetoothprinter.bluetooth.PrintBlueActivity;
import com.market.bluetoothprinter.bluetooth.PrintfBlueListActivityDemo;
import com.market.bluetoothprinter.longconnect.LongConnectService;
import com.market.bluetoothprinter.longconnect.MySocketMar;
import com.market.bluetoothprinter.longconnect.entity.LongConnectEvent;
import com.market.bluetoothprinter.longconnect.entity.StartAutoPrintStateEvent;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.settingactivity.SettingActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.PrinterApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrinterJobsTest {
    /**
     * Store id that the signed-in merchant carries. The long-connection service receives it as the
     * MERCHANT_ID extra, and the server lists connections under it.
     */
    private static final String MERCHANT = "5001";
    /**
     * Merchant id under which the TestDemoActivity test expects the demo screen's long connection.
     */
    private static final String DEMO_MERCHANT = "22";
    private static StandInServer server;
    private Application app;
    /**
     * Every service controller built by startedService, so stopAll can destroy any service a test
     * did not end through stopped.
     */
    private final List<ServiceController<LongConnectService>> services = new ArrayList<>();
    /**
     * Synchronized because the polling in idleUntil reads these lists while EventBus may deliver
     * on a thread other than the test's.
     */
    private final List<Boolean> autoPrintStates = Collections.synchronizedList(new ArrayList<Boolean>());
    private final List<Integer> longConnectStates = Collections.synchronizedList(new ArrayList<Integer>());

    @BeforeClass
    public static void startServer() {
        // Obtained before Robolectric starts the application, so the app's config already points
        // at this server.
        server = TestSupport.server();
    }

    /** Each test is a fresh start of the app: the printer and socket managers begin empty, Bluetooth on and permitted. */
    @Before
    public void freshStart() throws Exception {
        // Must run before the register call below, because it drops the default EventBus that this
        // test would otherwise join.
        TestSupport.freshProcess();
        app = RuntimeEnvironment.getApplication();
        // PrintfManager keeps its singleton in a nested holder class. Setting that holder's field
        // to an instance built through the private constructor gives each test a manager created
        // afresh, not the one an earlier test left connected.
        Field holder = Class.forName(PrintfManager.class.getName() + "$PrintfManagerHolder").getDeclaredField("instance");
        Constructor<PrintfManager> fresh = PrintfManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        holder.setAccessible(true);
        holder.set(null, fresh.newInstance());
        // Nulling the static mMar drops the socket manager an earlier test left behind.
        Field socket = MySocketMar.class.getDeclaredField("mMar");
        socket.setAccessible(true);
        socket.set(null, null);
        // Granted up front so no test has to get past a runtime permission request before
        // Bluetooth scanning or connecting.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Registered after freshProcess, so the subscription lands on the fresh default bus, where
        // the two @Subscribe methods record the app's posts.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onAutoPrintState(StartAutoPrintStateEvent event) {
        autoPrintStates.add(event.isState());
    }

    @Subscribe
    public void onLongConnect(LongConnectEvent event) {
        longConnectStates.add(event.getState());
    }

    /** Waits until the app's end of the long connection has closed ("长连接被中断"). */
    private void interrupted() throws Exception {
        TestSupport.idleUntil(() -> longConnectStates.contains(2));
    }

    @After
    public void stopAll() throws Exception {
        EventBus.getDefault().unregister(this);
        // Each step below ends something a test may leave running: service controllers, the
        // Bluetooth printer, the socket manager and the start flag in BaseConfig.
        for (ServiceController<LongConnectService> s : services) {
            s.destroy();
        }
        PrintfManager.getInstance(app).closePrinter();
        MySocketMar.getInstance().closed();
        // BaseConfig's flag is static, so without this reset it would carry into the next test.
        BaseConfig.IS_START_LONG_CONNECT = false;
        // Waits until the server has seen every long connection close, so a late close cannot
        // upset the next test's connectionOf count.
        TestSupport.idleUntil(() -> server.connections.isEmpty());
    }

    // ---- the host's side: the signed-in merchant, printers near by, the services the app asked for ----

    private static void signIn(int userId, String storeId) {
        // These keys in utilcode's default SPUtils make up the signed-in account. The non-merchant
        // test passes an empty store id here.
        SPUtils.getInstance().put("USER_ID", userId);
        SPUtils.getInstance().put("STORE_ID", storeId);
        SPUtils.getInstance().put("USER_PHONE", "13800001111");
    }

    private static BluetoothDevice device(String address, String name) {
        // The shadow name set here is the one the screens show and the one that ends up in the
        // saved settings.
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(d).setName(name);
        return d;
    }

    private void broadcast(Intent intent) {
        // Idling right after the send delivers the broadcast to the app's receivers before the
        // caller looks at the UI.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void found(BluetoothDevice d) {
        // Sent as the discovery broadcast, as if scanning had turned up this device.
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
    }

    private static void idleFor(Duration d) {
        // Advances the main looper's clock by the given span and runs posted and delayed work that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static PrinterInstance printer() throws Exception {
        // mPrinter is private in PrintfManager. Reading it by reflection gives the PrinterInstance
        // whose sent bytes the tests inspect.
        Field f = PrintfManager.class.getDeclaredField("mPrinter");
        f.setAccessible(true);
        return (PrinterInstance) f.get(PrintfManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    private static String printed(PrinterInstance p) throws Exception {
        // Decoded as GBK to compare the receipt text. The rename test reads the same byte log as
        // UTF-8 instead.
        return new String(p.getSentBytes(), "GBK");
    }

    private PrinterInstance connectPrinter(BluetoothDevice d) throws Exception {
        // The connection finishes asynchronously, so the helper polls isConnect before handing
        // back the printer.
        PrintfManager.getInstance(app).openPrinter(d);
        TestSupport.idleUntil(() -> PrintfManager.getInstance(app).isConnect());
        return printer();
    }

    /** Runs the long-connection service the app asked for last, as the host does; null when none was asked for. */
    private ServiceController<LongConnectService> startedService() {
        // Takes the request off the shadow's queue, so a later call moves on to the next request
        // and null checks see the queue empty.
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return null;
        }
        assertEquals(LongConnectService.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run started services by itself. Building the service with the app's
        // own intent, then calling create and startCommand, hands it the MERCHANT_ID extra as a
        // real start would.
        ServiceController<LongConnectService> s = Robolectric.buildService(LongConnectService.class, intent).create()
                .startCommand(0, 1);
        // Kept so stopAll can destroy the service if the test never calls stopped.
        services.add(s);
        return s;
    }

    /** The app asked to stop the service: the host ends it. */
    private void stopped(ServiceController<LongConnectService> s) throws Exception {
        Intent[] stop = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found while polling.
        TestSupport.idleUntil(() -> (stop[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(LongConnectService.class.getName(), stop[0].getComponent().getClassName());
        // Draining further stop requests leaves the stopped queue empty for any later check.
        while (shadowOf(app).getNextStoppedService() != null) {
            // one stop is enough
        }
        // Removed before destroy so that stopAll does not destroy the same controller a second
        // time.
        services.remove(s);
        s.destroy();
    }

    private static StandInServer.LongConnection connectionOf(String merchantId) throws Exception {
        // Waits for exactly one server-side connection for this merchant. A leftover or duplicate
        // connection keeps the count off one, and the wait fails after 5 s.
        TestSupport.idleUntil(() -> PrinterApi.connections(server, merchantId).size() == 1);
        return PrinterApi.connections(server, merchantId).get(0);
    }

    private static void answerAutoPrintDialog(int button) throws Exception {
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that the dialog is the auto-print prompt and not some other alert that happened
        // to show last.
        assertEquals("自动打印", shadowOf(dialog).getTitle().toString());
        // button is BUTTON_POSITIVE or BUTTON_NEGATIVE. The idle after the click runs whatever the
        // app posted in response.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String text, String part) {
        // With limit -1, split keeps trailing empty pieces, so pieces minus one counts every
        // occurrence, including one at the very end. For example, "a谢谢惠顾b谢谢惠顾" gives three pieces,
        // so the count is 2. quote makes the part a literal rather than a regex.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    // ---- the jobs ----

    @Test
    public void merchantTurnsAutoPrintOnThroughThePrinterPicker() throws Exception {
        // With a store id set, the test expects MainActivity to show the auto-print dialog.
        // Agreeing while no printer is connected should send the user to PrintBlueActivity.
        signIn(3001, MERCHANT);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            answerAutoPrintDialog(DialogInterface.BUTTON_POSITIVE);
            Intent pick = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(PrintBlueActivity.class.getName(), pick.getComponent().getClassName());

            try (ActivityController<PrintBlueActivity> picker = Robolectric.buildActivity(PrintBlueActivity.class, pick).setup()) {
                TextView search = picker.get().findViewById(R.id.tv_title_blue_right_search);
                search.performClick();
                // The search label changes while scanning, and each found broadcast adds a row to
                // the nearby list.
                assertEquals("停止", search.getText().toString());
                found(device("00:11:22:AA:BB:01", "XP-58"));
                found(device("00:11:22:AA:BB:13", "XP-80"));
                ListView near = picker.get().findViewById(R.id.rcv_blue_near_view);
                // measured as a scrolling parent does (height unspecified), the list shows both rows
                int width = MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY);
                int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                // One row, measured on its own, gives the height the list must reach to hold both
                // found printers.
                View row = near.getAdapter().getView(0, null, near);
                row.measure(width, unspecified);
                near.measure(width, unspecified);
                assertTrue(near.getMeasuredHeight() >= 2 * row.getMeasuredHeight());
                // Taps the first row, 00:11:22:AA:BB:01, which starts connecting to it.
                near.performItemClick(near.getAdapter().getView(0, null, near), 0, 0);
                // a new search within the second clears the list: the tapped printer still connects
                search.performClick();
                // One second of looper time lets the connection finish and the picker close
                // itself.
                idleFor(Duration.ofSeconds(1));
                assertTrue(picker.get().isFinishing());
            }
            // peek leaves the start request in the queue. Its MERCHANT_ID extra shows the service
            // was asked for under this merchant's store id.
            assertEquals(MERCHANT, shadowOf(app).peekNextStartedService().getStringExtra("MERCHANT_ID"));
        }
    }

    @Test
    public void thePickerShowsAndConnectsTheSavedPrinterThenCloses() throws Exception {
        // The saved name and address fill the picker's history row. The device call gives the
        // adapter the same address with that name.
        SharedPreferencesManager.saveBluetoothName(app, "XP-80");
        SharedPreferencesManager.saveBluetoothAddress(app, "00:11:22:AA:BB:03");
        device("00:11:22:AA:BB:03", "XP-80");
        try (ActivityController<PrintBlueActivity> picker = Robolectric.buildActivity(PrintBlueActivity.class,
                new Intent(app, PrintBlueActivity.class)).setup()) {
            Activity a = picker.get();
            // No printer is connected yet, so the current-printer label shows the not-connected
            // text while the history row shows the saved name.
            assertEquals("未连接蓝牙打印机", ((TextView) a.findViewById(R.id.tv_blue_current_name)).getText().toString());
            assertEquals("XP-80", ((TextView) a.findViewById(R.id.tv_blue_history_name)).getText().toString());
            // The first tap opens the history section. The tap on its body then connects the saved
            // printer.
            a.findViewById(R.id.ll_blue_history).performClick();
            View saved = a.findViewById(R.id.ll_blue_history_body);
            assertEquals(View.VISIBLE, saved.getVisibility());
            saved.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("蓝牙设备连接成功！", lastToast());
            assertTrue(a.isFinishing());
        }
        // Checked after the picker has closed: the manager is connected, and the saved name and
        // address are unchanged.
        assertTrue(PrintfManager.getInstance(app).isConnect());
        assertEquals("XP-80", SharedPreferencesManager.getBluetoothName(app));
        assertEquals("00:11:22:AA:BB:03", SharedPreferencesManager.getBluetoothAddress(app));
    }

    @Test
    public void printJobsFromTheServerComeOutAsReceipts() throws Exception {
        // The printer is connected before the service starts, so the service finds a printer ready
        // for the jobs.
        PrinterInstance printer = connectPrinter(device("00:11:22:AA:BB:02", "XP-58"));
        app.startService(new Intent(app, LongConnectService.class).putExtra("MERCHANT_ID", MERCHANT));
        startedService();
        StandInServer.LongConnection c = connectionOf(MERCHANT);
        // Waits for the app to announce on the EventBus that auto print has started.
        TestSupport.idleUntil(() -> autoPrintStates.contains(true));
        // Advances the looper clock nine seconds so the first heartbeat falls due. The next line
        // expects the server to have counted exactly one.
        idleFor(Duration.ofSeconds(9));
        TestSupport.idleUntil(() -> PrinterApi.heartbeats(c) == 1);

        // The test expects the push to report two orders for this merchant, and both should come
        // out ending in "谢谢惠顾".
        assertEquals(2, PrinterApi.pushOrders(server, MERCHANT));
        TestSupport.idleUntil(() -> count(printed(printer), "谢谢惠顾") == 2);
        String paper = printed(printer);
        String market = paper.substring(0, paper.indexOf("谢谢惠顾"));
        for (String line : new String[]{"邻家便利超市", "订单号：LS202405180001", "纯牛奶", "3.50*2", "7.00", "面包",
                "配送费：2.00元", "合计：12.00元", "应付：14.00元", "取件码：8866", "地址：城东区幸福路8号", "少放冰"}) {
            // The expected line is passed as the message, so a failure names the line that is
            // missing.
            assertTrue(line, market.contains(line));
        }
        // The second receipt begins after the first "谢谢惠顾"; the offset of 4 skips the marker's
        // four characters.
        String mall = paper.substring(paper.indexOf("谢谢惠顾") + 4);
        for (String line : new String[]{"***#17  示例商城订单***", "订单号：SC202405180017", "保温杯", "单价：39.00",
                "实付：39.00", "收货人：李四", "配送地址：城西区和平街3号"}) {
            assertTrue(line, mall.contains(line));
        }
    }

    @Test
    public void settingsSwitchTurnsAutoPrintOffAndDropsThePrinter() throws Exception {
        // The password login yields a live token. The local signIn and BaseConfig.MERCHANT_ID then
        // set the merchant that the settings screen works with.
        TestSupport.signIn("13812345678", "abc123");
        signIn(3001, MERCHANT);
        BaseConfig.MERCHANT_ID = MERCHANT;
        PrinterInstance printer = connectPrinter(device("00:11:22:AA:BB:04", "XP-58"));
        app.startService(new Intent(app, LongConnectService.class).putExtra("MERCHANT_ID", MERCHANT));
        ServiceController<LongConnectService> service = startedService();
        StandInServer.LongConnection c = connectionOf(MERCHANT);
        try (ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup()) {
            SwitchView autoPrint = settings.get().findViewById(R.id.sv_blue_auto_print_btn);
            TextView state = settings.get().findViewById(R.id.tv_blue_auto_print_name);
            // With a printer connected and the service running, the switch starts out on, and
            // tapping it turns auto print off.
            assertTrue(autoPrint.isOpened());
            autoPrint.performClick();
            TestSupport.idleUntil(() -> !autoPrint.isOpened());
            assertEquals("自动打印已关闭", state.getText().toString());
            // Turning it off also closes the printer and asks the host to stop the service. The
            // server then sees the connection close.
            assertFalse(printer.isConnected());
            stopped(service);
        }
        TestSupport.idleUntil(() -> !c.isOpen());
    }

    @Test
    public void logoutOrAServerDisconnectEndsAutoPrint() throws Exception {
        // Covers two ways auto print ends: first the server drops the merchant's connection, then
        // clearing the login info closes it from the app's side.
        signIn(3001, MERCHANT);
        PrinterInstance printer = connectPrinter(device("00:11:22:AA:BB:05", "XP-58"));
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            answerAutoPrintDialog(DialogInterface.BUTTON_POSITIVE);
            // the printer is there: 开启 goes straight to the long connection
            ServiceController<LongConnectService> service = startedService();
            connectionOf(MERCHANT);
            // The test expects this server-side close to reach the app as a toast and as a request
            // to stop the service.
            PrinterApi.disconnect(server, MERCHANT);
            TestSupport.idleUntil(() -> "自动打印与服务端断开连接！".equals(lastToast()));
            stopped(service);

            // Started again from the activity so that the logout half of the test has a live
            // connection to lose.
            main.get().startService(new Intent(main.get(), LongConnectService.class).putExtra("MERCHANT_ID", MERCHANT));
            service = startedService();
            StandInServer.LongConnection c = connectionOf(MERCHANT);
            // Logging out is expected to close the long connection and the printer, and again to
            // ask for the service to stop.
            PublicMethod.clearLoginInfo();
            TestSupport.idleUntil(() -> !c.isOpen());
            assertFalse(printer.isConnected());
            stopped(service);
        }
    }

    @Test
    public void theSavedPrinterReconnectsAfterARestartAndAutoPrintReportsItsStart() throws Exception {
        SharedPreferencesManager.saveBluetoothName(app, "XP-80");
        SharedPreferencesManager.saveBluetoothAddress(app, "00:11:22:AA:BB:06");
        // The saved address is also among the bonded devices. After the dialog is answered, the
        // test expects that printer to be connected.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(device("00:11:22:AA:BB:06", "XP-80")));
        signIn(3001, MERCHANT);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            answerAutoPrintDialog(DialogInterface.BUTTON_POSITIVE);
            assertTrue(PrintfManager.getInstance(app).isConnect());
            assertEquals("00:11:22:AA:BB:06", SharedPreferencesManager.getBluetoothAddress(app));
            assertEquals("XP-80", SharedPreferencesManager.getBluetoothName(app));
            startedService();
            connectionOf(MERCHANT);
            // Comparing with a one-element list checks that the start was announced exactly once,
            // not merely at least once.
            TestSupport.idleUntil(() -> autoPrintStates.equals(Collections.singletonList(true)));
        }
    }

    @Test
    public void aPrinterConnectingAgainReopensTheLongConnectionForTheSameMerchant() throws Exception {
        BluetoothDevice d = device("00:11:22:AA:BB:07", "XP-58");
        connectPrinter(d);
        app.startService(new Intent(app, LongConnectService.class).putExtra("MERCHANT_ID", MERCHANT));
        startedService();
        StandInServer.LongConnection first = connectionOf(MERCHANT);
        // Bluetooth went off: the printer counts as gone, so the next job closes the connection
        BluetoothPrinterMar.getInstance().setCloseBlueState(app);
        // A job that arrives while the printer counts as gone makes the app close its end of the
        // connection, which interrupted waits for.
        PrinterApi.pushOrders(server, MERCHANT);
        interrupted();
        assertFalse(first.isOpen());

        // Connecting the printer again opens a new connection, and the server reports the same
        // merchant on it.
        connectPrinter(d);
        assertEquals(MERCHANT, PrinterApi.merchantId(connectionOf(MERCHANT)));
    }

    @Test
    public void settingsStartsTheLongConnectionOnlyForTheConnectionItAskedFor() throws Exception {
        TestSupport.signIn("13812345678", "abc123");
        signIn(3001, MERCHANT);
        BaseConfig.MERCHANT_ID = MERCHANT;
        BluetoothDevice d = device("00:11:22:AA:BB:08", "XP-58");
        try (ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup()) {
            SwitchView autoPrint = settings.get().findViewById(R.id.sv_blue_auto_print_btn);
            // With no printer connected, turning the switch on opens the picker instead of
            // starting the service.
            autoPrint.performClick();
            TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(PrintBlueActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            connectPrinter(d);
            assertTrue(autoPrint.isOpened());
            // Only after the printer connects is the service asked for, and it carries the
            // merchant id.
            assertEquals(MERCHANT, shadowOf(app).getNextStartedService().getStringExtra("MERCHANT_ID"));

            // the printer drops and comes back: the switch was not asked again
            PrintfManager.getInstance(app).closePrinter();
            shadowOf(Looper.getMainLooper()).idle();
            connectPrinter(d);
            // Reconnecting after the drop adds no new start request: the one the switch asked for
            // has already been used.
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void autoPrintStaysOffForANonMerchantWhoseConnectedPrinterClosesAndWhenDeclined() throws Exception {
        // Connected before sign-in, so the test can watch the app drop the printer for a user
        // whose store id is empty.
        PrinterInstance printer = connectPrinter(device("00:11:22:AA:BB:09", "XP-58"));
        signIn(3002, "");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestSupport.idleUntil(() -> !printer.isConnected());
            // For this user the test expects AUTOPRINT stored as "0", no dialog shown, and a stop
            // recorded for the service.
            assertEquals("0", SPUtils.getInstance().getString("AUTOPRINT"));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(LongConnectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }

        // a merchant who answers 不需要 keeps it off
        signIn(3001, MERCHANT);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Declining the dialog starts neither the picker nor the service.
            answerAutoPrintDialog(DialogInterface.BUTTON_NEGATIVE);
            assertNull(shadowOf(main.get()).getNextStartedActivity());
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void demoScreenRunsAutoPrintFromItsSwitchAndButtonsAndPrintsEachJobOnce() throws Exception {
        PrinterInstance printer = connectPrinter(device("00:11:22:AA:BB:10", "XP-58"));
        try (ActivityController<TestDemoActivity> demo = Robolectric.buildActivity(TestDemoActivity.class,
                new Intent(app, TestDemoActivity.class)).setup()) {
            Activity a = demo.get();
            SwitchView autoPrint = a.findViewById(R.id.sv_blue_auto_print_btn);
            TextView state = a.findViewById(R.id.tv_blue_auto_print_name);
            assertFalse(autoPrint.isOpened());

            // On this screen, btn_click opens the picker, btn_longclick starts the service,
            // btn_reclick reconnects, btn_testclick toasts when there is nothing to print, and
            // btn_closeclick stops the service.
            a.findViewById(R.id.btn_click).performClick();
            assertEquals(PrintBlueActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

            a.findViewById(R.id.btn_longclick).performClick();
            ServiceController<LongConnectService> service = startedService();
            StandInServer.LongConnection c = connectionOf(DEMO_MERCHANT);
            assertEquals(1, PrinterApi.pushOrders(server, DEMO_MERCHANT));
            TestSupport.idleUntil(() -> printed(printer).contains("谢谢惠顾"));
            // Idling a little longer after the first receipt gives a duplicate print time to
            // appear. The order number must still occur only once.
            TestSupport.idleFor(300);
            assertEquals(1, count(printed(printer), "DEMO0001"));

            PrinterApi.disconnect(server, DEMO_MERCHANT);
            interrupted();
            // After the server's disconnect, btn_reclick connects again under the same merchant
            // id.
            a.findViewById(R.id.btn_reclick).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            connectionOf(DEMO_MERCHANT);

            a.findViewById(R.id.btn_testclick).performClick();
            assertEquals("打印内容为null！", lastToast());
            a.findViewById(R.id.btn_closeclick).performClick();
            stopped(service);

            // On this screen the switch starts the service directly, and turning it off also
            // closes the printer and stops the service.
            autoPrint.performClick();
            assertTrue(autoPrint.isOpened());
            assertEquals("自动打印已开启", state.getText().toString());
            assertEquals(DEMO_MERCHANT, shadowOf(app).getNextStartedService().getStringExtra("MERCHANT_ID"));
            autoPrint.performClick();
            assertFalse(autoPrint.isOpened());
            assertFalse(printer.isConnected());
            assertEquals(LongConnectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }
    }

    @Test
    public void printerListDemoPairsAPrinterAndRenamesIt() throws Exception {
        // Runs this test with a Chinese locale configuration.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(device("00:11:22:AA:BB:11", "XP-58")));
        try (ActivityController<PrintfBlueListActivityDemo> demo = Robolectric.buildActivity(
                PrintfBlueListActivityDemo.class, new Intent(app, PrintfBlueListActivityDemo.class)).setup()) {
            Activity a = demo.get();
            TextView search = a.findViewById(R.id.tv_title_blue_right_search);
            search.performClick();
            found(device("00:11:22:AA:BB:12", "XP-80"));
            ListView near = a.findViewById(R.id.lv_blue_list);
            // After the search, the test expects only the newly found XP-80 in the nearby list.
            // The bonded XP-58 is reached through the paired list.
            assertEquals(1, near.getAdapter().getCount());
            // The discovery-finished broadcast resets the search label.
            broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            assertEquals("搜索", search.getText().toString());

            a.findViewById(R.id.ll_blue_list_already_paired).performClick();
            ListView paired = a.findViewById(R.id.lv_already_blue_list);
            assertEquals(View.VISIBLE, paired.getVisibility());
            // Tapping the paired printer connects it, and the name label then shows it.
            paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("名称：XP-58", ((TextView) a.findViewById(R.id.tv_blue_list_name)).getText().toString());
            PrinterInstance printer = printer();

            a.findViewById(R.id.tv_blue_list_modify).performClick();
            // The rename popup is reached by child position: the second child holds the text field
            // at index 1, and the third holds the saving button at index 1.
            ViewGroup popup = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
            ((EditText) ((ViewGroup) popup.getChildAt(1)).getChildAt(1)).setText("店铺打印机");
            ((ViewGroup) popup.getChildAt(2)).getChildAt(1).performClick();
            TestSupport.idleUntil(() -> "店铺打印机".equals(SharedPreferencesManager.getBluetoothName(app)));
            // Renaming stores the new name and sends the printer an AT+NAME command ending in
            // CRLF, decoded here as UTF-8.
            assertTrue(new String(printer.getSentBytes(), StandardCharsets.UTF_8).endsWith("AT+NAME=店铺打印机\r\n"));
            // on a phone in Chinese the screen runs in the locale its context wrapper sets (English)
            assertEquals("Cancel", a.getString(android.R.string.cancel));
        }
    }

    @Test
    public void theSocketManagerKeepsOneConnectionAndConnectsAgainAfterAClose() throws Exception {
        // Drives the socket manager directly, using the app's configured long-connection URI.
        URI uri = new URI(MainApplication.getInstance().getConfig().getLongConnect());
        MySocketMar socket = MySocketMar.getInstance();
        socket.init(uri, null);
        // Waits for both ends: the client reports open and the server holds exactly one
        // connection.
        TestSupport.idleUntil(() -> socket.isOpen() && server.connections.size() == 1);
        StandInServer.LongConnection first = server.connections.get(0);
        // a second init replaces the open client: the first connection closes
        socket.init(uri, null);
        TestSupport.idleUntil(() -> socket.isOpen() && !first.isOpen());

        // After the server has seen the close, connect opens a new connection from the same
        // manager.
        socket.close();
        TestSupport.idleUntil(() -> server.connections.isEmpty());
        socket.connect();
        TestSupport.idleUntil(socket::isOpen);
    }
}
