package com.quabedor.myphone.model;

/**
 * One menu row: its text, icon and the item type that Home opens for it.
 */
public class DeviceSpecsItem {

    private String displayText;
    /**
     * This is a drawable resource id. It stays 0 when unset, which names no resource.
     */
    private int drawableId;
    /**
     * This is 0 until set.
     */
    private int itemType;

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
