package com.quabedor.myphone.model;

/**
 * The photos of one width x height: how many there are, their total size and the newest date.
 * Two categories are equal when width and height are; they are ordered by photo count.
 */
public class PhotoCategoryInfo implements Comparable<PhotoCategoryInfo> {

    private final int photoWidth;
    private final int photoHeight;
    /**
     * A set overwrites the date, and nothing here keeps the later one.
     */
    private long lastPhotoTakenOn;
    private int countOfPhotos;
    private long totalSize;

    public PhotoCategoryInfo(int width, int height) {
        this.photoWidth = width;
        this.photoHeight = height;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setLastPhotoTakenOn(long lastPhotoTakenOn) {
        this.lastPhotoTakenOn = lastPhotoTakenOn;
    }

    public int getCountOfPhotos() {
        return countOfPhotos;
    }

    public void increasePhotoCount() {
        countOfPhotos++;
    }

    /**
     * A single photo's size is an int, and the running sum is a long.
     */
    public void increaseTotalSize(int size) {
        totalSize += size;
    }

    public float getResolutionInPixels() {
        return (float) photoWidth * photoHeight;
    }

    public float getResolutionInMegaPixels() {
        return getResolutionInPixels() / 1000000f;
    }

    public String getResolutionInWidthAndHeight() {
        return photoWidth + "x" + photoHeight;
    }

    /**
     * Average file size in bytes; 0 when the category holds no photo.
     */
    public long getAverageSizePhoto() {
        // This uses integer division, so 3 photos of 10 bytes in total give 3.
        return countOfPhotos == 0 ? 0 : totalSize / countOfPhotos;
    }

    @Override
    public int compareTo(PhotoCategoryInfo other) {
        // Sorting puts the fewest photos first. This does not match equals: different sizes with
        // equal counts compare as 0.
        return Integer.compare(countOfPhotos, other.countOfPhotos);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhotoCategoryInfo)) {
            return false;
        }
        PhotoCategoryInfo other = (PhotoCategoryInfo) o;
        return photoWidth == other.photoWidth && photoHeight == other.photoHeight;
    }

    @Override
    public int hashCode() {
        // This hashes the same fields as equals. For example, 1920x1080 gives 31*1920+1080 =
        // 60600.
        return 31 * photoWidth + photoHeight;
    }
}
