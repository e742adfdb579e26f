// Stand-in bean for an available app update, read by UpdateManagerListener.getAppBeanFromString.
package com.pgyersdk.javabean;

public class AppBean {

    /**
     * The library's bean also holds version fields.
     */
    private String downloadURL;
    private String releaseNote;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }
}
