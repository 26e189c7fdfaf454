/*
 * Supplies an AdapterView with one row for each drawable resource id in images. Each row shows its
 * image in the image view of a row_image layout. getItem returns the id, boxed, and getItemId
 * returns the position.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.tortaza.mrpassword.R;

public class ImageAdapter extends BaseAdapter{
    public int[] images;
    public Context context;

    public ImageAdapter(int[] images, Context context){
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount(){
        return images.length;
    }

    @Override
    public Object getItem(int i){
        return images[i];
    }

    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup){

        // Only a null view is inflated, with no parent. A recycled view is reused, and the image
        // is set in either case so that a reused row shows the picture for its new position.
        if(view == null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.row_image, null);
        }

        ImageView imageView = view.findViewById(R.id.image);
        imageView.setImageResource(images[i]);

        return view;
    }
}
