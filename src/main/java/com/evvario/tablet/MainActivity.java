/*
 * Keeps the screen on and exposes a JavaScript object named SommNativePrint, whose print method
 * sends the Capacitor WebView's current page to the Android print system.
 */
package com.evvario.tablet;

import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Placed after super.onCreate so that getBridge() already has a WebView to attach the
        // interface to.
        getBridge().getWebView().addJavascriptInterface(new PrintBridge(), "SommNativePrint");
    }

    private class PrintBridge {
        @JavascriptInterface
        public void print(String jobName) {
            // A null or blank name gets the default title, and other names are trimmed, so "
            // Offer 12 " becomes "Offer 12".
            String title = jobName != null && !jobName.trim().isEmpty() ? jobName.trim() : "SOMM Teklif";
            // JavaScript interface calls arrive on a background thread, but WebView and print
            // calls must run on the UI thread.
            runOnUiThread(() -> {
                try {
                    WebView webView = getBridge().getWebView();
                    PrintManager manager = (PrintManager) getSystemService(PRINT_SERVICE);
                    PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(title);
                    manager.print(title, adapter, new PrintAttributes.Builder().build());
                } catch (Exception ignored) {
                }
            });
        }
    }
}
