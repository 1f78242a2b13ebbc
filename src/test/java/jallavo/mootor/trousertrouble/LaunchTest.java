/*
 * Launches the activity as Android would and checks its default options, window flags, orientation
 * and layout. It then calls the renderer's surface and frame methods once, in the order the GL
 * thread uses. Its static helpers walk the view tree from the content frame: the first child is a
 * RelativeLayout whose child 0 is the game's touch view and whose child 1 is the ad. GameTest
 * reuses these helpers.
 */
package jallavo.mootor.trousertrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import cn.domob.android.ads.DomobAdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The start: launches the game as Android does, then plays the GL thread's part once. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	static RelativeLayout root(TrouserTrouble game) {
		ViewGroup content = game.findViewById(android.R.id.content);
		return (RelativeLayout) content.getChildAt(0);
	}

	static TouchSurfaceView gameView(TrouserTrouble game) {
		return (TouchSurfaceView) root(game).getChildAt(0);
	}

	/**
	 * The renderer is a private field of the view, so it is read by reflection.
	 */
	static RenderWrapper renderer(TrouserTrouble game) {
		return ReflectionHelpers.getField(gameView(game), "_renderer");
	}

	@Test
	public void launchSetsUpTheGameAndTheEngineRuns() {
		TrouserTrouble game = Robolectric.buildActivity(TrouserTrouble.class).setup().get();

		assertSame(game, TrouserTrouble.instance());
		// Defaults on a first launch: option 0 is 0, option 1 is 1, and options 2 and 3 are 50.
		assertEquals(0, game.getOption(0));
		assertEquals(1, game.getOption(1));
		assertEquals(50, game.getOption(2));
		assertEquals(50, game.getOption(3));
		int flags = game.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		// The ad must be pinned to the top-left corner of the layout.
		DomobAdView ad = (DomobAdView) root(game).getChildAt(1);
		int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);

		// The GL thread's part: the engine's stand-in prints the APK path, the size and each frame.
		RenderWrapper renderer = renderer(game);
		// The surface is created first, then sized to 800 by 480, then drawn; the game must still
		// be running after three frames.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		for (int i = 0; i < 3; i++)
			renderer.onDrawFrame(null);
		assertFalse(game.isFinishing());
	}
}
