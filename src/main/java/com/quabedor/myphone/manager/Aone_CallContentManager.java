/*
 * Opens the content URI string through the application-wide content resolver and decodes it into a
 * bitmap. The result is null when the stream cannot be opened or when decoding fails, and the
 * stream is closed once decoding is done.
 */
package com.quabedor.myphone.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quabedor.myphone.application.My_Android_Application;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Aone_CallContentManager {

    public static Bitmap getContactPhotoImage(String uri) {
        InputStream inputStream = null;
        try {
            inputStream = My_Android_Application.getAppContext().getContentResolver().openInputStream(Uri.parse(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Decoding must finish before the close below. A FileNotFoundException leaves inputStream
        // null, which skips both decoding and closing.
        Bitmap image = (inputStream == null) ? null : BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null)
                inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

}
