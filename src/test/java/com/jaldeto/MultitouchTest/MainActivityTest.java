/*
 * Starts the app the way the launcher does and checks the first screen and the options menu. start
 * resolves the main activity from the manifest's launcher intent, runs it through setup and drains
 * the main looper. CustomDrawableViewTest reuses start as well.
 */
package com.jaldeto.MultitouchTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.admob.android.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Starts the app as the launcher does: from the launcher intent that the manifest declares. */
	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.jaldeto.MultitouchTest");
		// The activity class is loaded by name, so the test follows whatever class the manifest
		// declares.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// Work posted during startup, such as layout, runs here before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void startsWithDrawingViewAboveTheBanner() throws Exception {
		Activity activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		LinearLayout main = (LinearLayout) content.getChildAt(0);
		assertEquals(LinearLayout.VERTICAL, main.getOrientation());
		CustomDrawableView drawing = (CustomDrawableView) main.getChildAt(0);
		AdView banner = (AdView) main.getChildAt(1);
		assertTrue(drawing.getHeight() > 0);
		// The drawing view ends exactly where the 50-pixel banner begins.
		assertEquals(drawing.getBottom(), banner.getTop());
		assertEquals(50, banner.getHeight());
		// The banner's first logged event is a failed ad request.
		assertEquals("onFailedToReceiveAd", ShadowLog.getLogsForTag("AdMobSDK").get(0).msg);
	}

	@Test
	public void quitsFromTheOptionsMenu() throws Exception {
		Activity activity = start();
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals("Quit", menu.getItem(0).getTitle());

		// Clicking an id other than Quit's is not handled and leaves the activity running.
		assertFalse(shadowOf(activity).clickMenuItem(1));
		assertFalse(activity.isFinishing());
		assertTrue(shadowOf(activity).clickMenuItem(menu.getItem(0).getItemId()));
		assertTrue(activity.isFinishing());
	}
}
