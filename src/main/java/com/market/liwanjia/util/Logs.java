package com.market.liwanjia.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static helpers over android.util.Log that prefix each line with the caller's file, method and
 * line number. Also installs a crash handler that writes a report to internal storage before
 * ending the process.
 */
public class Logs {

    /**
     * this class provides only static methods, so we make the constructor private
     */

    private Logs() {

    }

    /**
     * Tag used by every overload that takes no tag argument.
     */
    private final static String PREFIX = "sff-------";
    private static final String LOG_FORMAT = "%1$s\n%2$s";
    private static final boolean SAVE_FLAG = true;
    /**
     * Read by every logging method. When false, all of them do nothing.
     */
    private static boolean ENABLED = true;

    public static void setTheLogSwitch(boolean theLogSwitch) {
        ENABLED = theLogSwitch;
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    public static void v(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (ENABLED) {
            // Frame 0 is this method, so frame 1 is its caller. These methods must be called
            // directly from the code being logged, because a wrapper would report its own file,
            // method and line instead. The stack is only captured while logging is enabled.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.VERBOSE;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, tag, identity, msg);
        }
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
        if (msg == null) {
            return;
        }

        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.VERBOSE;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, PREFIX, identity, msg);
        }
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param msg The message you would like logged.
     */
    public static void v(Object... msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.VERBOSE;
            StringBuffer buffer = new StringBuffer();
            if (msg.length > 0) {
                for (int i = 0; i < msg.length; i++) {
                    buffer.append(msg[i]).append(" ");
                }
            }
            String content = buffer.toString();
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            // Varargs output bypasses disposeMessage, so long content is never split into chunks.
            // An empty array logs only the caller identity.
            Log.println(level, PREFIX, identity);

        }
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param tr An exception to log
     */
    public static void v(Throwable tr) {
        if (tr == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.VERBOSE;
            // LOG_FORMAT puts the message on the first line and the stack trace below it. A null
            // message prints as "null".
            String content = String.format(LOG_FORMAT, tr.getMessage(), Log.getStackTraceString(tr));
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);

        }
    }

    /**
     * Send a DEBUG log message.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    public static void d(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.DEBUG;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, tag, identity, msg);
        }
    }

 /**
     * Send a DEBUG log message.
     *
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.DEBUG;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, PREFIX, identity, msg);
        }
    }

    /**
     * Send a DEBUG log message.
     *
     * @param msg The message you would like logged.
     */
    public static void d(Object... msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.DEBUG;
            StringBuffer buffer = new StringBuffer();
            if (msg.length > 0) {
                for (int i = 0; i < msg.length; i++) {
                    buffer.append(msg[i]).append(" ");
                }
            }
            String content = buffer.toString();
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send a DEBUG log message.
     *
     * @param tr An exception to log
     */
    public static void d(Throwable tr) {
        if (tr == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.DEBUG;
            String content = String.format(LOG_FORMAT, tr.getMessage(), Log.getStackTraceString(tr));
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.INFO;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, tag, identity, msg);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.INFO;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, PREFIX, identity, msg);
        }
    }

 /**
     * Send an INFO log message.
     *
     * @param msg The message you would like logged.
     */
    public static void i(Object... msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.INFO;
            StringBuffer buffer = new StringBuffer();
            if (msg.length > 0) {
                for (int i = 0; i < msg.length; i++) {
                    buffer.append(msg[i]).append(" ");
                }
            }
            String content = buffer.toString();
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param tr An exception to log
     */
    public static void i(Throwable tr) {
        if (tr == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.INFO;
            String content = String.format(LOG_FORMAT, tr.getMessage(), Log.getStackTraceString(tr));
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send a WARN log message.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    public static void w(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.WARN;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, tag, identity, msg);
        }
    }

    /**
     * Send a WARN log message.
     *
     * @param msg The message you would like logged.
     */
    public static void w(String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.WARN;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, PREFIX, identity, msg);
        }
    }

    /**
     * Send a WARN log message.
     *
     * @param msg The message you would like logged.
     */
    public static void w(Object... msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.WARN;
            StringBuffer buffer = new StringBuffer();
            if (msg.length > 0) {
                for (int i = 0; i < msg.length; i++) {
                    buffer.append(msg[i]).append(" ");
                }
            }
            String content = buffer.toString();
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send a WARN log message.
     *
     * @param tr An exception to log
     */
    public static void w(Throwable tr) {
        if (tr == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.WARN;
            String content = String.format(LOG_FORMAT, tr.getMessage(), Log.getStackTraceString(tr));
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send an ERROR log message.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    public static void e(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.ERROR;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, tag, identity, msg);
        }
    }
    /**
     * Send an ERROR log message.
     *
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.ERROR;
            String identity = String.format("[%s][%s][%s]", caller.getFileName(), caller.getMethodName(), caller.getLineNumber());
            disposeMessage(level, PREFIX, identity, msg);
        }
    }

    /**
     * Send an ERROR log message.
     *
     * @param msg The message you would like logged.
     */
    public static void e(Object... msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.ERROR;
            StringBuffer buffer = new StringBuffer();
            if (msg.length > 0) {
                for (int i = 0; i < msg.length; i++) {
                    buffer.append(msg[i]).append(" ");
                }
            }
            String content = buffer.toString();
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send a ERROR log message.
     *
     * @param tr An exception to log
     */
    public static void e(Throwable tr) {
        if (tr == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.ERROR;
            String content = String.format(LOG_FORMAT, tr.getMessage(), Log.getStackTraceString(tr));
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Send a ERROR log message
     *
     * @param tr An exception to log
     * @param msg The message you would like logged
     */
    public static void e(Throwable tr, Object... msg) {
        if (msg == null) {
            return;
        }
        if (ENABLED) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            final int level = Log.ERROR;
            StringBuffer buffer = new StringBuffer();
            if (msg.length > 0) {
                for (int i = 0; i < msg.length; i++) {
                    buffer.append(msg[i]).append(" ");
                }
            }
            String content;
            // With a null tr only the joined message text is logged. Otherwise the stack trace
            // follows it on the next line.
            if (tr != null) {
                content = buffer.toString() == null ? tr.getMessage() : buffer.toString();
                content = String.format(LOG_FORMAT, content, Log.getStackTraceString(tr));
            } else {
                content = buffer.toString();
            }
            String identity = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(), content);
            Log.println(level, PREFIX, identity);
        }
    }

    /**
     * Process output messages
     *
     * This method is private，Note that if the message length exceeds the limit, the log length limit mechanics are folded line display truncation.
     *
     * @param level the level of the message after being logged,one of VERBOS,DEBUG,INFO,WARN,ERROR
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param identity Used to identify file name, method name, row number and other identity information
     * @param msg The message you would like logged.
     */
    private static void disposeMessage(int level, String tag, String identity, String msg) {
        final int SIZE = 1800;
        if (msg.length() <= SIZE) {
            // Messages of up to 1800 chars go out as one line, with the caller identity in front.
            Log.println(level, tag, identity + msg);
            return;
        }

        final int NEED = 1600;
        int checkNum = 1;
        // Chunks are 1600 chars even though a single line may hold 1800. A 4000-char message
        // prints as 1600 and 1600 here, then the remaining 800 on the last line. A 1900-char
        // message prints as 1600, then 300.
        while (msg.length() > NEED) {
            String isolateStr = msg.substring(0, NEED);
            msg = msg.substring(NEED);
            // checkNum only marks whether the first chunk has been printed. Only that chunk
            // carries the caller identity; later chunks get a continuation header instead.
            if (checkNum == 1) {
                Log.println(level, tag, identity + "Because log length exceeds the limit, so start folding line displays log:\n" + isolateStr);
                checkNum = -1;
            } else {
                Log.println(level, tag, "Continue to show the above log： \n" + isolateStr);
            }
        }
        Log.println(level, tag, "Continue to show the above log： \n" + msg);
    }

    private static final String  FILE_UNCAUGHT_EXCEPITON_LOG = "UncaughtException.log";
    private static String LOGNAME;

    /**
     * Returns null for a null throwable. A StringBuilder appends that as the text "null".
     */
    private static String getExceptionTrace(Throwable t) {
        if (t != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            return sw.toString();
        } else {
            return null;
        }
    }

    private static void syncSaveFile(String filename, String filecontent, Context context){
        // A null or empty name or content writes nothing.
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(filecontent)) {
            return;
        }
        File log = new File(getDebugLogDir(context), filename);
        FileOutputStream fos = null;
        try {
            // Opened in append mode, so reports from successive crashes accumulate in the same
            // file, each followed by a newline.
            fos = new FileOutputStream(log, true);
            fos.write(filecontent.getBytes("utf-8"));
            fos.write('\n');
            fos.flush();
        } catch (Exception e) {
            // Write failures are only logged, never rethrown, so the crash thread still goes on to
            // kill the process.
            e(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    e(ex);
                }
            }
        }
    }

    private static StringBuilder getBaseInfo(Context context){

        // context must not be null. channelId is always written as an empty value.
        return new StringBuilder()
                .append("time = ").append(getFormatDateTime()).append("\n")
                .append("PackageName = ").append(context.getPackageName()).append("\n")
                .append("channelId = ").append("").append("\n")
                .append(getAllInfo().toString()).append("\n");
    }

    private static StringBuilder getAllInfo() {
        StringBuilder data = new StringBuilder();
        Class<?> buildClass = null;
        try {
            buildClass = Class.forName("android.os.Build");
        } catch (ClassNotFoundException e) {
            try {
                // Tried only when android.os.Build cannot be loaded.
                buildClass = Class.forName("miui.os.Build");
            } catch (ClassNotFoundException e1) {
                e(e1);
            }
        }
        if (buildClass != null) {
            try {
                for (Field field : buildClass.getDeclaredFields()) {
                    // Reads every declared field of the class as a static value. If one read
                    // throws, the loop stops and the fields appended so far are kept.
                    field.setAccessible(true);
                    data.append(field.getName());
                    data.append(" = ");
                    data.append(field.get(null));
                    data.append("\n");
                }
            } catch (Exception ex) {
                e(ex);
            }
        }
        return data;
    }

    private static String getFormatDateTime() {
        // A new SimpleDateFormat per call, because instances of that class must not be shared
        // between threads. The time includes milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE).format(System.currentTimeMillis());
    }

    private static boolean isSDCardUsable() {
        boolean b = true;
        b = b && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        b = b && !Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING);
        b = b && !Environment.getExternalStorageState().equals(Environment.MEDIA_NOFS);
        b = b && !Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED);
        b = b && !Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED);
        b = b && !Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED);
        return b;
    }

    private static File getDebugLogDir(Context context){
        // The log directory lives under the app's internal files directory, which the app can
        // write without any storage permission.
        String dirPath = context.getFilesDir().getAbsolutePath() + "/" + LOGNAME;
        File dir = new File(dirPath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }

    public static String getLogDir(Context context){
        // Returns the path of the crash log file itself, not of the directory. The directory is
        // created if it is missing.
        return getDebugLogDir(context).getAbsolutePath() + "/" + FILE_UNCAUGHT_EXCEPITON_LOG;
    }

    /**
     * 注册程序异常捕获
     */
    public static void registerUncaughtExceptionHandler(Context context, String logname){
        // Must be set before a crash, because getDebugLogDir builds the directory path from it.
        // Until this runs, the directory name is the string "null".
        LOGNAME = logname;
        Thread.UncaughtExceptionHandler handler = new MyUncaughtExceptionHandler(context);
        // Replaces any earlier default handler, which is not called afterwards.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private static class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler{
        /**
         * Held for the life of the process once the handler is registered.
         */
        private Context context;
        public MyUncaughtExceptionHandler(Context context){
            this.context = context;
        }
        @Override
        public void uncaughtException(final Thread t, final Throwable e) {
            // Toast needs a thread with a Looper, and the crashing thread may be the main thread,
            // which no longer processes messages. So this thread prepares its own Looper. loop()
            // does not return, so the thread ends only when the process is killed.
            new Thread(){
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(context, "很抱歉!程序出现异常,即将退出！", Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
            new Thread(){
                @Override
                public void run() {
                    // Waits two seconds so the toast has time to appear before the report is
                    // written and the process is killed.
                    SystemClock.sleep(2000);
                    String filecontent = getBaseInfo(context).append(getExceptionTrace(e)).toString();
                    // On Android, System.out is routed to logcat, so the report also appears
                    // there.
                    System.out.println("content=" + filecontent);
                    syncSaveFile(FILE_UNCAUGHT_EXCEPITON_LOG, filecontent, context);
                    // Killing the process also ends the toast thread, whose looper would otherwise
                    // keep it alive.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }.start();
        }
    }
}
