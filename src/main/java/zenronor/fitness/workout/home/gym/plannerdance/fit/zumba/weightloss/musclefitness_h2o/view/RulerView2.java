package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * A horizontal weight ruler from mRangeStart to mRangeEnd in mScale steps. Dragging it moves the
 * value under the centre mark; values are rounded to the step (70.5, not 70.50001).
 */
public class RulerView2 extends View {
    public int mRangeStart = 30;
    public int mRangeEnd = 200;
    public float mScale = 0.1f;

    private final float stepWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value = mRangeStart;
    private float downX;
    private float downValue;
    private boolean dragging;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        /** A new drag has started. */
        void onValueChangeStart();

        void onValueChange(float value);
    }

    public RulerView2(Context context) {
        this(context, null);
    }

    public RulerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        stepWidth = 8 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Takes a new range or step: the value is kept to them and the ruler drawn again. */
    public void refresh() {
        value = snap(value);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /** Moves the ruler to a value; like a scroll that settles, the listener hears of it once the view is attached. */
    public void setValue(float newValue) {
        value = snap(newValue);
        invalidate();
        post(this::notifyValue);
    }

    private void notifyValue() {
        if (listener != null) {
            listener.onValueChange(value);
        }
    }

    private float snap(float raw) {
        float clamped = Math.max(mRangeStart, Math.min(mRangeEnd, raw));
        return valueAt(Math.round((clamped - mRangeStart) / mScale)).floatValue();
    }

    /** The exact value of the given tick, counted from mRangeStart. */
    private BigDecimal valueAt(long step) {
        return new BigDecimal(Float.toString(mScale)).multiply(BigDecimal.valueOf(step))
                .add(BigDecimal.valueOf(mRangeStart));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && dx != 0) {
                    dragging = true;
                    if (listener != null) {
                        listener.onValueChangeStart();
                    }
                }
                float moved = snap(downValue - dx / stepWidth * mScale);
                if (moved != value) {
                    value = moved;
                    invalidate();
                    notifyValue();
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float centerX = getWidth() / 2f;
        long first = Math.round((value - mRangeStart) / mScale) - (long) (centerX / stepWidth) - 1;
        long last = Math.round((mRangeEnd - mRangeStart) / mScale);
        paint.setColor(Color.parseColor("#999999"));
        paint.setStrokeWidth(density);
        for (long step = Math.max(0, first); step <= last; step++) {
            BigDecimal tick = valueAt(step);
            float x = centerX + (tick.floatValue() - value) / mScale * stepWidth;
            if (x > getWidth()) {
                break;
            }
            boolean major = step % 10 == 0;
            canvas.drawLine(x, 0, x, (major ? 24 : 12) * density, paint);
            if (major) {
                canvas.drawText(tick.stripTrailingZeros().toPlainString(), x, 40 * density, paint);
            }
        }
        paint.setColor(Color.parseColor("#FFD200"));
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(centerX, 0, centerX, 32 * density, paint);
    }
}
