/*
 * Small static helpers for joining strings, verbose logging and a linear value mapping.
 */
package app.util;

import android.util.Log;

import androidx.fragment.app.Fragment;

public class StringUtils {

    /**
     * Shifts x by xMin, scales the result, then offsets it by omin. For example, x=5, xMin=0,
     * scale=2 and omin=10 give 20.
     */
    public static float mapRange(float x, float xMin, float scale, float omin){
        return (x - xMin) * scale + omin;
    }

    /**
     * The fragment is joined through its string form, so a null fragment appears as the text
     * "null".
     */
    public static String concatWithFragment(String stringBefore, Fragment fragment, String stringAfter){
        return stringBefore + fragment + stringAfter;
    }
    
    public static String concat(String x, String y){
        return x + y;
    }

    public static String concatThree(String x, String y, String z){
        return x + y + z;
    }

    public static StringBuffer newStringBuffer(String string) {
        return new StringBuffer()
                .append(string);
    }

    public static StringBuilder newStringBuilder(String string) {
        return new StringBuilder()
                .append(string);
    }

    /**
     * Logs info followed directly by the fragment's string form at verbose level under labelTag,
     * with no separator between them.
     */
    public static void logVerbose(String info, Fragment fragmentInfo, String labelTag) {
        Log.v(labelTag,
                new StringBuilder()
                .append(info)
                .append(fragmentInfo).toString());
    }
}
