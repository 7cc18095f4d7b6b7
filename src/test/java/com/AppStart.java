package com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

/**
 * The start command (README): launches the launcher activity through com.MainApplication on Robolectric, with the
 * stand-in server running, follows the screens it opens, prints what the screen reached shows and writes a PNG of it:
 * a fresh install (the guide, target/app-start-1.png), then a second start (the main screen, target/app-start-2.png).
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final String LAUNCHER = "com.market.liwanjia.common.WelcomeActivity";

    static {
        try {
            StandInServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        // the start permissions, granted as the host would at its prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // a fresh install shows the guide; the next start the main screen
        launch("target/app-start-1.png");
        launch("target/app-start-2.png");
    }

    private static void launch(String picture) throws Exception {
        Activity activity = open(new Intent().setClassName("com.market.liwanjia.newliwanjia", LAUNCHER));
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = open(next);
        }
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("shows:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(picture);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // let the stand-in server's replies reach the main thread
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
