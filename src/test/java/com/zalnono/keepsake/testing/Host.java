package com.zalnono.keepsake.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: starts activities, follows each activity the app starts (and the results
 * set back) as the system would, performs user steps, and takes screenshots. Each step ends when the main looper
 * is idle and the network calls in flight have answered. Used by StartApp and the tests.
 */
public final class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** Every intent the app started, in order, whether or not its screen is part of this program. */
    public final List<Intent> started = new ArrayList<>();
    private Toast lastToast;
    private Activity anyActivity;

    /** A host with the stand-in server started (or reset to its seed): the app's base URLs follow it. */
    public Host() {
        Network.startServer();
        // the device is online, as a phone with a connection (Robolectric's network has no capabilities)
        android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    /** Signs the seeded member in as the login screens leave it: a token the server knows, the token, user id and IM userSig stored. */
    public void signIn(String memberId) {
        server.StandInServer.running().state.tokens.put("t-" + memberId, memberId);
        app.common2.KvStore.putString("token", "t-" + memberId);
        app.common2.KvStore.putString("userId", memberId);
        app.common2.KvStore.putString("userSig", "sig-t-" + memberId);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches an activity as the launcher or another app would, then follows what it starts. */
    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.push(controller);
            anyActivity = controller.get();
            settle();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity in this program: " + intent.getComponent(), e);
        }
    }

    /** The activity the user sees now, or null when the app has closed all of them. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets time pass on the main looper. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Runs what is due on the main looper, then starts what the app asked to start and drops finished screens. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            Network.idle();
            boolean changed = false;
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        ActivityController<? extends Activity> cleared = stack.pop();
                        cleared.get().finish();
                        cleared.pause().stop().destroy();
                    }
                    requestCodes.clear();
                }
                launchFollowed(next);
                changed = true;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Integer requestCode = requestCodes.isEmpty() ? null : requestCodes.pop();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Activity back = stack.peek().get();
                    if (requestCode != null && requestCode >= 0) {
                        shadowOf(back).receiveResult(new Intent().setComponent(done.get().getComponentName()),
                                shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    }
                    stack.peek().restart().resume();
                }
                changed = true;
            }
            if (!changed) return;
        }
    }

    private Intent nextStarted() {
        if (anyActivity == null) return null;
        // Robolectric keeps each start in two lists (plain and for-result): take it from both
        ShadowActivity.IntentForResult r = shadowOf(anyActivity).getNextStartedActivityForResult();
        if (r == null) return null;
        shadowOf(app()).getNextStartedActivity();
        pendingRequestCode = r.requestCode;
        return r.intent;
    }

    private int pendingRequestCode = -1;

    @SuppressWarnings("unchecked")
    private void launchFollowed(Intent intent) {
        started.add(intent);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.push(controller);
            requestCodes.push(pendingRequestCode);
            pendingRequestCode = -1;
        } catch (ClassNotFoundException e) {
            System.out.println("NOT IN THIS PROGRAM " + intent.getComponent().getClassName());
            pendingRequestCode = -1;
        }
    }

    /** The dialog in front of the current screen, if one shows. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The popup window in front of the current screen, if one shows (a popup of a screen behind stays under it). */
    public PopupWindow popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() && current() != null && p.getContentView().getApplicationWindowToken()
                == current().getWindow().getDecorView().getApplicationWindowToken() ? p : null;
    }

    /** Clicks a view found by its id name or, failing that, by its text; in the popup window or dialog first. */
    public void click(String idOrText) {
        View v = find(idOrText);
        if (v == null) throw new IllegalArgumentException("nothing to click: " + idOrText);
        v.performClick();
        settle();
    }

    public void type(String idOrText, String text) {
        View v = find(idOrText);
        if (!(v instanceof TextView)) throw new IllegalArgumentException("nothing to type into: " + idOrText);
        ((TextView) v).setText(text);
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (popup() != null) popup().dismiss();
        else if (d != null) d.onBackPressed();
        else if (current() != null) current().onBackPressed();
        settle();
    }

    public View find(String idOrText) {
        Dialog d = dialog();
        View found = popup() == null ? null : find(popup().getContentView(), idOrText);
        if (found == null && d != null) found = find(d.getWindow().getDecorView(), idOrText);
        if (found == null && current() != null) found = find(current().getWindow().getDecorView(), idOrText);
        return found;
    }

    private View find(View root, String idOrText) {
        int id = app().getResources().getIdentifier(idOrText, "id", app().getPackageName());
        if (id != 0) {
            View v = onScreen(root, id);
            if (v == null) v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return findText(root, idOrText);
    }

    /** The first view with the id that shows on the screen (a pager's page beside the shown one doesn't). */
    private View onScreen(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private View findText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Text of a toast shown since the last call, or null. */
    public String newToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t == lastToast) return null;
        lastToast = t;
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && t.getView() != null) {
            TextView tv = firstText(t.getView());
            text = tv == null ? null : tv.getText().toString();
        }
        return text;
    }

    private TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The screen as the user sees it (the current activity, a dialog and a popup window over it) as a PNG. */
    public File screenshot(String name) throws IOException {
        Activity a = current();
        int w = app().getResources().getDisplayMetrics().widthPixels;
        int h = app().getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (a != null) draw(a.getWindow().getDecorView(), canvas, w, h, false);
        Dialog d = dialog();
        if (d != null) {
            canvas.drawARGB(0x80, 0, 0, 0);
            draw(d.getWindow().getDecorView(), canvas, w, h, true);
        }
        if (popup() != null) drawPopup(popup().getContentView().getRootView(), canvas, w, h);
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private void draw(View root, Canvas canvas, int w, int h, boolean centered) {
        if (root.getWidth() == 0 || root.getHeight() == 0 || centered || root.isLayoutRequested()) {
            // a layout asked for since the last frame is done first, as the next frame would
            // a dialog window as wide or high as the screen (its own attributes) is laid out so, as the system would
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            boolean wrapW = centered && (lp == null || lp.width != ViewGroup.LayoutParams.MATCH_PARENT);
            boolean wrapH = centered && (lp == null || lp.height != ViewGroup.LayoutParams.MATCH_PARENT);
            root.measure(View.MeasureSpec.makeMeasureSpec(w, wrapW ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, wrapH ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        int save = canvas.save();
        if (centered) canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
        root.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** A popup window where its layout params place it (a size of its own or the screen's). */
    private void drawPopup(View root, Canvas canvas, int w, int h) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        root.measure(spec(lp.width, w), spec(lp.height, h));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Rect at = new Rect();
        Gravity.apply(lp.gravity, root.getMeasuredWidth(), root.getMeasuredHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
        int save = canvas.save();
        canvas.translate(at.left, at.top);
        root.draw(canvas);
        canvas.restoreToCount(save);
    }

    private static int spec(int size, int screen) {
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(screen, size == WindowManager.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
