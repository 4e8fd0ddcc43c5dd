package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import zenronor.fitness.workout.home.gym.planner.R;

/** A FrameLayout clipped to rounded corners: df_corner_radius, or its own top and bottom radii. */
public class CornerFrameLayout extends FrameLayout {
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF bounds = new RectF();

    public CornerFrameLayout(Context context) {
        this(context, null);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CornerLayout);
        float radius = array.getDimension(R.styleable.CornerLayout_df_corner_radius, 0f);
        float top = array.getDimension(R.styleable.CornerLayout_df_corner_radius_top, radius);
        float bottom = array.getDimension(R.styleable.CornerLayout_df_corner_radius_bottom, radius);
        array.recycle();
        for (int i = 0; i < 4; i++) {
            radii[i] = top;
            radii[i + 4] = bottom;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
