/*
 * Wraps an optional image path and is read from and written to JSON as a bare string through its
 * nested TypeAdapter. Static helpers start Picasso requests from a possibly null ImageUri, so
 * callers never unwrap the path themselves.
 */
package com.ixrinor.shop.ui.partner.data.model;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.sylalor.app.common.util.Texts;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.io.Serializable;

@com.google.gson.annotations.JsonAdapter(ImageUri.JsonAdapter.class)
public class ImageUri implements Serializable {

    public class JsonAdapter extends TypeAdapter<ImageUri> {

        @Override
        public void write(JsonWriter out, ImageUri value) throws IOException {

            // A null ImageUri becomes JSON null; an ImageUri whose path is null goes through
            // out.value(null), which Gson's JsonWriter also writes as null.
            if (value == null) {
                out.nullValue();
                return;
            }

            out.value(getPath(value));
        }

        @Override
        public ImageUri read(JsonReader in) throws IOException {

            // JSON null yields a null reference rather than an ImageUri, while a string that the
            // constructor rejects yields an ImageUri with a null path.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            String path = in.nextString();
            return new ImageUri(path);
        }
    }


    private final String path;

    public ImageUri(@Nullable String path){

        // When Texts.isTrimmedEmpty accepts the input, path is stored as null, so getPath, the
        // load helpers and toString all see no path.
        if (Texts.isTrimmedEmpty(path)){
            this.path = null;
        }
        else {
            this.path = path;
        }
    }

    public static String getPath(@Nullable ImageUri imageUri){
        return imageUri == null ? null : imageUri.path;
    }


    public static RequestCreator load(Picasso picasso, @Nullable ImageUri imageUri){

        return picasso.load(getPath(imageUri));
    }

    public static RequestCreator load(Context context, @Nullable ImageUri imageUri){

        return Picasso.with(context).load(getPath(imageUri));
    }

    public static RequestCreator load(Context context, @RawRes @DrawableRes int rawResId){

        return Picasso.with(context).load(rawResId);
    }


    public static  RequestCreator loadWithScreenWidth(Context context, @Nullable ImageUri imageUri, int paddingLeftAndRight){

        final Resources resources = context.getResources();
        // Padding is subtracted on both sides: a 1080 pixel wide screen with padding 16 gives 1080
        // - 32 = 1048. Padding above half the screen width makes the result negative.
        final int targetWidth = resources.getDisplayMetrics().widthPixels - paddingLeftAndRight * 2;

        // Height 0 lets Picasso keep the aspect ratio for the given width.
        return load(context, imageUri).resize(targetWidth, 0);
    }

    @Override
    public String toString() {

        final StringBuilder builder = new StringBuilder();

        builder.append("ImageUri");

        builder.append("{");

        builder.append("path=");

        builder.append("'").append(path).append("'");

        builder.append("}");

        return builder.toString();
    }
}
