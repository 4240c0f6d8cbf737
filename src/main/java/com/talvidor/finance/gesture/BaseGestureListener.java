/*
 * Base for the chart touch detectors. It holds the gesture state constants, the press and last
 * positions, and the pending long-press runnable that subclasses and the runnables in this package
 * change directly. Each notify method calls its listener only when one is set, and zoom ratios are
 * clamped before delivery. Delayed work runs on a main-looper handler, and TouchStateEvent objects
 * go out on the default EventBus so other code can tell when a gesture holds the chart.
 */
package com.talvidor.finance.gesture;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;

import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.SystemUtils;

public abstract class BaseGestureListener implements View.OnTouchListener {
	/**
	 * Bounds for the zoom ratio passed to listeners, so one event changes the scale by at most 10
	 * percent.
	 */
	private static final float ZOOM_MIN = 0.9f;
	private static final float ZOOM_MAX = 1.1f;
	//空闲状态
	protected static final int STATE_IDLE = 0;
	//普通手指按下状态
	protected static final int STATE_DOWN = 1;
	//长按状态
	protected static final int STATE_LONG_PRESS = 2;
	//拖动状态
	protected static final int STATE_DRAG = 3;
	//平移状态
	protected static final int STATE_PAN = 4;
	//缩放准备状态
	protected static final int STATE_ZOOM_START = 5;
	//缩放状态
	protected static final int STATE_ZOOM = 6;
	public enum ZoomAxis {
		ZOOM_AXIS_X, ZOOM_AXIS_Y, ZOOM_AXIS_XY;
		
		public boolean isXAxis(){
			return this == ZOOM_AXIS_X;
		}
		
		public boolean isYAxis(){
			return this == ZOOM_AXIS_Y;
		}
		
		public boolean isXYAxis(){
			return this == ZOOM_AXIS_XY;
		}
	}
	
	/**
	 * Subclasses post this with active true when a pan, drag or zoom takes over, and with active
	 * false on release or cancel.
	 */
	public static class TouchStateEvent{
		public final boolean active;
		
		public TouchStateEvent(boolean active){
			this.active=active;
		}
	}
	
	protected final int touchSlop;
	protected float downX,downY;
	protected int state;
	protected Runnable longPressRunnable;
	protected TapListener tapListener;
	protected LongPressListener longPressListener;
	protected ReleaseListener releaseListener;
	protected DragEndListener dragEndListener;
	protected PanListener panListener;
	protected ZoomListener zoomListener;
	/**
	 * Posts to the main looper, so the long-press runnable runs on the UI thread, in order with
	 * touch events.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper());
	protected float lastX;
	protected float lastY;
	/**
	 * Delay in milliseconds between the press and the long-press runnable.
	 */
	protected long longPressDelay=600;
	
	public BaseGestureListener(){
		ViewConfiguration conf=ViewConfiguration.get(SystemUtils.getContext());
		// Uses twice the platform's scaled touch slop, so a press must move further before it
		// counts as a pan.
		touchSlop=conf.getScaledTouchSlop()*2;
		state=STATE_IDLE;
	}
	
	public void setTapListener(TapListener tapListener) {
		this.tapListener = tapListener;
	}

	public void setLongPressListener(LongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	public void setReleaseListener(ReleaseListener releaseListener) {
		this.releaseListener = releaseListener;
	}

	public void setDragEndListener(DragEndListener dragEndListener) {
		this.dragEndListener = dragEndListener;
	}

	public void setPanListener(PanListener panListener) {
		this.panListener = panListener;
	}

	public void setZoomListener(ZoomListener zoomListener) {
		this.zoomListener = zoomListener;
	}

	protected void notifyTap(Float x,Float y){
		if(tapListener!=null)
			tapListener.onTap(x,y);
	}
	
	protected void notifyLongPress(Float x,Float y){
		if(longPressListener!=null)
			longPressListener.onLongPress(x,y);
	}

	protected void notifyRelease(Float x,Float y){
		if(releaseListener!=null)
			releaseListener.onRelease(x,y);
	}

	protected void notifyDragEnd(){
		if(dragEndListener!=null)
			dragEndListener.onDragEnd();
	}

	/**
	 * The offsets are the change since the previous touch event, not since the press.
	 */
	protected void notifyPan(Float offsetX, Float offsetY) {
		if(panListener!=null)
			panListener.onPan(offsetX,offsetY);
	}

	/**
	 * The ratio is clamped to ZOOM_MIN..ZOOM_MAX; for example, 1.25 arrives as 1.1 and 0.5 arrives
	 * as 0.9.
	 */
	protected void notifyZoom(ZoomAxis axis,Float scaleRatio, Float centerX, Float centerY) {
		if(zoomListener!=null)
			zoomListener.onZoom(axis,NumberUtils.clampFloat(scaleRatio,ZOOM_MIN,ZOOM_MAX),centerX,centerY);
	}
	
	protected void postTouchState(boolean active){
		org.greenrobot.eventbus.EventBus.getDefault().post(new TouchStateEvent(active));
	}

	public interface TapListener {
		void onTap(Float x, Float y);
	}

	public interface LongPressListener {
		void onLongPress(Float x, Float y);
	}

	/**
	 * Gets the finger position while dragging, and null, null when the finger lifts or the gesture
	 * is cancelled.
	 */
	public interface ReleaseListener {
		void onRelease(Float x, Float y);
	}

	public interface DragEndListener {
		void onDragEnd();
	}

	public interface PanListener {
		void onPan(Float offsetX, Float offsetY);
	}

	public interface ZoomListener {
		void onZoom(ZoomAxis axis,Float scaleRatio, Float centerX, Float centerY);
	}
}
