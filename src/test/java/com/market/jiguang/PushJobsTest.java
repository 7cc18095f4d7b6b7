/*
 * Feeds push events to the app the way the push library's broadcasts arrive, then checks what
 * follows: order-voice players, pages opened, the launcher badge and messages passed on over
 * LocalBroadcastManager. setUp gives each test a fresh process with user 42 and token "tk" stored.
 * It registers the order voice with ShadowMediaPlayer and records every created player in players
 * and every MESSAGE_RECEIVED_ACTION broadcast in local. push wraps extras in an
 * ACTION_RECEIVE_MESSAGE intent, and deliver sends it to this package and idles the main looper,
 * so receivers have finished before a test asserts. The last test reads the manifest through
 * PackageManager instead of sending anything.
 */
package com.market.jiguang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.MainApplication;
import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The push jobs, each pushed in as the push service delivers it: a broadcast to the app's declared receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Package that every broadcast and resolver query is pinned to, so only this app's declared
     * components match; it also forms the android.resource URI of the order voice.
     */
    private static final String PKG = "com.market.liwanjia.newliwanjia";

    private Application app;
    /**
     * Shadow of each MediaPlayer created while a test runs, appended by the create listener; its
     * size counts how many voices the code under test started.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Intents seen on the local broadcast bus for Meta.MESSAGE_RECEIVED_ACTION, used to tell
     * whether a push was handed on to a screen.
     */
    private final List<Intent> local = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        app = RuntimeEnvironment.getApplication();
        // These two values reappear in the expected URLs below, e.g. token=tk&userid=42, and 42 is
        // also the sequence and alias prefix in mainActivitySetsTheUserAlias.
        SPUtils.getInstance().put("USER_ID", 42);
        SPUtils.getInstance().put("USER_TOKEN", "tk");
        // ShadowMediaPlayer needs MediaInfo for a data source before a player on it can be
        // prepared and started; this gives the voice a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + PKG + "/" + R.raw.dingdanyuyin),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Called for each MediaPlayer constructed, so players also sees the one VoiceIntentService
        // creates, not only those from receivers.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent);
            }
        }, new IntentFilter(Meta.MESSAGE_RECEIVED_ACTION));
    }

    /** Sends a JPushMessageReceiver broadcast of the given kind, with the push's extras JSON. */
    private void push(String kind, String extras) {
        // Every push() call carries this same message text, which the custom-message test expects
        // back in the forwarded "message" extra.
        deliver(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)
                .putExtra(JPushInterface.EXTRA_RECEIVE_KIND, kind)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新订单")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    private void deliver(Intent intent) {
        // setPackage keeps the broadcast to this app's receivers; idling the main looper runs
        // their onReceive before deliver returns, so assertions see the effects at once.
        app.sendBroadcast(intent.setPackage(PKG));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the start it returns, so successive calls see successive
     * pages; a push that started nothing leaves started null and the next line throws.
     */
    private String nextWebUrl() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewOneActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra(MyWebViewOneActivity.KEY_URL);
    }

    @Test
    public void arrivedNotificationPlaysTheOrderVoiceOnlyForVoiceType1() {
        push(JPushInterface.KIND_NOTIFICATION_ARRIVED, "{\"pushType\":\"others\",\"VOICE_TYPE\":\"1\"}");
        assertEquals(1, players.size());
        assertEquals(R.raw.dingdanyuyin, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        push(JPushInterface.KIND_NOTIFICATION_ARRIVED, "{\"pushType\":\"others\",\"VOICE_TYPE\":\"0\"}");
        push(JPushInterface.KIND_NOTIFICATION_ARRIVED, "{\"pushType\":\"others\"}");
        assertEquals(1, players.size());
    }

    @Test
    public void openedNotificationOpensItsPage() {
        String mall = MainApplication.getInstance().getConfig().getMallProduct();
        push(JPushInterface.KIND_NOTIFICATION_OPENED, "{\"pushType\":\"others\",\"skuId\":\"7\",\"thirdUrl\":\"http://x/t\"}");
        assertEquals(mall + "?token=tk&userid=42&refSkuId=7", nextWebUrl());

        push(JPushInterface.KIND_NOTIFICATION_OPENED, "{\"pushType\":\"others\",\"thirdUrl\":\"http://x/t\"}");
        assertEquals("http://x/t", nextWebUrl());

        push(JPushInterface.KIND_NOTIFICATION_OPENED, "{\"pushType\":\"preempt_order\"}");
        String preempt = MainApplication.getInstance().getConfig().getPreemptOrder();
        assertEquals(preempt + "?token=tk&userId=42", nextWebUrl());

        // without a push type, or without extras, it opens nothing
        push(JPushInterface.KIND_NOTIFICATION_OPENED, "{\"skuId\":\"7\"}");
        push(JPushInterface.KIND_NOTIFICATION_OPENED, "");
        // Earlier starts were all consumed by nextWebUrl, so null here means neither of the last
        // two pushes opened a page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void customMessageSetsTheBadgeAndTellsTheScreenInFront() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        push(JPushInterface.KIND_MESSAGE, "{\"badgeNum\":\"5\"}");
        assertEquals(5, BadgeUtils.getBadgeNum());
        // The badge broadcast is sent after the push's own broadcast, so it is the last one
        // recorded.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(5, badge.getIntExtra("badge_count", -1));
        assertEquals(1, local.size());
        assertEquals("新订单", local.get(0).getStringExtra("message"));
        assertEquals("{\"badgeNum\":\"5\"}", local.get(0).getStringExtra("extras"));

        main.pause();
        // without a badge count, or without extras, the badge stays
        push(JPushInterface.KIND_MESSAGE, "{}");
        push(JPushInterface.KIND_MESSAGE, "");
        // "{}" has no badgeNum and "" has no extras, so the count set to 5 above is unchanged; "0"
        // then sets it to 0 rather than being skipped.
        assertEquals(5, BadgeUtils.getBadgeNum());
        push(JPushInterface.KIND_MESSAGE, "{\"badgeNum\":\"0\"}");
        assertEquals(0, BadgeUtils.getBadgeNum());
        // Still 1 after three more messages: with MainActivity paused none of them was forwarded.
        assertEquals(1, local.size());
    }

    @Test
    public void legacyReceiverOpensMainAndForwardsMessages() {
        deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":\"preempt_order\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"pushType\":\"preempt_order\"}", started.getStringExtra(JPushInterface.EXTRA_EXTRA));
        // Exactly one activity is started for one opened notification.
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(MainActivity.class).setup();
        deliver(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "hi").putExtra(JPushInterface.EXTRA_EXTRA, "{\"k\":\"v\"}"));
        assertEquals(1, local.size());
        assertEquals("hi", local.get(0).getStringExtra("message"));
        assertEquals("{\"k\":\"v\"}", local.get(0).getStringExtra("extras"));
    }

    @Test
    public void mainActivitySetsTheUserAlias() {
        // Drops logs from earlier work so only this activity's alias call can match.
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The alias result is logged from posted work, so the looper is idled before the logs are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean reached = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-TagAliasHelper")) {
            // Any one matching line is enough; the expected alias is user id 42 followed by
            // "_prod".
            reached |= item.msg.endsWith("alias 操作成功，sequence:42,alias:42_prod");
        }
        assertTrue(reached);
    }

    @Test
    public void voiceServicePlaysTheOrderVoice() throws Exception {
        // The service is created and started by hand with code "1"; its player appears later, so
        // the test polls until exactly one exists.
        Robolectric.buildService(VoiceIntentService.class, new Intent().putExtra("code", "1")).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> players.size() == 1);
        assertEquals(R.raw.dingdanyuyin, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    /** The manifest: each action the SDK sends reaches its receiver, and the SDK finds its service. */
    @Test
    public void sdkActionsReachTheDeclaredComponents() {
        // The five legacy actions must each resolve to MyReceiver alone and ACTION_RECEIVE_MESSAGE
        // to PushMessageReceiver alone; an extra match or none fails the list comparison.
        PackageManager pm = app.getPackageManager();
        String[] legacy = {JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_NOTIFICATION_OPENED,
                JPushInterface.ACTION_CONNECTION_CHANGE};
        for (String action : legacy) {
            // The action is the assertion message, so a failure names the action whose routing
            // broke.
            assertEquals(action, Collections.singletonList(MyReceiver.class.getName()), receivers(pm, action));
        }
        assertEquals(Collections.singletonList(PushMessageReceiver.class.getName()),
                receivers(pm, JPushInterface.ACTION_RECEIVE_MESSAGE));
        ResolveInfo sdk = pm.resolveService(new Intent("cn.jiguang.user.service.action").setPackage(PKG), 0);
        assertNotNull(sdk);
        assertEquals(PushService.class.getName(), sdk.serviceInfo.name);
    }

    /**
     * Class names of the receivers matching the action within PKG, in resolver order; empty when
     * the manifest declares none.
     */
    private static List<String> receivers(PackageManager pm, String action) {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(action).setPackage(PKG), 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }
}
