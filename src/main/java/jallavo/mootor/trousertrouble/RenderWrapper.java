/*
 * Bridges an Android GL surface to a native engine and plays the game's sound effects. The GL
 * thread calls onSurfaceCreated, onSurfaceChanged and onDrawFrame, which hand the APK path, the
 * surface size and each frame tick to native code. Sounds live in one static SoundPool, so the
 * static playSound works without an instance.
 */
package jallavo.mootor.trousertrouble;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RenderWrapper implements GLSurfaceView.Renderer {

    public RenderWrapper(boolean useTranslucentBackground, Context context) {
	_context = context;
	initsounds();
    }

    public void onDrawFrame(GL10 gl) {
    	// A true result from the native update ends the game: the sound pool is released before
    	// the activity is finished.
    	if(mootorUpdate()){
      		stopAllSounds();
		TrouserTrouble.instance().finish();
	}
    }

    public void stopAllSounds(){
    	_soundsPool.release();
    }

    public static void playSound(int sound, float vol){
    	// Volume option (slot 2) is divided by 100 in float arithmetic; e.g. the default 50 with
    	// vol 0.8 gives 0.4 on both channels.
    	float v = (float)((TrouserTrouble)TrouserTrouble.instance())._optionData[2]/100;
        
    	// Indices at or beyond the loaded count are ignored; play uses priority 0, no looping and
    	// normal rate.
    	if(sound<_numSounds)
        _soundsPool.play( _soundIDs[sound], v*vol, v*vol, 0, 0, 1);
    }
    
    public static void setOption(int id, int v){
    	((TrouserTrouble)TrouserTrouble.instance()).setOption(id, v);
    }
    
    public static int getOption(int id){
    	return ((TrouserTrouble)TrouserTrouble.instance()).getOption(id);
    }
    
    private void initsounds(){
	_soundIDs = new int[20];
	_numSounds = 0;
	// A pool left from an earlier call is released before it is replaced.
	if(_soundsPool != null)
		stopAllSounds();
        // At most six sounds play at once, on the music stream.
        _soundsPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
	_soundIDs[0]=_soundsPool.load(_context, R.raw.touch1, 1);
	_soundIDs[1]=_soundsPool.load(_context, R.raw.touch2, 1);
	_soundIDs[2]=_soundsPool.load(_context, R.raw.touchbutton, 1);
	_soundIDs[3]=_soundsPool.load(_context, R.raw.select, 1);
	_soundIDs[4]=_soundsPool.load(_context, R.raw.cancel, 1);
	_soundIDs[5]=_soundsPool.load(_context, R.raw.pants, 1);
	_soundIDs[6]=_soundsPool.load(_context, R.raw.pants2, 1);
	_soundIDs[7]=_soundsPool.load(_context, R.raw.fall, 1);
	_soundIDs[8]=_soundsPool.load(_context, R.raw.land, 1);
	_soundIDs[9]=_soundsPool.load(_context, R.raw.wobble, 1);
	_soundIDs[10]=_soundsPool.load(_context, R.raw.miss, 1);
	_soundIDs[11]=_soundsPool.load(_context, R.raw.stomp1, 1);
	_soundIDs[12]=_soundsPool.load(_context, R.raw.stomp2, 1);
	_soundIDs[13]=_soundsPool.load(_context, R.raw.star, 1);
	// Must match the number of loads above, since playSound uses it as its upper bound.
	_numSounds=14;
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	mootorResize(width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    	ApplicationInfo appInfo = null;

    	try {
	        // sourceDir is the path of the installed APK, passed to native init so it can read
	        // assets from it.
	        appInfo = _context.getPackageManager().getApplicationInfo("jallavo.mootor.trousertrouble", 0);
    	} catch (PackageManager.NameNotFoundException e) {	
    		e.printStackTrace();
	        // Without the APK path the engine cannot start, so the lookup failure aborts.
	        throw new RuntimeException("Unable to locate assets, aborting...");
    	}
        mootorInit(appInfo.sourceDir);
    }

    private boolean mTranslucentBackground;
    private float mAngle;
    private Context _context;

    private static SoundPool _soundsPool;
    private static int _soundIDs[];
    private static int _numSounds;
    
    private native void mootorInit(String apkFilePath);
    private native boolean mootorUpdate();
    private native void mootorResize(int x, int y);
}
