/*
 * Orders InstalledApplicationInfo objects by installation time in milliseconds, in the direction
 * fixed at construction. Descending order swaps the operands rather than negating the result.
 */
package com.quabedor.myphone.util;

import com.quabedor.myphone.model.InstalledApplicationInfo;

import java.util.Comparator;

public class App_Installation_Date_Comparator implements Comparator<InstalledApplicationInfo>
{
    /**
     * Scratch values that each compare call writes before reading them.
     */
    private long currentInstallationDateInMillis, otherInstallationDateInMillis;
    private Sort_Direction_Enum sortDirectionEnum;

    public App_Installation_Date_Comparator(Sort_Direction_Enum sortDirectionEnum)
    {
        this.sortDirectionEnum = sortDirectionEnum;
    }

    @Override
    public int compare(InstalledApplicationInfo currentObject, InstalledApplicationInfo otherObject)
    {
        // Any direction other than ASCENDING, null included, sorts descending.
        if (sortDirectionEnum == Sort_Direction_Enum.ASCENDING) {
            currentInstallationDateInMillis = currentObject.getInstallationDate();
            otherInstallationDateInMillis = otherObject.getInstallationDate();
        } else {
            currentInstallationDateInMillis = otherObject.getInstallationDate();
            otherInstallationDateInMillis = currentObject.getInstallationDate();
        }

        // Explicit comparisons avoid the overflow that subtracting two longs into an int could
        // cause. Example: dates 1000 and 2000 give -1 ascending, and 1 descending because the
        // operands are swapped.
        return (currentInstallationDateInMillis < otherInstallationDateInMillis) ? -1 :
                (currentInstallationDateInMillis > otherInstallationDateInMillis) ? 1 : 0;
    }
}
