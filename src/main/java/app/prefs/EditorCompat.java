/*
 * Saves SharedPreferences edits with apply when the Editor class has that method, and falls back
 * to commit otherwise. The method is looked up once by reflection in the static initializer.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EditorCompat {

    public static final Method applyMethod;

    static {
        Method apply;
        try {
            apply = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            apply = null;
        }
        applyMethod = apply;
    }

    public static void applyOrCommit(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException e) {
            // Fallthrough
        } catch (IllegalAccessException e) {
            // Fallthrough
        } catch (InvocationTargetException e) {
            // Fallthrough
        }
        // Reached when apply is absent or its reflective call throws one of the caught exceptions,
        // so the edit is still written synchronously by commit.
        editor.commit();
    }
}
