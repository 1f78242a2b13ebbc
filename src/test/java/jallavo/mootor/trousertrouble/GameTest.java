/*
 * Drives a fully set-up game activity through Robolectric and checks how options, lifecycle calls,
 * the back key, touches, asset lookup and sounds reach the renderer and engine. JUnit builds a new
 * instance for each test, so each test starts from its own launched activity held in the
 * controller field. The view and renderer are reached through the helpers in LaunchTest. Some
 * effects only show after a frame is drawn, so those tests call onDrawFrame themselves, as the GL
 * thread would.
 */
package jallavo.mootor.trousertrouble;

import static jallavo.mootor.trousertrouble.LaunchTest.gameView;
import static jallavo.mootor.trousertrouble.LaunchTest.renderer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Options, pause and resume, back key, touch, rendering and sounds, as Android and the engine drive them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Built and taken through create, start and resume on construction; tests that need later
	 * lifecycle steps advance this same controller.
	 */
	private final ActivityController<TrouserTrouble> controller =
			Robolectric.buildActivity(TrouserTrouble.class).setup();
	private final TrouserTrouble game = controller.get();

	@Test
	public void optionsAreSavedOnStopAndRestoredOnTheNextLaunch() {
		// Gives options 0 to 3 the values 100 to 103, so any mix-up between ids and keys shows as
		// a wrong number.
		for (int id = 0; id < 4; id++)
			RenderWrapper.setOption(id, 100 + id);
		// Pausing and stopping is what writes the options to shared preferences.
		controller.pause().stop();

		SharedPreferences prefs = game.getSharedPreferences(TrouserTrouble.PREFS_NAME, 0);
		// Key order must match option ids: id 2 is stored under volume, so 102 is expected there.
		String[] keys = {"highscore", "difficulty", "volume", "demographics"};
		for (int id = 0; id < 4; id++)
			assertEquals(100 + id, prefs.getInt(keys[id], -1));
		// A second launch loads the stored values, and each id must read its own number again.
		Robolectric.buildActivity(TrouserTrouble.class).setup();
		for (int id = 0; id < 4; id++)
			assertEquals(100 + id, RenderWrapper.getOption(id));

		// Only ids 0 to 3 exist; id 4 is out of range for both the setter and the getter.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> RenderWrapper.setOption(4, 1));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> RenderWrapper.getOption(4));
	}

	@Test
	public void pauseAndResumeReachTheEngine() {
		// Passes when none of these calls throws; there is nothing else to assert.
		controller.pause().resume().pause();
	}

	@Test
	public void firstBackPressEndsTheGameButHeldRepeatsDoNot() {
		RenderWrapper renderer = renderer(game);
		KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// Repeat count 1 marks this as a held key, which must not end the game even after a frame
		// is drawn.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(press, 0, 1));
		renderer.onDrawFrame(null);
		assertFalse(game.isFinishing());

		// Repeat count 0 is a first press: it is reported as handled, and the game finishes on the
		// next frame rather than at once.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, press));
		renderer.onDrawFrame(null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void everyTouchIsConsumed() {
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP,
				MotionEvent.ACTION_CANCEL};
		for (int action : actions)
			assertTrue(gameView(game).onTouchEvent(MotionEvent.obtain(0, 0, action, 120, 80, 0)));
	}

	@Test
	public void renderingAbortsWhenTheAppsPackageIsMissing() {
		// Removing the package leaves the renderer no APK to load assets from.
		shadowOf(game.getPackageManager()).removePackage(game.getPackageName());
		RuntimeException e = assertThrows(RuntimeException.class, () -> renderer(game).onSurfaceCreated(null, null));
		assertEquals("Unable to locate assets, aborting...", e.getMessage());
	}

	@Test
	public void soundsPlayByIndexAtTheVolumeOption() {
		// Reads the renderer's private static pool so that its recorded playbacks can be checked.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(RenderWrapper.class, "_soundsPool"));

		// Index 3 maps to the select sound.
		RenderWrapper.playSound(3, 1f);
		List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(R.raw.select);
		assertEquals(1, played.size());
		// The volume option is 50 from launch, which gives 0.5 in each channel; the rate is passed
		// through unchanged.
		assertEquals(0.5f, played.get(0).leftVolume, 0f);
		assertEquals(0.5f, played.get(0).rightVolume, 0f);
		assertEquals(1f, played.get(0).rate, 0f);

		pool.clearPlayed();
		// Index 14 plays nothing and does not throw, while index -1 throws.
		RenderWrapper.playSound(14, 1f);
		assertTrue(ReflectionHelpers.<List<?>>getField(pool, "playedSounds").isEmpty());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> RenderWrapper.playSound(-1, 1f));
	}
}
