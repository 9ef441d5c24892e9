/*
 * Update download: NetUntils checks the storage permission, then on a worker thread streams the
 * apk into the app's external Download folder and reports progress through the caller's Handler.
 * Once the file is written, it switches to the UI thread and calls install, which starts the
 * package installer with an ACTION_VIEW intent.
 */
package com.melleno.gao.gold.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new apk into the app's Download folder and asks the system to install it.
 */
public class UpdateApkUtils {

    /**
     * Without the storage permission this only asks for it; the activity's
     * onRequestPermissionsResult calls again once it is granted. Progress goes to handler as
     * messages with what 1 and the percentage as a String, "100" last.
     */
    public static void NetUntils(final String url, final Activity activity, final Handler handler) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // Network and file work run off the UI thread; nothing here joins or cancels this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    dir.mkdirs();
                    // The file is named after the url's last path segment, so
                    // ".../download/gold-1.0.1.apk" gives gold-1.0.1.apk; a repeat download
                    // overwrites it.
                    final File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // This is -1 when the server sends no length, which keeps every percentage at
                    // 0 below.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // The product is taken in long before the cast, so done*100 can't overflow
                        // int on large files; 4096 of 8192 bytes gives 50. A message goes out only
                        // when the value changes and stays below 100, so "100" is sent once, after
                        // the loop.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last && percent < 100) {
                            last = percent;
                            handler.obtainMessage(1, String.valueOf(percent)).sendToTarget();
                        }
                    }
                    out.close();
                    in.close();
                    handler.obtainMessage(1, "100").sendToTarget();
                    // install starts an activity, so it is posted to the UI thread, and only after
                    // the whole file is written.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            install(activity, file);
                        }
                    });
                } catch (Exception e) {
                    // On a failure the error is only logged: the handler gets no further message
                    // and nothing is installed.
                    Log.e("tag", "download failed: " + e);
                }
            }
        }).start();
    }

    private static void install(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7 a file:// uri may not leave the app: hand a content uri instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared under the package name plus
            // ".fileprovider", or getUriForFile throws.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer open as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
