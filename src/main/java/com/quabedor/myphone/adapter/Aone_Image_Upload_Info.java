/*
 * Holds an image's name and URL, plus an optional app URL, as public fields set through one of
 * three constructors and read back through getters.
 */
package com.quabedor.myphone.adapter;

public class Aone_Image_Upload_Info {
    public String imageName;
    public String imageURL;
    public String appURL;

    public Aone_Image_Upload_Info() {
    }

    /**
     * Leaves appURL null, so getAppURL returns null for objects built this way.
     */
    public Aone_Image_Upload_Info(String name, String url) {
        this.imageName = name;
        this.imageURL = url;
    }

    public Aone_Image_Upload_Info(String name, String url,String appUrl) {
        this.imageName = name;
        this.imageURL = url;
        this.appURL=appUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getAppURL() {
        return appURL;
    }

}
