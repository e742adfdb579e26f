// Stand-in for the BRVAH 2.x adapter library: an item that picks its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
