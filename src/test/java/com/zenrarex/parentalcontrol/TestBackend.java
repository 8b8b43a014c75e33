package com.zenrarex.parentalcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrarex.parentalcontrol.Retrofit.ApiClient;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Starts the backend stand-in once on a free loopback port and points ApiClient at it. */
final class TestBackend {
    static BackendStub stub;
    static String stubUrl;

    /** Reloads stubs/seed.json and presets the keys that login would store for group G1001. */
    static BackendStub startLoggedIn() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8);
        if (stub == null) {
            stub = new BackendStub(seed);
            stubUrl = "http://127.0.0.1:" + stub.start(0) + "/";
        }
        pointApiClientAt(stubUrl);
        stub.load(seed);
        SharedPreference.init(RuntimeEnvironment.getApplication());
        SharedPreference.write("GID", "G1001");
        SharedPreference.write("TOKEN", "token-g1001");
        return stub;
    }

    /** Makes ApiClient build its client again for this base URL, as at the app's next start. */
    static void pointApiClientAt(String baseUrl) throws Exception {
        System.setProperty("parentalcontrol.base_url", baseUrl);
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Points ApiClient at a loopback server that takes requests and never answers; closing it fails them. */
    static ServerSocket silentServer() throws Exception {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pointApiClientAt("http://127.0.0.1:" + silent.getLocalPort() + "/");
        return silent;
    }

    /** Runs the main looper until the condition holds, as the app waits for a server answer. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
