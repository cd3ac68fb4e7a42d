/*
 * Orders InstalledApplicationInfo objects by application name using locale-aware collation. The
 * direction is fixed at construction, and descending order swaps the operands.
 */
package com.quabedor.myphone.util;

import com.quabedor.myphone.model.InstalledApplicationInfo;

import java.text.Collator;
import java.util.Comparator;

public class App_Name_Comparator implements Comparator<InstalledApplicationInfo>
{
    /**
     * Per-call scratch values, overwritten on every compare.
     */
    private String textCurrentObject, textOtherObject;
    private Sort_Direction_Enum sortDirectionEnum;

    public App_Name_Comparator(Sort_Direction_Enum sortDirectionEnum)
    {
        this.sortDirectionEnum = sortDirectionEnum;
    }

    @Override
    public int compare(InstalledApplicationInfo currentObject, InstalledApplicationInfo otherObject)
    {
        if (sortDirectionEnum == Sort_Direction_Enum.ASCENDING) {
            textCurrentObject = currentObject.getApplicationName();
            textOtherObject = otherObject.getApplicationName();
        } else {
            textCurrentObject = otherObject.getApplicationName();
            textOtherObject = currentObject.getApplicationName();
        }

        // Names are trimmed, so " Maps" and "Maps" compare equal. The collator uses
        // App_Util.getApplicationLocale. If either name is null the pair counts as equal (0), so
        // nulls keep no fixed position.
        return (textCurrentObject != null && textOtherObject != null) ? Collator.getInstance(App_Util.getApplicationLocale()).compare(textCurrentObject.trim(), textOtherObject.trim()) : 0;
    }
}
