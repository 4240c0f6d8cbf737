/*
 * Runs once the long press has gone off in PanTouchListener: it marks the chart as touched, enters
 * drag and reports the last position.
 */
package com.talvidor.finance.gesture;

class DragStartRunnable implements Runnable {
	final PanTouchListener owner;
	
	DragStartRunnable(PanTouchListener owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		owner.postTouchState(true);
		owner.state=PanTouchListener.STATE_DRAG;
		owner.notifyRelease(owner.lastX,owner.lastY);
	}
}
