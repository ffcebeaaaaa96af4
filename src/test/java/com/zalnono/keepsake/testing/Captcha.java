package com.zalnono.keepsake.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.StandInServer;

/**
 * The user's part on the two things that don't show as views here: the slider captcha page (a web page,
 * whose script Robolectric's WebView doesn't run) and the SMS code (written to the stand-in server's log).
 */
public final class Captcha {
    private static final String RESULT_START = "<script id=\"result\" type=\"application/json\">";

    private Captcha() {
    }

    /**
     * Slides the captcha in the dialog in front to the end: fetches the page its web view loaded (the web
     * host is the stand-in server on this machine) and posts what the page's script posts at the end of the
     * slide, {@code WebViewJavascriptBridge.callHandler('sendTelveTo', result)}, through the bridge.
     */
    public static void slide(Host host) throws Exception {
        slide(host, result -> result);
    }

    /** As slide(host), with what the page posts passed through change first (a page that lies). */
    public static void slide(Host host, java.util.function.UnaryOperator<String> change) throws Exception {
        Dialog dialog = host.dialog();
        WebView web = dialog == null ? null : findWebView(dialog.getWindow().getDecorView());
        if (web == null) throw new IllegalStateException("no captcha page in front");
        URI loaded = URI.create(shadowOf(web).getLastLoadedUrl());
        String page;
        try (InputStream in = new URL(StandInServer.running().url() + loaded.getPath()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int start = page.indexOf(RESULT_START) + RESULT_START.length();
        String result = page.substring(start, page.indexOf("</script>", start));
        Object bridge = shadowOf(web).getJavascriptInterface("_jsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "sendTelveTo", change.apply(result), "");
        host.settle();
    }

    /** The last SMS code the server sent (its log line "SMS code for PHONE: CODE"). */
    public static String lastSmsCode() {
        List<String> log = StandInServer.running().log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("SMS code for ")) return log.get(i).substring(log.get(i).lastIndexOf(' ') + 1);
        }
        throw new IllegalStateException("no SMS code sent");
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
