/*
 * Callback for a click on a child view, given the group position, item data and child id.
 */
package com.dalravia.liabary.util;

public interface R_ItemChildClickCallBack<T> {
    void onClickCall(int groupPosition, T data, int childId);
}
