/*
 * Maps a small integer code to a Be Vietnam Pro font file, loads it from the fonts asset folder on
 * first use and keeps it in a map keyed by file name.
 */
package fonts;

import android.graphics.Typeface;

import java.util.HashMap;

import zenronor.fitness.workout.home.gym.planner.App;

public class FontCache {

    public static final FontCache INSTANCE = new FontCache();

    public final HashMap<String, Typeface> typefaces;

    public static FontCache getInstance() {
        return INSTANCE;
    }

    public FontCache() {
        typefaces = new HashMap<String, Typeface>();
    }

    public Typeface getTypeface(int typefaceNum) {
        String font = "";
        switch (typefaceNum) {
            case 1: font = "BeVietnamPro-Black.ttf"; break;
            case 2: font = "BeVietnamPro-ExtraBold.ttf"; break;
            case 3: font = "BeVietnamPro-Regular.ttf"; break;
            case 4: font = "BeVietnamPro-Medium.ttf"; break;
            case 5: font = "BeVietnamPro-BlackItalic.ttf"; break;
            // any other value falls back to the medium weight
            default: font = "BeVietnamPro-Medium.ttf"; break;
        }
        // Because the key is the file name, code 4 and every unknown code share one cached
        // Typeface.
        Typeface typeface = typefaces.get(font);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(App.Companion.getInstance().getResources().getAssets(), "fonts/" + font );
                typefaces.put(font, typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }
}
