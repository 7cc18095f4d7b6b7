// Stand-in for the vendor's Bluetooth printer SDK (com.android.print.sdk, not served here; the printer is a device,
// not rebuilt): only the members this app calls, written from its callers.
package com.android.print.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * A printer reached over Bluetooth. The stand-in "connects" to any given device, reports the
 * connection state through the handler as the SDK does ({@link #STATE_CONNECTED} after
 * openConnection, {@link #STATE_CONNECT_FAILED} when there is no device, {@link #STATE_CLOSED}
 * after closeConnection), keeps every byte sent while connected (read back with
 * {@link #getSentBytes()}), and answers the module's command mode the way the app expects:
 * {@code $OpenFscAtEngine$} is answered {@code $OK,Opened$}, then {@code AT+NAME=<name>\r\n} is
 * answered {@code OK}.
 */
public class PrinterInstance {

    /** Handler message: the connection is open. */
    public static final int STATE_CONNECTED = 101;
    /** Handler message: the connection could not be opened. */
    public static final int STATE_CONNECT_FAILED = 102;
    /** Handler message: the connection was closed. */
    public static final int STATE_CLOSED = 103;

    private static final String OPEN_COMMAND_MODE = "$OpenFscAtEngine$";
    private static final String SET_NAME = "AT+NAME=";
    /** ESC @: resets the print mode. */
    private static final byte[] INIT = {0x1B, 0x40};

    private final BluetoothDevice device;
    private final Handler handler;

    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private final ArrayDeque<byte[]> replies = new ArrayDeque<>();
    private volatile boolean connected;
    private boolean commandMode;

    public PrinterInstance(Context context, BluetoothDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    /** Opens the connection; the result arrives at the handler. */
    public void openConnection() {
        if (device == null) {
            notifyState(STATE_CONNECT_FAILED);
            return;
        }
        connected = true;
        notifyState(STATE_CONNECTED);
    }

    /** Closes the connection (the handler hears of it when it was open). */
    public void closeConnection() {
        if (connected) {
            connected = false;
            synchronized (this) {
                commandMode = false;
                replies.clear();
            }
            notifyState(STATE_CLOSED);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** Resets the printer's print mode. */
    public void init() {
        sendByteData(INIT);
    }

    /** Sends bytes to the printer; nothing reaches it while not connected. */
    public synchronized void sendByteData(byte[] data) {
        if (!connected || data == null) {
            return;
        }
        sent.write(data, 0, data.length);
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (text.contains(OPEN_COMMAND_MODE)) {
            commandMode = true;
            replies.add("$OK,Opened$".getBytes(StandardCharsets.ISO_8859_1));
        } else if (commandMode && text.startsWith(SET_NAME)) {
            replies.add("OK\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** What the printer has said since the last read, or null when it said nothing. */
    public synchronized byte[] read() {
        if (!connected || replies.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (!replies.isEmpty()) {
            byte[] reply = replies.poll();
            out.write(reply, 0, reply.length);
        }
        return out.toByteArray();
    }

    /** A copy of every byte sent to the printer while connected, in order. */
    public synchronized byte[] getSentBytes() {
        return sent.toByteArray();
    }

    private void notifyState(int what) {
        if (handler != null) {
            handler.obtainMessage(what).sendToTarget();
        }
    }
}
