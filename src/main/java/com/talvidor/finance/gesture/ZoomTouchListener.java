/*
 * Detects chart gestures with one and two fingers. A press that moves horizontally past the slop
 * pans, a press held for the long-press delay becomes a drag reported through the release
 * listener, and a second finger added while down or panning starts a zoom. Coordinates come from
 * pointer index 0, plus index 1 while zooming. lastX/lastY and lastSecondX/lastSecondY keep the
 * previous positions that pan offsets and zoom ratios are measured from. Up and cancel both return
 * the state to idle and send a null release.
 */
package com.talvidor.finance.gesture;

import android.view.MotionEvent;
import android.view.View;

public class ZoomTouchListener extends BaseGestureListener {
	/**
	 * Previous position of pointer index 1, the base for the zoom spacing and second-finger
	 * movement.
	 */
	private float lastSecondX;
	private float lastSecondY;

	public ZoomTouchListener(){
		longPressRunnable=new LongPressRunnable(this);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		final int action=motionEvent.getActionMasked();
		// Always pointer index 0, so pan and drag follow the first finger that is still down.
		final float x=motionEvent.getX(0);
		final float y=motionEvent.getY(0);
		switch (action){
			case MotionEvent.ACTION_DOWN:{
				lastX=x;
				downX=x;
				lastY=y;
				downY=y;
				handler.postDelayed(longPressRunnable, longPressDelay);
				state=STATE_DOWN;
				return true;
			}

			case MotionEvent.ACTION_MOVE:{
				switch (state){
					case STATE_DOWN:{
						final float dx=Math.abs(x-downX);
						final float dy=y-downY;
						// Only horizontal travel past the slop starts a pan; that also cancels the
						// pending long press.
						if(dx>touchSlop){
							state=STATE_PAN;
							handler.removeCallbacks(longPressRunnable);
							postTouchState(true);
							notifyPan(x-lastX,y-lastY);
						}
						break;
					}
					// The long press has already been reported, so the first move after it turns
					// into drag and starts sending positions.
					case STATE_LONG_PRESS:{
						postTouchState(true);
						state=STATE_DRAG;
						notifyRelease(x,y);
						break;
					}
					case STATE_PAN:{
						notifyPan(x-lastX,y-lastY);
						break;
					}
					case STATE_DRAG:{
						notifyRelease(x,y);
						break;
					}
					// The first zoom move uses the same axis and ratio calculation as the zoom
					// state, then switches to that state.
					case STATE_ZOOM_START:{
						state=STATE_ZOOM;
						float x2=motionEvent.getX(1);
						float y2=motionEvent.getY(1);
						final float centerX=(x+x2)/2;
						final float centerY=(y+y2)/2;

						float nowDeltaX = Math.abs(x - x2);//当前手指间x距离
						float nowDeltaY = Math.abs(y - y2);//当前手指间y距离
						float oldDeltaX = Math.abs(lastX - lastSecondX);//上次手指间x距离
						float oldDeltaY = Math.abs(lastY - lastSecondY);//上次手指间y距离
						BaseGestureListener.ZoomAxis zoomAxis;
						final float finalRate;
						float moveY = Math.abs(y - lastY);
						float secondMoveY = Math.abs(y2 - lastSecondY);
						float moveX = Math.abs(x - lastX);
						float secondMoveX = Math.abs(x2 - lastSecondX);
						// The slope compares vertical to horizontal movement for each finger. A
						// horizontal move of 0 gives Infinity, or NaN when the vertical move is
						// also 0; NaN fails both tests and falls through to XY.
						float slope = moveY / moveX;//手指y、x移动距离比
						float secondSlope = secondMoveY / secondMoveX;
						// Example: the first finger moves 20 px in x and 2 px in y (slope 0.1),
						// and the second moves 10 and 1 (slope 0.1). That gives X-axis zoom, with
						// the ratio being the new x spacing over the old one, such as 220/200 =
						// 1.1.
						if (slope <= 0.25F && secondSlope <= 0.25F) {
							zoomAxis = BaseGestureListener.ZoomAxis.ZOOM_AXIS_X;
							finalRate = nowDeltaX / oldDeltaX;
						} else if (slope > 3.73F && secondSlope >= 3.73F) {
							zoomAxis = BaseGestureListener.ZoomAxis.ZOOM_AXIS_Y;
							finalRate = nowDeltaY / oldDeltaY;
						} else {
							zoomAxis = BaseGestureListener.ZoomAxis.ZOOM_AXIS_XY;
							// For mixed movement, the ratio uses whichever axis the first finger
							// moved further along.
							if (Math.abs(x - lastX) >= Math.abs(y - lastY)) {
								finalRate = nowDeltaX / oldDeltaX;
							} else {
								finalRate = nowDeltaY / oldDeltaY;
							}

						}
						// The ratio can be Infinity or NaN when the old spacing is 0; notifyZoom
						// clamps it before delivery.
						notifyZoom(zoomAxis, finalRate, centerX, centerY);
						// The second-finger base is updated here, and the first-finger base is
						// updated after the switch, so both hold this event for the next ratio.
						lastSecondX=x2;
						lastSecondY=y2;

						break;
					}
					case STATE_ZOOM:{
						float x2=motionEvent.getX(1);
						float y2=motionEvent.getY(1);
						final float centerX=(x+x2)/2;
						final float centerY=(y+y2)/2;

						float nowDeltaX = Math.abs(x - x2);//当前手指间x距离
						float nowDeltaY = Math.abs(y - y2);//当前手指间y距离
						float oldDeltaX = Math.abs(lastX - lastSecondX);//上次手指间x距离
						float oldDeltaY = Math.abs(lastY - lastSecondY);//上次手指间y距离
						BaseGestureListener.ZoomAxis zoomAxis;
						final float finalRate;
						float moveY = Math.abs(y - lastY);
						float secondMoveY = Math.abs(y2 - lastSecondY);
						float moveX = Math.abs(x - lastX);
						float secondMoveX = Math.abs(x2 - lastSecondX);
						float slope = moveY / moveX;//手指y、x移动距离比
						float secondSlope = secondMoveY / secondMoveX;
						if (slope <= 0.25F && secondSlope <= 0.25F) {
							zoomAxis = BaseGestureListener.ZoomAxis.ZOOM_AXIS_X;
							finalRate = nowDeltaX / oldDeltaX;
						} else if (slope > 3.73 && secondSlope >= 3.73) {
							zoomAxis = BaseGestureListener.ZoomAxis.ZOOM_AXIS_Y;
							finalRate = nowDeltaY / oldDeltaY;
						} else {
							zoomAxis = BaseGestureListener.ZoomAxis.ZOOM_AXIS_XY;
							if (Math.abs(x - lastX) >= Math.abs(y - lastY)) {
								finalRate = nowDeltaX / oldDeltaX;
							} else {
								finalRate = nowDeltaY / oldDeltaY;
							}

						}
						notifyZoom(zoomAxis, finalRate, centerX, centerY);
						lastSecondX=x2;
						lastSecondY=y2;

						break;
					}
				}

				// Updated after every move, so pan offsets and zoom spacing are always relative to
				// the previous event.
				lastX=x;
				lastY=y;
				return true;
			}
			case MotionEvent.ACTION_POINTER_DOWN:{
				if(motionEvent.getPointerCount()==2){
					// A second finger starts a zoom only from down or pan; in other states it just
					// resets the base positions.
					if(state==STATE_DOWN || state==STATE_PAN){
						state=STATE_ZOOM_START;
						postTouchState(true);
					}
					lastX=x;
					lastY=y;
					lastSecondX=motionEvent.getX(1);
					lastSecondY=motionEvent.getY(1);
				}
				return true;
			}

			case MotionEvent.ACTION_POINTER_UP:{
				switch (state){
					// Lifting one finger before any zoom move goes back to down, so tap or long
					// press is still possible.
					case STATE_ZOOM_START:{
						state=STATE_DOWN;
						break;
					}
					// Ending a zoom continues as a pan with the remaining finger and tells the
					// drag-end listener.
					case STATE_ZOOM:{
						state=STATE_PAN;
						notifyDragEnd();
						break;
					}
				}
				// The pointer count still includes the finger being lifted, so 2 means one finger
				// remains. If index 0 lifts, index 1 becomes the new first-finger base.
				if(motionEvent.getPointerCount()==2){
					int index= motionEvent.getActionIndex();
					if(index==0){
						lastX=motionEvent.getX(1);
						lastY=motionEvent.getY(1);
						lastSecondX=x;
						lastSecondY=y;
					}else{
						lastX=x;
						lastY=y;
						lastSecondX=motionEvent.getX(1);
						lastSecondY=motionEvent.getY(1);
					}
				}
				return true;
			}

			case MotionEvent.ACTION_UP:{
				// The null release and the inactive event are sent before the state is read, so
				// both happen for every gesture.
				notifyRelease(null,null);
				postTouchState(false);
				int lastState=state;
				state=STATE_IDLE;
				handler.removeCallbacks(longPressRunnable);
				switch (lastState){
					case STATE_DOWN:{  //单击
						// Only a press that never moved past the slop, long-pressed or zoomed
						// reaches this case and counts as a tap.
						notifyTap(x,y);
						break;
					}
					case STATE_PAN:{
						// Only ending a pan reports drag end here; ending a drag or a long press
						// does not.
						notifyDragEnd();
						break;
					}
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
