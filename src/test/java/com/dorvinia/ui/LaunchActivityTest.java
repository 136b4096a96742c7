/*
 * Checks where LaunchActivity sends the user for three stored login states: none, a signed-in
 * learner and a signed-in teacher. Each test starts a BackendServer through AppHost and stops it
 * afterwards. route() launches the activity, lets 600 ms pass, requires it to finish and returns
 * the class of the activity it started.
 */
package com.dorvinia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvinia.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J1: LaunchActivity routes by the login state the app stored. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Class<?> route() {
        Activity launch = AppHost.launch(LaunchActivity.class);
        AppHost.idleFor(600);
        // A launch that has not finished within the 600 ms fails here instead of returning its own
        // class.
        assertTrue(launch.isFinishing());
        return AppHost.follow(launch).getClass();
    }

    @Test
    public void freshInstallGoesToLogin() {
        assertEquals(LoginActivity.class, route());
    }

    @Test
    public void signedInUserGoesToMain() {
        AppHost.signIn(server, "13800000001", false);
        assertEquals(MainActivity.class, route());
    }

    @Test
    public void teacherGoesToTeacherMainOnlyWithLabels() {
        AppHost.signIn(server, "13900000001", true);
        assertEquals(TeacherMainActivity.class, route());
    }
}
