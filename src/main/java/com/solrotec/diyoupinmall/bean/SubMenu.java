package com.solrotec.diyoupinmall.bean;

import java.io.Serializable;

/**
 * A third-level category. image is a path on the site host, starting with "/".
 */
public class SubMenu implements Serializable {
    private String name;
    private String image;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
