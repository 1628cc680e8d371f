/*
 * Base for Robolectric screen tests. Before each test a local HTTP server is started, once per
 * test class, on the port of the app's api_host URL and loaded from dataFile(), and the user is
 * signed in as role 0. After the class it is stopped. Because the main looper only moves when
 * idled, every helper that waits for data first spins it through waitFor. The other helpers launch
 * activities and read back rows, texts, toasts and started intents.
 */
package com.telvivo.qunyanzhujia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvivo.base.lib.utils.Gsons;
import com.telvivo.qunyanzhujia.entity.UserInfo;
import com.telvivo.qunyanzhujia.stub.BackendStub;
import com.telvivo.qunyanzhujia.util.AccountUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on the api_host port with the tests' data, and reads screens back. */
public abstract class ScreenTest {
    /**
     * Static, so it is shared by every test of a class and by all subclasses; null means no server
     * is running.
     */
    protected static BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        // Only the first test of a class starts the server and later tests reuse it, so received()
        // counts build up across tests.
        if (backend == null) {
            // Takes the port part of the api_host URL so the app's requests reach this server.
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_host)).getPort();
            backend = BackendStub.start(port, dataFile());
        }
        // Runs before every test, so a role set by an earlier test never carries over.
        signIn(0);
    }

    /**
     * Subclasses override this to load other data; it is read only when the server starts.
     */
    protected String dataFile() {
        return "src/test/resources/data.json";
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            // Cleared so the next test class starts a fresh server, possibly with another data
            // file, on the same port.
            backend = null;
        }
    }

    /** Hands the user in as sign-in does. */
    protected static void signIn(int role) {
        // Builds a UserInfo from JSON holding only the role, e.g. role 1 gives {"role":1}.
        AccountUtil.getInstance().setUserInfo(Gsons.get().fromJson("{\"role\":" + role + "}", UserInfo.class));
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // Clears recorded toasts so waitForToast cannot match one left by an earlier screen.
        ShadowToast.reset();
        // Modifies the caller's intent by setting its target class; setup() then brings the
        // activity to the resumed state.
        return Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity)).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs pending main-thread tasks, such as answers posted from network threads, before
            // each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            // The condition is checked once more after the deadline before failing; the short
            // sleep lets background threads progress.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void waitForRows(RecyclerView list, int count) throws Exception {
        // Also waits for layout, so view holders for the rows exist when the caller reads them.
        waitFor(() -> list.getAdapter().getItemCount() == count && !list.isLayoutRequested());
    }

    /** The row at that position, scrolled into view. */
    protected static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // Scrolling only requests a layout, and the holder lookup below returns null until that
        // layout has run.
        waitFor(() -> !list.isLayoutRequested());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so repeated calls step through the starts; null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
