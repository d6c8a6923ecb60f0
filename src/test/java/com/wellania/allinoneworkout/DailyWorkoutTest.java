/*
 * Robolectric tests that run DailyWorkout's timed routine by idling the main looper in whole
 * seconds, then check the exercise text, the chimes in its soundPool and the final start of Main.
 * The field now records how far the looper has run, so advanceTo idles only the difference and
 * must be called with seconds that never go back.
 */
package com.wellania.allinoneworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool.Playback;

@RunWith(RobolectricTestRunner.class)
public class DailyWorkoutTest {
	private static final String FIRST = "Spiderman Plank : 60 sec";
	private static final String[] NEXT = {"Hip Thrust : 60 sec", "Oblique Crunch : 30 sec",
			"Oblique Crunch : 30 sec", "Side Plank Reach Through : 30 sec",
			"Side Plank Reach Through other side:30 sec", "Full Sit ups:60 sec"};
	/**
	 * Each change comes one second after the shown exercise's length: the first is 60 sec, giving
	 * 61, then 61+61=122, then a 30 sec one gives 122+31=153.
	 */
	private static final int[] CHANGE_AT = {61, 122, 153, 184, 215, 246};
	/**
	 * The last exercise is 60 sec, so the routine ends at 246+61=307.
	 */
	private static final int END_AT = 307;

	/** Seconds the main looper has run since the activity was created. */
	private int now;

	private void advanceTo(int second) {
		// Idles only the gap since the previous call, so each test's times must keep increasing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(second - now));
		now = second;
	}

	private static String text(DailyWorkout activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<Playback> chimes(DailyWorkout activity) {
		return shadowOf(activity.soundPool).getResourcePlaybacks(R.raw.workout);
	}

	@Test
	public void routineShowsEachExerciseInTurnChimesAndEndsOnMain() {
		DailyWorkout activity = Robolectric.buildActivity(DailyWorkout.class).setup().get();
		// 9 of the media stream's 15 steps (Robolectric's default is 7)
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		// The chime is expected at stream volume over maximum, 9/15 = 0.6, on both channels.
		float volume = 9f / 15;
		assertEquals(FIRST, text(activity, R.id.textView1));

		String shown = FIRST;
		for (int k = 0; k < NEXT.length; k++) {
			advanceTo(CHANGE_AT[k] - 1);
			assertEquals(shown, text(activity, R.id.textView1));
			assertEquals(k, chimes(activity).size());
			advanceTo(CHANGE_AT[k]);
			shown = NEXT[k];
			assertEquals(shown, text(activity, R.id.textView1));
			assertEquals("1", text(activity, R.id.progress));
			assertEquals(k + 1, chimes(activity).size());
			Playback chime = chimes(activity).get(k);
			assertEquals(volume, chime.leftVolume, 1e-6);
			assertEquals(volume, chime.rightVolume, 1e-6);
		}
		advanceTo(END_AT - 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		advanceTo(END_AT);
		// Six exercise changes plus one chime at the end make seven.
		assertEquals(7, chimes(activity).size());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backStopsTheRoutine() {
		DailyWorkout activity = Robolectric.buildActivity(DailyWorkout.class).setup().get();
		advanceTo(90);
		// At 90 s the routine is on the second exercise with one chime; after back, running past
		// the end must change neither and must not start Main.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		advanceTo(END_AT + 60);
		assertEquals(NEXT[0], text(activity, R.id.textView1));
		assertEquals(1, chimes(activity).size());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void recreationStopsTheOldRoutine() {
		ActivityController<DailyWorkout> controller = Robolectric.buildActivity(DailyWorkout.class).setup();
		DailyWorkout old = controller.get();
		advanceTo(90);
		// Only the old instance is checked: its single chime from 61 s must stay the only one
		// while the recreated activity runs to the end.
		controller.recreate();

		advanceTo(END_AT);
		assertEquals(1, chimes(old).size());
		assertNull(shadowOf(old).getNextStartedActivity());
	}
}
