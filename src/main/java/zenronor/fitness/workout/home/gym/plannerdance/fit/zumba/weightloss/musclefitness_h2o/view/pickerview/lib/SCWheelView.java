package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view.pickerview.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import picker.Range;
import zenronor.fitness.workout.home.gym.planner.R;

/**
 * A vertical wheel over a Range: the selected item sits in the middle between two dividers. A drag
 * moves the items; on release the wheel settles on the nearest one and tells its listener.
 */
public class SCWheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Range adapter;
    private int currentItem;
    private boolean cyclic;
    private float lineSpacingMultiplier;
    private float textSize;
    private float textScale;
    private int textColorCenter;
    private int textColorOut;
    private int dividerColor;
    private int gravity;
    private String label = "";
    private float downY;
    private float offsetY;
    private OnItemSelectedListener listener;

    public SCWheelView(Context context) {
        this(context, null);
    }

    public SCWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pickerview);
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textSize = array.getDimension(R.styleable.pickerview_pickerview_textSize, defaultSize);
        gravity = array.getInt(R.styleable.pickerview_pickerview_gravity, Gravity.CENTER);
        lineSpacingMultiplier = array.getFloat(R.styleable.pickerview_pickerview_lineSpacingMultiplier, 2f);
        textColorCenter = array.getColor(R.styleable.pickerview_pickerview_textColorCenter, 0xFF333333);
        textColorOut = array.getColor(R.styleable.pickerview_pickerview_textColorOut, 0xFFAAAAAA);
        dividerColor = array.getColor(R.styleable.pickerview_pickerview_dividerColor, 0xFFEEEEEE);
        textScale = array.getFloat(R.styleable.pickerview_pickerview_textScale, 0.8f);
        array.recycle();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setAdapter(Range adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public Range getAdapter() {
        return adapter;
    }

    /** Selects an item, kept inside the range, without telling the listener. */
    public void setCurrentItem(int index) {
        int size = adapter == null ? 0 : adapter.size();
        currentItem = size == 0 ? 0 : Math.max(0, Math.min(index, size - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        invalidate();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    /** The index an item that is delta places from the current one has, or -1 past an end. */
    private int indexAt(int delta) {
        int size = adapter == null ? 0 : adapter.size();
        if (size == 0) {
            return -1;
        }
        int index = currentItem + delta;
        if (cyclic) {
            return ((index % size) + size) % size;
        }
        return index < 0 || index >= size ? -1 : index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                offsetY = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(-offsetY / itemHeight());
                offsetY = 0;
                int size = adapter == null ? 0 : adapter.size();
                int target = cyclic ? indexAt(steps) : Math.max(0, Math.min(currentItem + steps, size - 1));
                if (size > 0 && target != currentItem) {
                    currentItem = target;
                    if (listener != null) {
                        listener.onItemSelected(currentItem);
                    }
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int delta = -half; delta <= half; delta++) {
            int index = indexAt(delta);
            if (index < 0) {
                continue;
            }
            float y = centerY + delta * itemHeight + offsetY;
            boolean centered = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(centered ? textColorCenter : textColorOut);
            paint.setTextSize(centered ? textSize : textSize * textScale);
            String text = adapter.getItem(index) + label;
            float width = paint.measureText(text);
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? getWidth() - width : (getWidth() - width) / 2f;
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
