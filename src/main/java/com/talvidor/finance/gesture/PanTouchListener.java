/*
 * Detects one-finger gestures. A press held for the long-press delay starts a drag whose moves are
 * reported through the release listener. Moving horizontally past the slop first cancels the
 * gesture, and lifting before either one counts as a tap.
 */
package com.talvidor.finance.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pan手势   单个手指滑动
 */
public class PanTouchListener extends BaseGestureListener {
	public PanTouchListener(){
		longPressRunnable=new DragStartRunnable(this);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		int action=motionEvent.getActionMasked();
		final float x=motionEvent.getX();
		final float y=motionEvent.getY();
		switch (action){
			case MotionEvent.ACTION_DOWN:{
				lastX=x;
				downX=x;
				lastY=y;
				downY=y;
				// If no move, up or cancel removes it first, DragStartRunnable switches the state
				// to drag.
				handler.postDelayed(longPressRunnable, longPressDelay);
				state=STATE_DOWN;
				return true;
			}
			case MotionEvent.ACTION_MOVE:{ //在长按前和长按后都会执行
				lastX=x;
				lastY=y;
				if(state==STATE_DOWN){// 长按前移动过大  只是移动
					// Only horizontal movement is checked; a vertical move stays in the down state
					// and still ends in drag or tap.
					if (Math.abs(x-downX) > touchSlop) {
						state=STATE_IDLE;
						postTouchState(false);
						handler.removeCallbacks(longPressRunnable);
						// Returning false here gives up the rest of this touch sequence for this
						// view.
						return false;
					}
					return true;
				}
				else if(state==STATE_DRAG){
					notifyRelease(x,y);
					return true;
				}
				return false;
			}
			case MotionEvent.ACTION_UP:{      //在长按前和长按后都会执行
				int lastState=state;
				state=STATE_IDLE;
				postTouchState(false);
				handler.removeCallbacks(longPressRunnable);
				// A null release always comes first, and a tap follows only when neither drag nor
				// cancel happened.
				notifyRelease(null,null);
				if(lastState==STATE_DOWN){
					notifyTap(x,y);
				}
				return true;
			}
			case MotionEvent.ACTION_CANCEL:{
				state=STATE_IDLE;
				handler.removeCallbacks(longPressRunnable);
				notifyRelease(null,null);
				postTouchState(false);
				return true;
			}
		}
		return false;
	}
}
