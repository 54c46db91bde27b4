/*
 * Robolectric tests of the idol list screen against a local HTTPS server that serves idols.json
 * from a folder. They cover a good list, entries missing fields, no network, and failed or empty
 * fetches. Each test builds its served folder, starts the server and then the activity, and waits
 * until no dialog is showing. It then checks the list, the failure view and the intent that a tap
 * starts.
 */
package com.teldetra.asianangelwallpaper.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.asianangelwallpaper.R;

import host.Device;
import host.ListServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ListServer server;

    @After
    public void stopServer() {
        // ListServer binds the fixed port taken from Constant.IDOL_LINK, so a server left running
        // would make the next start fail to bind.
        server.stop();
    }

    private ActivityController<MainActivity> start(Path served) throws Exception {
        // Started before the activity is built, so it is already listening when the activity
        // fetches the list.
        server = new ListServer(served);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The result is ignored: if no dialog disappears within ten seconds, the assertions that
        // follow fail instead.
        Device.idleUntil(MainActivityTest::dialogGone, 10000);
        return controller;
    }

    private Path served(String json) throws Exception {
        // Named idols.json, the file that the path of Constant.IDOL_LINK asks for; the folder is
        // then served as the site root.
        Files.write(folder.getRoot().toPath().resolve("idols.json"), json.getBytes());
        return folder.getRoot().toPath();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.mList_cosplayerlist);
    }

    private static void assertFailureShownWithoutDialog(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_connect).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
        assertTrue(dialogGone());
    }

    private static boolean dialogGone() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means no dialog was shown at all; a dismissed dialog no longer shows.
        return dialog == null || !dialog.isShowing();
    }

    @Test
    public void listsTheIdolsAndATapOpensTheAlbum() throws Exception {
        MainActivity activity = start(Paths.get("stubs/sample")).get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Aiko\nMei\n", Device.screenText(list));

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mei", intent.getStringExtra("IDOL_NAME"));
        assertEquals(Arrays.asList("https://localhost:8443/mei-1.png", "https://localhost:8443/mei-2.png"),
                intent.getStringArrayListExtra("IMAGE_LIST"));
    }

    @Test
    public void entriesMissingAFieldStillListAndOpenAnEmptyAlbum() throws Exception {
        // The first entry has no thumbnail and the second has no idol_urls; both must still be
        // listed.
        MainActivity activity = start(served("{\"idol_list\": [{\"idol_name\": \"Aiko\", \"idol_urls\": [\"a.png\"]},"
                + " {\"idol_name\": \"Mei\", \"thumbnail\": \"m.png\"}]}")).get();
        assertEquals("Aiko\nMei\n", Device.screenText(list(activity)));

        list(activity).getChildAt(1).performClick();
        // The entry without idol_urls must send an empty list rather than null, which would throw
        // here.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("IMAGE_LIST").isEmpty());
    }

    @Test
    public void noNetworkShowsTheFailureViewAndReconnectLoads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is what Utilities.isNetworkConnect reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = start(Paths.get("stubs/sample"));
        MainActivity failed = controller.get();
        assertFailureShownWithoutDialog(failed);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        failed.findViewById(R.id.btn_reconnect).performClick();
        // The reconnect is expected to replace the activity held by the controller with a new
        // instance, which then loads the two idols.
        assertTrue(Device.idleUntil(() -> controller.get() != failed && list(controller.get()).getChildCount() == 2, 10000));
        assertEquals(View.GONE, controller.get().findViewById(R.id.layout_not_connect).getVisibility());
        assertTrue(dialogGone());
    }

    @Test
    public void aFailedFetchBadJsonOrEmptyBodyShowsTheFailureViewAndAnEmptyListNoDialog() throws Exception {
        // An empty folder makes the server answer 404 for idols.json.
        assertFailureShownWithoutDialog(start(folder.getRoot().toPath()).get());
        server.stop();
        // Truncated JSON, then an empty body; each server is stopped first so that the next one
        // can bind the same port.
        assertFailureShownWithoutDialog(start(served("{\"idol_list\": [")).get());
        server.stop();
        assertFailureShownWithoutDialog(start(served("")).get());
        server.stop();
        MainActivity empty = start(served("{\"idol_list\": []}")).get();
        // A valid but empty list must leave the list visible, unlike the failures above.
        assertEquals(View.VISIBLE, list(empty).getVisibility());
        assertTrue(dialogGone());
    }
}
