/*
 * Static helpers that build a Picasso request for a URL with one transformation and send it either
 * to a view or to a Target.
 */
package com.valvidor.lib.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

/**
 * Loads channel images through Picasso.
 */
public final class ImageLoader {

    public static void load(Context context, ImageView view, String url, boolean fade, Transformation transformation) {
        RequestCreator request = Picasso.with(context).load(url).transform(transformation);
        // Picasso fades images in by default; fade set to false turns that off for views.
        if (!fade) {
            request.noFade();
        }
        request.into(view);
    }

    public static void load(Context context, Target target, String url, Transformation transformation) {
        // The Target form has no fade option, because targets receive bitmaps and draw nothing
        // themselves.
        Picasso.with(context).load(url).transform(transformation).into(target);
    }
}
