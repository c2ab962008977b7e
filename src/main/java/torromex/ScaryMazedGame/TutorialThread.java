package torromex.ScaryMazedGame;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

// The panel's drawing thread: draws each frame on the surface while running.
class TutorialThread extends Thread {
	private SurfaceHolder _surfaceHolder;
	private Panel _panel;
	private volatile boolean _run = false;

	public TutorialThread(SurfaceHolder surfaceHolder, Panel panel) {
		_surfaceHolder = surfaceHolder;
		_panel = panel;
	}

	public void setRunning(boolean run) {
		_run = run;
	}

	@Override
	public void run() {
		Canvas c;
		while (_run) {
			c = null;
			try {
				c = _surfaceHolder.lockCanvas(null);
				if (c == null)
					continue; // the surface is not ready: skip this frame
				synchronized (_surfaceHolder) {
					_panel.onDraw(c);
				}
			} finally {
				if (c != null) {
					_surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
