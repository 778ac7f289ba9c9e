// Stand-in for com.a.a.b.d_2, the ProGuard-renamed form of Universal Image Loader's ImageLoader. Hands on to the
// served Universal Image Loader 1.9.5.
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    /** The loader (ImageLoader.getInstance()). */
    public static d_2 a() {
        return INSTANCE;
    }

    /** Shows the image at uri in the view (ImageLoader.displayImage). */
    public void a(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
