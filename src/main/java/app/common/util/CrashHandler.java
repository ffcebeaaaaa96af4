/*
 * Catches uncaught exceptions across the process: init remembers the previous default handler and
 * installs this one. On a crash, handleException gathers package and Build fields into deviceInfo,
 * and saveCrashInfo writes them with the stack traces under a crash directory. uncaughtException
 * then waits 3 s and kills its own process. saveCrashInfo reads CommonUtil.application, so
 * CommonUtil.initialize must have run.
 */
package app.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes uncaught exceptions together with package and device info to a file in the external cache.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	
	/**
	 * Single shared instance returned by getInstance.
	 */
	public static CrashHandler INSTANCE = new CrashHandler();

	/**
	 * Used only when handleException returns false, which it does only for a null throwable.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler;
	
	public Context context;
	
	/**
	 * Kept between calls; later puts overwrite entries with the same key.
	 */
	public Map<String, String> deviceInfo = new HashMap<String, String>();
	
	public DateFormat dateFormat = new SimpleDateFormat("");
	
	public static CrashHandler getInstance() {
		return INSTANCE;
	}
	
	public void init(Context ctx) {
		context = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		Log.d("qtest", "" + ex.toString());
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Looper.loop();
			}
		}.start();
		collectDeviceInfo(context);
		saveCrashInfo(ex, context);
		return true;
	}

	/**
	 * Adds versionName (the text "null" when absent) and versionCode, then every declared field of
	 * Build read statically through reflection. A field whose value is null throws on toString and
	 * is only logged.
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "an error occured when collect package info", e);
		}
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * Builds key=value lines, then the stack trace and every cause in turn. The file is written
	 * only when external storage is mounted. The name, which ends with the current millis, is
	 * returned either way, and null is returned only if writing throws.
	 */
	private String saveCrashInfo(Throwable ex, Context ctx) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			String fileName = "crash-" + ctx.getPackageName() + "-" + time + "-" + timestamp + ".txt";
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = CommonUtil.application.getExternalCacheDir().getAbsolutePath() + File.separator + "crash" + File.separator;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File fun = new File(path + fileName);
			    if (!fun.exists()){
			    	fun.createNewFile();
			    }
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
			}
			return fileName;
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
		}
		return null;
	}
}
