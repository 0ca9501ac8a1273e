/*
 * Drives the app's start under Robolectric the way a device does it. It resolves the launcher
 * activity from the manifest, checks that it starts the splash, grants the splash its permissions
 * and lets its delayed work run. It then waits for the home screen's category grid to fill from
 * the local API server. It asserts the visible tab labels and one category name, and writes a
 * screenshot to target/home.png.
 */
package com.evralix.vtshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evralix.vtshow.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: the launcher activity as a device starts it, the splash over it, then the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherShowsSplashThenHomeWithCategories() throws Exception {
        TestSupport.startServer();
        // The activity is found through the MAIN/LAUNCHER intent rather than by class name, so the
        // test follows whatever the manifest declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity home = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        // Robolectric only records the splash intent that home starts, so the splash is built from
        // that intent here.
        Intent splashIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        // Granting on the application makes any later permission check agree with the grant
        // results passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        splash.onRequestPermissionsResult(1024, permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Six seconds of looper time runs the splash's delayed tasks, and the splash must be
        // finishing by the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());

        final RecyclerView grid = home.findViewById(R.id.wp_cat_rv);
        // The categories arrive on a network thread, so waitFor idles the main looper until the
        // adapter has items.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // One more pass of at least 100 ms real time lets work posted after the first items settle
        // before the screen is read.
        TestSupport.waitFor(() -> { Thread.sleep(100); return true; });
        ViewPager pager = home.findViewById(R.id.home_frag_vp);
        // The pager opens on page 1, not page 0.
        assertEquals(1, pager.getCurrentItem());

        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Home screen: " + texts);
        assertTrue(texts.containsAll(java.util.Arrays.asList("推荐", "分类", "最新")));
        assertTrue(texts.contains("风景"));

        View root = home.getWindow().getDecorView();
        // At w360dp and xhdpi (2x) the decor view is 720 by 1280 px. NATIVE graphics mode makes
        // draw produce real pixels, and the target folder must already exist or FileOutputStream
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first and keeps the non-empty text of every TextView that is shown and
     * has some part on screen. A hidden or fully clipped view is skipped together with all its
     * children.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
