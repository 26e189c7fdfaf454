/*
 * Maps a theme index to a style resource and reads attribute values from a context's current
 * theme. The shared instance holds the selected index.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import cn.tortaza.mrpassword.R;

public class ThemeManager {

    public int themeIndex;

    public static ThemeManager instance = new ThemeManager();

    /**
     * Resolves attr against the context's theme, following references, and returns the raw data
     * field, for example a packed color.
     */
    public static int resolveThemeAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Indexes 0 to 8 map in order to the nine styles. Any other index, such as 9 or -1, falls to
     * the default case and returns 0, which names no style.
     */
    public static int getThemeStyle(int index) {
        int appStyle = 0;
        switch (index) {
            case 0:
                appStyle = R.style.AppTheme_Default;
                break;
            case 1:
                appStyle = R.style.AppTheme_MrPassword;
                break;
            case 2:
                appStyle = R.style.AppTheme_SpringGarden;
                break;
            case 3:
                appStyle = R.style.AppTheme_SummerSplash;
                break;
            case 4:
                appStyle = R.style.AppTheme_LostYourTime;
                break;
            case 5:
                appStyle = R.style.AppTheme_WinterChill;
                break;
            case 6:
                appStyle = R.style.AppTheme_Black;
                break;
            case 7:
                appStyle = R.style.AppTheme_ObsidianClear;
                break;
            case 8:
                appStyle = R.style.AppTheme_ObsidianDark;
                break;
            default:
                break;
        }
        return appStyle;
    }
}
