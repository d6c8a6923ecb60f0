/*
 * Checks that the app's launcher entry is Main and that its button opens DailyWorkout, finding the
 * launcher activity through the package manager rather than naming it directly.
 */
package com.wellania.allinoneworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/** Starts the app as the launcher does, then opens the daily workout from the home screen. */
	@Test
	public void launcherStartsMainWhoseButtonOpensDailyWorkout() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		// Loading the class by the resolved name builds whatever activity the manifest declares
		// for the launcher.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);

		Activity home = Robolectric.buildActivity(launcher).setup().get();
		// The click runs button1's listener, and Robolectric records the started intent instead of
		// launching it.
		home.findViewById(R.id.button1).performClick();

		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Main.class, launcher);
		assertEquals(DailyWorkout.class.getName(), started.getComponent().getClassName());
	}
}
