// Stand-in for the uuch AdDialog library (AdInfo), written for this project.
package com.uuch.adlibrary.bean;

/** One advert: its image and the link and title that go with it. */
public class AdInfo {
    private String activityImg;
    /**
     * This stub keeps url and title with setters only, while the library's AdInfo also has getters
     * for them.
     */
    private String url;
    private String title;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
