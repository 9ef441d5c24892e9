/*
 * Robolectric tests of WelcomeActivity's routing and of UpdateActivity. Each launch builds the
 * welcome screen, waits until it starts another activity, and checks which one and its extras. By
 * default the update check and switch URLs in Config reach the test server, whose data reports a
 * newer version, so tests that need the later routing first set the installed version code to 101.
 * Config's URLs are static fields shared by every test, so restoreUrls puts them back after each
 * test that changes them.
 */
package com.melleno.gao.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.melleno.gao.gold.activity.MainActivity;
import com.melleno.gao.gold.activity.UpdateActivity;
import com.melleno.gao.gold.activity.WebActivity;
import com.melleno.gao.gold.activity.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The launcher's update check and routing, and the update screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Captured at class load, before any test changes them, so restoreUrls can put them back.
     */
    private static final String CHECK = Config.checkUpdateUrl;
    private static final String PRODUCT = Config.isProductUrl;
    /**
     * The update url the test server returns; its last segment also names the file the download
     * test expects.
     */
    private static final String APK = "https://www.gold-app.example/download/gold-1.0.1.apk";

    @After
    public void restoreUrls() {
        Config.checkUpdateUrl = CHECK;
        Config.isProductUrl = PRODUCT;
    }

    /**
     * setup() runs the activity to resumed, but the network answers come later, so this waits
     * until a start intent is queued and then takes it off the queue.
     */
    private Intent launch() throws Exception {
        final ShadowActivity shadow = shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * Overwrites the versionCode in Robolectric's package manager, so a later getPackageInfo for
     * the app returns it; with 101 the server reports no update.
     */
    private void installedVersionCode(int code) throws Exception {
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        info.versionCode = code;
        shadowOf(pm).installPackage(info);
    }

    @Test
    public void newerVersionOpensUpdateScreenWithNotesAndUrl() throws Exception {
        Intent it = launch();
        assertEquals(UpdateActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("1.0.1", it.getStringExtra("version"));
        assertEquals("1. 修复已知问题\n2. 优化行情列表显示", it.getStringExtra("content"));
        assertEquals(APK, it.getStringExtra("url"));
    }

    @Test
    public void noUpdateAndSwitchOffOpensMain() throws Exception {
        // The switch is off in the test server's default config (isUpper=0, as the switch-on test
        // shows).
        installedVersionCode(101);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void failedCallsOpenMain() throws Exception {
        // The update check answers 404 (no JSON), then the switch host can't be reached.
        Config.checkUpdateUrl = Config.url + "/vestAppConfig/none";
        Config.isProductUrl = "https://unknown.gold-app.example/vestAppConfig/isProduct";
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void switchAnswerThatIsNotJsonOpensMain() throws Exception {
        // A server that answers 200 with an error page instead of the switch's JSON.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 200 with an HTML body, so the request itself succeeds and only the
        // JSON parsing can fail.
        server.createContext("/", ex -> {
            byte[] page = "<html>Bad Gateway</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.start();
        try {
            // 101 skips the update screen, so the launch goes on to the switch call.
            installedVersionCode(101);
            Config.isProductUrl = "http://www.gold-app.example:" + server.getAddress().getPort() + "/vestAppConfig/isProduct";
            assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void switchOnOpensWebWithRealUrl() throws Exception {
        // A second stand-in server on its own data, with the switch on.
        Path data = Files.createTempDirectory("data");
        // The data is copied into a temp dir so the default server's files stay unchanged; only
        // config.properties differs, with isUpper=0 turned into isUpper=1.
        Path server = Paths.get("stubs/server");
        for (String f : new String[]{"news.tsv", "calendar.tsv", "gold.tsv"}) {
            Files.copy(server.resolve("data").resolve(f), data.resolve(f));
        }
        String config = new String(Files.readAllBytes(server.resolve("data/config.properties")), "UTF-8");
        Files.write(data.resolve("config.properties"), config.replace("isUpper=0", "isUpper=1").getBytes("UTF-8"));
        // Runs the server from its single source file in a separate JVM, given the data dir, a
        // keystore and port 8443.
        Process p = new ProcessBuilder("java", server.resolve("StandInServer.java").toString(), data.toString(),
                "target/stand-in.p12", "8443").redirectErrorStream(true).start();
        try {
            // Stdout and stderr are merged; the first byte the server writes is taken as the
            // signal that it is listening.
            p.getInputStream().read();
            installedVersionCode(101);
            Config.isProductUrl = "https://www.gold-app.example:8443/vestAppConfig/isProduct";
            Intent it = launch();
            assertEquals(WebActivity.class.getName(), it.getComponent().getClassName());
            assertEquals("https://www.gold-app.example/h5/index.html", it.getStringExtra("url"));
        } finally {
            // The server process is stopped even if an assertion fails.
            p.destroy();
        }
    }

    @Test
    public void updateScreenAsksPermissionThenDownloadsAndInstalls() throws Exception {
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("version", "1.0.1").putExtra("content", "notes").putExtra("url", APK);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, start).setup().get();
        // The title puts a V in front of the version extra.
        assertEquals("发现新版本 V1.0.1", ((TextView) activity.findViewById(R.id.tv_pop_title)).getText().toString());
        assertEquals("notes", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        // Storage isn't granted yet, so the click only requests the permission and doesn't
        // download.
        Wait.click(activity.findViewById(R.id.btn_update));
        final ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric records the permission prompt as a started activity; taking it off the queue
        // keeps the later wait from mistaking it for the install intent.
        shadow.getNextStartedActivity(); // the system's permission prompt

        // The permission is granted first because NetUntils checks it again; 0 in the results is
        // PERMISSION_GRANTED.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // The download runs on its own thread, and the install intent appears only after the file
        // is complete.
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("gold-1.0.1.apk"));
        // The downloaded file must match the server's file byte for byte.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "gold-1.0.1.apk");
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/data/download/gold-1.0.1.apk")),
                Files.readAllBytes(file.toPath())));
        // UpdateActivity's private download flag is read by reflection and must be true after the
        // download.
        Field download = UpdateActivity.class.getDeclaredField("download");
        download.setAccessible(true);
        assertTrue((Boolean) download.get(activity));
    }

    @Test
    public void updateScreenBackRunsTheRouting() throws Exception {
        // The back path needs no extras.
        Activity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        Wait.click(activity.findViewById(R.id.ivback));
        final ShadowActivity shadow = shadowOf(activity);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        // Back runs the same routing as a launch; with the default server data that is
        // MainActivity, and the update screen finishes.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
