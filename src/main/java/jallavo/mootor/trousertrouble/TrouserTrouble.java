/*
 * Hosts the game as a full-screen, landscape, screen-on activity that restores four integer
 * options from shared preferences and writes them back in onStop. It shows the GL surface with an
 * ad banner in its top-left corner. A static reference to the activity lets the renderer read and
 * write options and finish the game. Lifecycle and back-key events are forwarded to native code
 * from the library loaded when the class initialises.
 */
package jallavo.mootor.trousertrouble;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

public class TrouserTrouble extends Activity {
    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore preferences
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

	// Slots are 0 high score, 1 difficulty, 2 volume, 3 demographics, with defaults 0, 1, 50 and
	// 50 on first run; onStop writes them back under the same keys.
	_optionData = new int[4];
	_optionData[0] = settings.getInt("highscore", 0);
	_optionData[1] = settings.getInt("difficulty", 1);
	_optionData[2] = settings.getInt("volume", 50);
	_optionData[3] = settings.getInt("demographics", 50);

	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mGLSurfaceView = new TouchSurfaceView(this);
	// The surface is wrapped in a layout that also carries the ad view.
	setContentView(getAd(mGLSurfaceView));
	// Set last, so instance() returns null until onCreate has built the options and the view.
	_instance = this;
    }

    private RelativeLayout getAd(View view){
    	// 设置 Publisher ID
    	DomobAdManager.setPublisherId("YOUR_PUBLISHER_ID_1");

    	// 如果有这条测试代码，则会返回真实数据
    	DomobAdManager.setIsTestMode(false);

        DomobAdManager.setPublisherId("YOUR_PUBLISHER_ID_2");
    	// 如果有这条测试代码，则会返回真实数据
    	DomobAdManager.setIsTestMode(false);

    	// 创建一个 RelativeLayout, 它的平铺方式和 Activity 一样( fill_parent ).
    	RelativeLayout rl = new RelativeLayout(this);
        // The game view fills the whole layout; the ad view is added after it, so it is drawn on
        // top.
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
        rl.addView(view,viewParams);

    	// 创建一个 DomobAdView 对象，然后将它加到 RelativeLayout 布局中.
    	DomobAdView adView = new DomobAdView(this);
    	RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	// The ad keeps its own size and is pinned to the top-left corner.
    	adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	rl.addView(adView, adParams);
    	
		return rl;
    }

    public static Activity instance(){
    	return _instance;
    }

	@Override
	protected void onResume() {
		// Ideally a game should implement onResume() and onPause()
		// to take appropriate action when the activity looses focus
	    super.onResume();
	    mootorOnPause();
	    // The GL surface must be told of resume and pause so its render thread restarts and stops.
	    mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		// Ideally a game should implement onResume() and onPause()
		// to take appropriate action when the activity looses focus
	    super.onPause();
	    // Native code is notified before the GL thread is paused.
	    mootorOnPause();
	    mGLSurfaceView.onPause();
	}

    @Override
	protected void onStop(){
       super.onStop();

      // We need an Editor object to make preference changes.
      // All objects are from android.context.Context
      SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
      // Saving in onStop keeps the high score and settings whenever the activity leaves the
      // screen; commit writes synchronously.
      SharedPreferences.Editor editor = settings.edit();
      
      editor.putInt("highscore", _optionData[0]);
      editor.putInt("difficulty", _optionData[1]);
      editor.putInt("volume", _optionData[2]);
      editor.putInt("demographics", _optionData[3]);

      // Commit the edits!
      editor.commit();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first event of a back press goes to the native engine and is consumed; key
	    // repeats and other keys get default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	mootorBackBtn();
	    	return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
	
	public int[] _optionData;
	
	public void setOption(int id, int v){
		// No range check: ids outside 0 to 3 throw ArrayIndexOutOfBoundsException.
		_optionData[id]=v;
	}
	
	public int getOption(int id){
		return _optionData[id];
	}

	private GLSurfaceView mGLSurfaceView;
    static Activity _instance;

	public static final String PREFS_NAME = "TrouserTroublePrefs";

	private native void mootorCrash();
	private native void mootorOnPause();
	private native void mootorBackBtn();

	static {
	    // Runs when the class is first loaded, so the native methods declared here are bound
	    // before any call.
	    System.loadLibrary("mootor");
	}
}
