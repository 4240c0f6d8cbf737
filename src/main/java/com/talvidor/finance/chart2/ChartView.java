/*
 * Shows a BaseChart model inside an Android view. The view gives the model its drawing bounds
 * inside the padding, asks it to draw with one shared anti-aliased Paint, and passes touches to
 * the model's touch listener when it has one. setModel detaches the old model's container,
 * attaches the new one, then recomputes bounds and invalidates; onSizeChanged recomputes the
 * bounds after a resize.
 */
package com.talvidor.finance.chart2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.talvidor.finance.chart.base.BaseChart;

public class ChartView extends View {
	private Paint paint = new Paint();
	private BaseChart model;

	public ChartView(Context context) {
		this(context, null);
	}

	public ChartView(Context context, BaseChart model) {
		super(context);
		setWillNotDraw(false);
		this.setModel(model, false);

		// Uses a software layer, so the model always draws onto a software-backed canvas.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		paint.setAntiAlias(true);

	}

	public void setModel(BaseChart model, boolean forceSet) {
		// Passing forceSet as true re-attaches the same model, recomputes its bounds and redraws
		// it.
		if (this.model != model || forceSet) {
			if (this.model != null) {
				this.model.setContainer((ChartView) null);
			}

			this.model = model;
			if (this.model != null) {
				this.model.setContainer(this);
				this.updateBounds();
			}

			this.redraw();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (this.model != null) {
			try {
				this.updateBounds();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void updateBounds() {
		// The right and bottom bounds are the view size minus padding; for example, width 400 with
		// right padding 10 gives a right bound of 390.
		this.model.setBounds(this.getPaddingLeft(), this.getPaddingTop(), this.getWidth() - this.getPaddingRight(), this.getHeight() - this.getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.model != null) {
			this.model.draw(canvas, paint);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret;
        if (this.model == null) {
            ret = super.onTouchEvent(event);
        } else {
            // When the model has a listener, the view returns that listener's result and skips its
            // own handling.
            OnTouchListener lis = this.model.getTouchListener();
            if (lis == null) {
            	ret = super.onTouchEvent(event);
            } else {
                ret = lis.onTouch(this, event);
            }
        }

        return ret;
    }

	public void redraw() {
		this.invalidate();
	}

}
