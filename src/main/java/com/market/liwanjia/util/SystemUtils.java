/*
 * Static helpers that read device identity from Build and TelephonyManager, play a raw audio
 * resource with a MediaPlayer that releases itself, and rewrite payment time strings as
 * "yyyy-MM-dd HH:mm:ss". The IMEI and sound helpers catch exceptions and log them through Logs.w
 * instead of throwing. formatTime falls back to returning its trimmed input.
 */
package com.market.liwanjia.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 手机信息（IMEI、厂商、型号）、提示音播放和时间格式化
 */
public class SystemUtils {

    /**
     * One pattern serves both parsing and output, so an accepted text time comes back in the same
     * layout it was read in.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private SystemUtils() {
    }

    /**
     * 手机 IMEI；没有电话权限、Android 10 起（普通应用不能再读）或读取失败时返回 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            Context context = Utils.getApp();
            // The API level is checked before the permission; from Q on, no permission check is
            // made at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // getImei is available from API 26 (O); older versions use getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            Logs.w("SystemUtils", "读取IMEI失败：" + e);
            return "";
        }
    }

    /**
     * 手机厂商
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 播放提示音（如新订单语音）
     *
     * @param rawRes raw 目录下的音频，例如 R.raw.dingdanyuyin
     */
    public static void showSound(Context context, int rawRes) {
        doPlayVoice(context, rawRes);
    }

    /**
     * 用 MediaPlayer 播放 raw 音频，播完释放；音频打不开时只记日志
     *
     * @param rawRes raw 目录下的音频，例如 R.raw.dingdanyuyin
     */
    public static void doPlayVoice(Context context, int rawRes) {
        try {
            // Uses the application context so the player does not hold an Activity.
            // MediaPlayer.create also prepares the player and returns null when the resource
            // cannot be opened.
            MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), rawRes);
            if (player == null) {
                Logs.w("SystemUtils", "提示音无法播放：" + rawRes);
                return;
            }
            // Releasing on completion frees the native player; each call creates its own player,
            // so without this every sound would leave one behind.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // start() returns at once; the sound plays on while this method returns.
            player.start();
        } catch (Exception e) {
            Logs.w("SystemUtils", "提示音播放失败：" + e);
        }
    }

    /**
     * 支付时间转成 "yyyy-MM-dd HH:mm:ss"：毫秒（13 位）或秒（10 位）时间戳，以及
     * "yyyy-MM-dd HH:mm:ss.S"、"yyyy-MM-ddTHH:mm:ss" 这类写法都能识别；认不出的原样返回，null 返回 " "
     */
    public static String formatTime(String payTime) {
        // Null, empty and whitespace-only input all give a single space, not an empty string.
        if (TextUtils.isEmpty(payTime) || TextUtils.isEmpty(payTime.trim())) {
            return " ";
        }
        String time = payTime.trim();
        // SimpleDateFormat is not thread-safe, so fresh instances are made per call. Output uses
        // the device's default time zone.
        SimpleDateFormat out = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        // Exactly 10 digits are read as epoch seconds and multiplied by 1000; exactly 13 digits
        // are read as milliseconds. Other digit counts fall through to text parsing.
        if (time.matches("\\d{10}|\\d{13}")) {
            long stamp = Long.parseLong(time);
            if (time.length() == 10) {
                stamp = stamp * 1000;
            }
            return out.format(new Date(stamp));
        }
        // Every 'T' becomes a space, and everything from the first '.' on is cut. So "HH:mm:ss.S"
        // loses its fraction before strict parsing.
        String normalized = time.replace('T', ' ');
        int dot = normalized.indexOf('.');
        if (dot > 0) {
            normalized = normalized.substring(0, dot);
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them into the next unit.
            in.setLenient(false);
            return out.format(in.parse(normalized));
        } catch (ParseException e) {
            // Returns the trimmed text, not the raw argument.
            return time;
        }
    }
}
