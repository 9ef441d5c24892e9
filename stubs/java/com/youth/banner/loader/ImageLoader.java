// Stand-in for the Banner 1.4 library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner item (path) into the ImageView the banner made for it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
