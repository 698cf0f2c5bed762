/*
 * Robolectric tests launch MainActivity through the package's launch intent, with
 * PrintManager.print shadowed so each print job's title lands in the shared static list. One test
 * checks that the window keeps the screen on and that the WebView has the SommNativePrint
 * JavaScript interface. The other calls that interface's print from a background thread and checks
 * the titles only after the main looper runs.
 */
package com.evvario.tablet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.print.*;
import java.util.*;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.RecordingPrintManager.class)
public class MainActivityTest {
    static final List<String> printed = new ArrayList<>();

    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        @Implementation
        protected PrintJob print(String title, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Records only the job title, returning no PrintJob.
            printed.add(title);
            return null;
        }
    }

    private MainActivity start() {
        var intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evvario.tablet");
        // Fails unless the launcher entry resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startKeepsScreenOnAndRegistersPrint() {
        var activity = start();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        var webView = activity.getBridge().getWebView();
        assertSame(webView, shadowOf(activity).getContentView());
        assertNotNull(shadowOf(webView).getJavascriptInterface("SommNativePrint"));
    }

    @Test
    public void printOnUiThreadWithTrimmedNameOrDefault() throws Exception {
        var bridge = shadowOf(start().getBridge().getWebView()).getJavascriptInterface("SommNativePrint");
        var print = bridge.getClass().getMethod("print", String.class);
        // get() waits for the background calls and rethrows any exception they raise.
        Executors.newSingleThreadExecutor().submit(() -> {
            // A padded name, a blank name and null cover trimming and both default cases.
            for (String name : new String[] {"  Quote 7 ", " ", null}) print.invoke(bridge, name);
            return null;
        }).get();
        // Nothing is printed yet, so print must be posted to the UI thread rather than run on the
        // caller's thread.
        assertTrue(printed.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Quote 7", "SOMM Teklif", "SOMM Teklif"), printed);
    }
}
