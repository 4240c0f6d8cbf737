/*
 * Runs after the long-press delay in ZoomTouchListener. It enters long press and reports the last
 * position only while the press is still in the down state.
 */
package com.talvidor.finance.gesture;

class LongPressRunnable implements Runnable {
	final ZoomTouchListener owner;
	LongPressRunnable(ZoomTouchListener owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		if(owner.state==ZoomTouchListener.STATE_DOWN){
			owner.state=ZoomTouchListener.STATE_LONG_PRESS;
			owner.notifyLongPress(owner.lastX,owner.lastY);
		}
	}
}
