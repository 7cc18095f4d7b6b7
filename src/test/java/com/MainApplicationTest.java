/*
 * Checks the application that Robolectric builds: it registers as the singleton, its config points
 * at the shared server, and its handler runs on the main looper.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Fetched before any test runs, so the server is already listening when the application
        // reads its config.
        server = StandInServer.shared();
    }

    @Test
    public void startsOnTheHostWithItsConfigPointedAtTheSetting() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());
        assertEquals(server.root(), app.getConfig().getHostUrl());
        // The long-connection address is a WebSocket URL on the loopback address, using the
        // server's own port and the path /ws.
        assertEquals("ws://127.0.0.1:" + server.getListeningPort() + "/ws", app.getConfig().getLongConnect());
        assertSame(Looper.getMainLooper(), app.getHandler().getLooper());
    }
}
