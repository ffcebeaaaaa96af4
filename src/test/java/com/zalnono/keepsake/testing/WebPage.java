package com.zalnono.keepsake.testing;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer;

/**
 * The user's part on a page served by the stand-in server (Robolectric's WebView runs no script): pressing
 * a button fetches the page the web view loaded, reads what its onclick passes to
 * {@code WebViewJavascriptBridge.callHandler(name, data)} and posts that through the bridge.
 */
public final class WebPage {
    private static final Pattern BUTTON = Pattern.compile("<button onclick=\"call\\('(\\w+)', (\\{.*?\\})\\)\">([^<]*)</button>");

    private WebPage() {
    }

    /** Presses the page's button with this text; returns the handler name it called. */
    public static String press(Host host, WebView web, String text) throws Exception {
        String loaded = shadowOf(web).getLastLoadedUrl();
        String origin = StandInServer.running().url();
        String page;
        try (InputStream in = new URL(origin + URI.create(loaded).getPath()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = BUTTON.matcher(page);
        while (m.find()) {
            if (!m.group(3).equals(text)) continue;
            String literal = m.group(2).replace("location.origin + '", "'" + origin).replace("location.href", "'" + loaded + "'");
            JsonReader reader = new JsonReader(new StringReader(literal));
            reader.setLenient(true);
            String data = JsonParser.parseReader(reader).toString();
            Object bridge = shadowOf(web).getJavascriptInterface("_jsbridge");
            java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
            call.setAccessible(true);
            call.invoke(bridge, m.group(1), data, "");
            host.settle();
            return m.group(1);
        }
        throw new IllegalArgumentException("no button " + text + " on " + loaded);
    }
}
