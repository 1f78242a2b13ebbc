/*
 * Full-screen GL view that owns the renderer and forwards finger positions to the native engine.
 */
package jallavo.mootor.trousertrouble;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

	class TouchSurfaceView extends GLSurfaceView {

	public TouchSurfaceView(Context context) {
		super(context);
		_renderer = new RenderWrapper(false, getContext());	
		setRenderer(_renderer);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Down and move are treated alike and send the truncated pixel position plus touch size;
	    // up sends only the position, and other actions are not forwarded.
	    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
	    	mootorTouchMove((int)event.getX(), (int)event.getY(), event.getSize());
	    }else if(event.getAction() == MotionEvent.ACTION_UP){
	    	mootorTouchUp((int)event.getX(), (int)event.getY());
	    }
		Log.i("stuff ", String.valueOf(event.getSize()));
		Log.i("history", String.valueOf(event.getHistorySize()));
		// Returning true consumes every event, so the gesture's later events keep arriving.
		return true;
	}

	private native void mootorTouchMove(int x, int y, float size);
	private native void mootorTouchUp(int x, int y);
	private RenderWrapper _renderer;
}
