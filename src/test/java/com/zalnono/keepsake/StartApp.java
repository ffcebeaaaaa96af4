package com.zalnono.keepsake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnono.keepsake.testing.Captcha;
import com.zalnono.keepsake.testing.Gestures;
import com.zalnono.keepsake.testing.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would and plays user steps (see README):
 *   -Dstart.activity=FQCN      another activity than the launcher
 *   -Dstart.extras="k=v;k2=v2" string extras (v true/false or a whole number gives a boolean or int extra)
 *   -Dstart.member=ID          start as the seeded member ID, signed in earlier (its token and IM userSig stored)
 *   -Dstart.pictures=N         the device's media store holds N pictures (album Camera)
 *   -Dstart.steps="click:ID_OR_TEXT;type:ID=TEXT;back;wait:MILLIS;slide;sms:ID;item:LIST_ID=POSITION;drag:ID=DY_PX"
 *   (slide: the slider captcha page in front is slid to the end; sms:ID types the last SMS code sent into ID;
 *   allow: the system's permission dialog is answered Allow)
 * After the start and each step: a screenshot under target/screenshots and the activity, toast, dialog and popup shown.
 * Not matched by surefire's default includes: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        String member = System.getProperty("start.member", "");
        if (!member.isEmpty()) {
            host.signIn(member);
            app.common2.KvStore.putString("userInfo", server.StandInServer.running().state.find("members", "id", member).toString());
        }
        int pictures = Integer.getInteger("start.pictures", 0);
        if (pictures > 0) com.zalnono.keepsake.testing.MediaStoreFiles.install();
        for (int i = 0; i < pictures; i++) com.zalnono.keepsake.testing.MediaStoreFiles.addPicture("Camera");
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = host.app().getPackageManager().getLaunchIntentForPackage(host.app().getPackageName());
        } else {
            intent = new Intent().setClassName(host.app(), name);
        }
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            if (pair.isEmpty()) continue;
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        host.launch(intent);
        report(host, 0, "start");
        String[] steps = System.getProperty("start.steps", "").split(";");
        int n = 0;
        for (String step : steps) {
            if (step.isEmpty()) continue;
            n++;
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (verb) {
                case "click": host.click(arg); break;
                case "type": host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "back": host.back(); break;
                case "wait": host.waitFor(Long.parseLong(arg)); break;
                case "slide": Captcha.slide(host); break;
                case "sms": host.type(arg, Captcha.lastSmsCode()); break;
                case "allow": allowPermissions(host); break;
                case "drag": Gestures.INSTANCE.pull(host, host.find(arg.substring(0, arg.indexOf('='))), Float.parseFloat(arg.substring(arg.indexOf('=') + 1))); break;
                case "item": tapItem(host, arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1))); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            report(host, n, step);
        }
    }

    /** The user's Allow in the system's permission dialog for the last request of the screen in front. */
    private void allowPermissions(Host host) {
        Activity a = host.current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = org.robolectric.Shadows.shadowOf(a).getLastRequestedPermission();
        if (r == null) throw new IllegalStateException("no permission asked");
        org.robolectric.Shadows.shadowOf(host.app()).grantPermissions(r.requestedPermissions);
        int[] granted = new int[r.requestedPermissions.length];
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        host.settle();
    }

    /** A tap on the row at this position of the list with this id name. */
    private void tapItem(Host host, String list, int position) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) host.find(list);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    private void report(Host host, int n, String step) throws Exception {
        Activity a = host.current();
        System.out.println("STEP " + n + " [" + step + "] -> " + (a == null ? "(app closed)" : a.getClass().getName())
                + " screenshot " + host.screenshot("step" + n).getPath());
        String toast = host.newToast();
        if (toast != null) System.out.println("  TOAST " + toast);
        Dialog d = host.dialog();
        if (d != null) System.out.println("  DIALOG " + texts(d.getWindow().getDecorView(), new StringBuilder()));
        if (host.popup() != null) System.out.println("  POPUP " + texts(host.popup().getContentView(), new StringBuilder()));
    }

    private StringBuilder texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
        return sb;
    }
}
