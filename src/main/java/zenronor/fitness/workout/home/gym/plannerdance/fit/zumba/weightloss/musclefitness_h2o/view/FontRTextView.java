package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ruffian.library.widget.RTextView;

import fonts.FontCache;
import zenronor.fitness.workout.home.gym.planner.R;

/** A text view in the app's font: app:TextFont picks the weight (FontCache's codes 1-5), Medium by default. */
public class FontRTextView extends RTextView {
    public FontRTextView(Context context) {
        this(context, null);
    }

    public FontRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontRTextView);
        int font = array.getInt(R.styleable.FontRTextView_TextFont, 4);
        array.recycle();
        Typeface typeface = FontCache.getInstance().getTypeface(font);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
