/*
 * Groups the device's external images whose file path starts with the given prefix into categories
 * by width and height. Each category counts its photos, sums their sizes and keeps the date taken
 * of the first photo seen. Because rows are sorted newest first, that date is the most recent one.
 * Categories are looked up in a map using a fresh object built from width and height, so matching
 * depends on PhotoCategoryInfo equality. The list keeps categories in first-seen order, and errors
 * return whatever was gathered so far.
 */
package com.quabedor.myphone.manager;

import android.database.Cursor;
import android.provider.MediaStore;

import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.model.PhotoCategoryInfo;
import com.quabedor.myphone.util.App_Util;

import java.util.ArrayList;
import java.util.HashMap;

public class Aone_CameraContentManager {
    private static Throwable cachedThrowable;

    public static ArrayList<PhotoCategoryInfo> getAggregatedPhotoInfo(String photoFilePathFilter) {
        HashMap<PhotoCategoryInfo, PhotoCategoryInfo> map = new HashMap<>();
        String SIZE = MediaStore.Images.Media.SIZE;
        String DATE = MediaStore.Images.Media.DATE_TAKEN;
        String WIDTH = MediaStore.Images.ImageColumns.WIDTH;
        String HEIGHT = MediaStore.Images.ImageColumns.HEIGHT;
        String sortOrder = DATE + " DESC ";
        String selection = MediaStore.Images.Media.DATA + " LIKE ? ";
        // The prefix is used with LIKE, so any % or _ inside it also act as wildcards.
        String [] selectionArgs = new String [] {photoFilePathFilter + "%"};
        ArrayList<PhotoCategoryInfo> photoCategoryList = new ArrayList<>();
        try {
            Cursor cursor = My_Android_Application.getAppContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder);
            // An empty or missing result closes the cursor and returns an empty list.
            if (cursor == null || !cursor.moveToFirst()) {
                App_Util.closeCursor(cursor);
                return photoCategoryList;
            }
            int sizeIndex = cursor.getColumnIndex(SIZE);
            int dateIndex = cursor.getColumnIndex(DATE);
            int widthIndex = cursor.getColumnIndex(WIDTH);
            int heightIndex = cursor.getColumnIndex(HEIGHT);
            try {
                do {
                    int width = cursor.getInt(widthIndex);
                    int height = cursor.getInt(heightIndex);
                    int size = cursor.getInt(sizeIndex);
                    // For example, two 4000x3000 photos of 2 MB and 3 MB give one category with a
                    // count of 2 and a total of 5 MB.
                    PhotoCategoryInfo dummyObj = new PhotoCategoryInfo(width, height);
                    PhotoCategoryInfo matchingObj = map.get(dummyObj);
                    if (matchingObj == null) {
                        matchingObj = dummyObj;
                        // The date is set only when a category is created, so later, older photos
                        // in the same category do not overwrite it.
                        matchingObj.setLastPhotoTakenOn(cursor.getLong(dateIndex));
                        map.put(dummyObj, dummyObj);
                        photoCategoryList.add(dummyObj);
                    }
                    matchingObj.increasePhotoCount();
                    matchingObj.increaseTotalSize(size);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                // categories gathered before the failure are kept
            } catch (Throwable throwable) {
                // errors are swallowed as well
            } finally {
                // Runs whether the loop ends normally or through a swallowed error, so the cursor
                // is always closed once rows have been read.
                App_Util.closeCursor(cursor);
            }
            return photoCategoryList;
        } catch (Exception e) {
            e.printStackTrace();
            return photoCategoryList;
        }

    }

}
