package com.ta.dw.tiaobapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServices;

/**
 * Runs screens under Robolectric against the stand-in services, as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    private HttpServer fake;
    protected final AtomicInteger fakeCalls = new AtomicInteger();

    @Before
    public void startServices() {
        StandInServices.start();
    }

    @After
    public void restoreServices() {
        // Runs what clicks left posted, such as ButterKnife's re-enabling of clicks, whose state
        // outlives the test.
        shadowOf(Looper.getMainLooper()).idle();
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
        StandInServices.start();
    }

    /**
     * The launcher activity from the manifest, started as Android starts it.
     */
    protected static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * The screen that from asked to start, which has to be of class expected, set up.
     */
    protected static <T extends Activity> T started(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Lets the main thread and the clock run until condition holds, for ten seconds at most.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
    }

    /**
     * A finger put down on the view and lifted again.
     */
    protected static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a service answers to a form of name and value pairs.
     */
    protected static JSONObject post(String url, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * Waits for a toast with text; the app's toasts show their text in a view of their own.
     */
    protected static void awaitToast(String text) {
        await(() -> ShadowToast.getLatestToast() != null && text.equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }

    /**
     * Fails when a network worker thread is still held in a message loop after its call ended.
     */
    protected static void assertNoWorkerLoops() throws InterruptedException {
        Thread.sleep(200);
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                assertFalse(thread.getKey().getName() + " waits in Looper.loop", thread.getKey().getName().startsWith("OkHttp")
                        && frame.getClassName().equals("android.os.Looper") && frame.getMethodName().contains("loop"));
            }
        }
    }

    /**
     * Takes the stand-in services down, so that calls to them fail.
     */
    protected static void stopServices() {
        StandInServices.stop();
    }

    /**
     * Takes the stand-in services down and answers every plain http call with code and body.
     */
    protected void answerWith(int code, String body) throws Exception {
        StandInServices.stop();
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        fake.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            fakeCalls.incrementAndGet();
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fake.start();
    }
}
