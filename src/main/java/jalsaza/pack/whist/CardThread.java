package jalsaza.pack.whist;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall") class CardThread extends Thread
{ private volatile boolean _run = false;

	Singletone s = Singletone.getClientInstance();

	private Panel _panel;

	public CardThread(Panel panel) {
        _panel = panel;
	}

	public void setRunning (boolean run)
	{
		_run = run;
	}
	
    public boolean isRunning() 
    {
    	return _run;
    }
    public SurfaceHolder getSurfaceHolder()
    {
		return _panel.getHolder();
	}
    @Override
    public void run() {
        // Loops until setRunning(false); each pass locks the canvas, updates and draws on it unless
        // paused, then posts.
        while (_run) {
            Canvas c = null;
            try {
                // lockCanvas can return null when the surface is not ready; the finally block only
                // posts a canvas that was actually locked.
                c = _panel.getHolder().lockCanvas(null);
                // Holding the holder's lock keeps updates and drawing from overlapping with other
                // code that locks the same holder.
                synchronized (_panel.getHolder()) {
                	try{
                		// skip updating and drawing while the game is paused or there is no canvas
                		if (!s.gamePaused && c != null) {
                			_panel.updatePhysics();
                			_panel.onDraw(c);
                		}
                	}
                	catch(Exception e)
                    {	
                		Log.e("CardThread", "a frame failed", e);
                		}
                }//synchronized
            }
            finally 
            {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the Surface in an
                // inconsistent state
                if (c != null) {
                    _panel.getHolder().unlockCanvasAndPost(c);
                }
            }
        }
    }

}
