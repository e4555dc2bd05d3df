/*
 * Base class for the Robolectric tests. It starts one BackendStub server when the class loads and
 * publishes its three endpoint URLs as system properties before any test reaches app code. Tests
 * can swap the served data files per test or take the server offline, and an @After method always
 * restores both. The helpers run the main looper until network callbacks arrive, and they read
 * list cards and map pins straight from the view tree.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/backend), which is started
 * on a free loopback port before any app class reads BuildConfig's endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Relative path, resolved against the working directory of the test run.
     */
    protected static final File DATA = new File("stubs/backend/data");
    /**
     * A static initializer, so it runs once when the test classes load and before a test method
     * starts an activity. Port 0 lets the server choose a free port.
     */
    protected static BackendStub backend = start(0);
    /**
     * Lets resetBackend know whether a test stopped the server.
     */
    private static boolean stopped;

    /**
     * Gives each test its own folder, which is deleted afterwards, so data written by serveData
     * never leaks into another test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static BackendStub start(int port) {
        try {
            BackendStub stub = new BackendStub(port, DATA);
            // The three property keys carry the API, news and image URLs of the same server,
            // differing only by path.
            System.setProperty("lib.ep", stub.url(BackendStub.API));
            System.setProperty("news.ep", stub.url(BackendStub.NEWS));
            System.setProperty("img.ep", stub.url(BackendStub.IMAGES));
            return stub;
        } catch (IOException e) {
            // Wrapped because a static initializer cannot throw a checked IOException.
            throw new UncheckedIOException(e);
        }
    }

    /** Takes the backend off the network: calls fail until restartBackend(). */
    protected static void stopBackend() {
        backend.stop();
        stopped = true;
    }

    protected static void restartBackend() throws IOException {
        // The old URL's port is reused, so the endpoints the app has already read stay valid after
        // the restart.
        backend = start(new URL(backend.url("/")).getPort());
        stopped = false;
    }

    /** Serves a copy of the data files where each named file holds the JSON text given, or is missing for null. */
    protected void serveData(String... nameAndJson) throws IOException {
        File folder = temp.newFolder();
        // Every JSON file is copied first, so files the test does not name are served unchanged.
        for (File file : DATA.listFiles((dir, name) -> name.endsWith(".json"))) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
        // Arguments come in name and JSON pairs. Example: serveData("stations.json", "[]") serves
        // an empty station list. An odd count fails on the missing value at i + 1.
        for (int i = 0; i < nameAndJson.length; i += 2) {
            File file = new File(folder, nameAndJson[i]);
            // The copy is deleted before writing, so a null value leaves the file absent rather
            // than empty.
            file.delete();
            if (nameAndJson[i + 1] != null) {
                Files.write(file.toPath(), nameAndJson[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        backend.setDataDir(folder);
    }

    @After
    public void resetBackend() throws IOException {
        // The server is restarted only if this test stopped it, so the next test finds it on the
        // same port.
        if (stopped) {
            restartBackend();
        }
        backend.setDataDir(DATA);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from the network. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds in all. The looper is idled before the first check so callbacks already
        // posted get their chance.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        // Each pass sleeps 10 ms to let the network threads answer, then idles the main looper so
        // their posted results run. Passing the deadline fails the test with the text given in
        // what.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a checked exception that every
                // caller would have to declare.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Each item of a list as its card shows it, once the list has loaded. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static List<View> cards(RecyclerView list) {
        waitFor("the list", () -> list.getAdapter() != null);
        List<View> cards = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for each position instead of reading the
        // RecyclerView's laid-out children, so items beyond the screen are included too.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            cards.add(holder.itemView);
        }
        return cards;
    }

    protected static String text(View root, int id) {
        // Throws when the id is absent or is not a TextView, which fails the calling test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The map stand-in's marker views, in the order they were added. */
    protected static List<View> pins(FragmentActivity activity) {
        List<View> pins = new ArrayList<>();
        // With no map fragment, or a view that is not a ViewGroup, the list stays empty.
        Fragment mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.map_container);
        View map = mapFragment != null ? mapFragment.getView() : null;
        for (int i = 0; map instanceof ViewGroup && i < ((ViewGroup) map).getChildCount(); i++) {
            pins.add(((ViewGroup) map).getChildAt(i));
        }
        return pins;
    }

    protected static View pinAt(FragmentActivity activity, double latitude, double longitude) {
        for (View pin : pins(activity)) {
            // Each pin view carries its Marker as its tag.
            Marker marker = (Marker) pin.getTag();
            // The coordinates are compared exactly, so a caller must pass the same double the data
            // holds, for example 44.699 and not 44.6990001.
            if (marker.getPosition().latitude == latitude && marker.getPosition().longitude == longitude) {
                return pin;
            }
        }
        throw new AssertionError("no pin at " + latitude + "," + longitude);
    }
}
