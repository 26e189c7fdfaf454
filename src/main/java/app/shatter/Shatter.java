package app.shatter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A piece of a screen with its own layout, added to a container of its activity by
 * {@link ShatterHelper#add}.
 */
public abstract class Shatter {

    public Activity activity;
    public View rootView;

    public abstract int getLayoutId();

    public void bindViews(View rootView) {
    }

    public void initViews() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
