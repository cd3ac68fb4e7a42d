package com.quabedor.myphone.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quabedor.myphone.R;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.listeners.RowItemInterface;
import com.quabedor.myphone.manager.Aone_MyAppsTaskManager;
import com.quabedor.myphone.model.InstalledApplicationInfo;
import com.quabedor.myphone.util.App_Util;
import com.quabedor.myphone.util.My_Apps_Sort_Field_Enum;
import com.quabedor.myphone.util.Sort_Direction_Enum;

import java.util.List;

/**
 * The adapter for showing a list of installed applications on device.
 *
 */
public class Aone_Installed_Applications_Adapter extends BaseAdapter implements Filterable {

    /**
     * View type ids returned by getItemViewType; they must stay within 0..getViewTypeCount()-1, so
     * 0 and 1 for a count of 2.
     */
    private final int AD_VIEW = 0;
    private final int APP_INFO_VIEW = 1;
    private Sort_Direction_Enum currentSortDirection = Sort_Direction_Enum.ASCENDING; // current sort
    // direction
    private My_Apps_Sort_Field_Enum currentSortField = My_Apps_Sort_Field_Enum.APPLICATION_NAME; // current
    // sort
    // field

    /**
     * The {@link PackageManager} to use for installed application info getting
     * form system.
     */
    PackageManager packageManager = null;

    private LayoutInflater layoutInflater = null; // inflater to be used in
    // adapter

    private String myAndroidAppPackageName = null; // my package name

    /**
     * Rows actually shown by the list; stays null until a filter run publishes results, so
     * getCount is 0 until then.
     */
    private List<RowItemInterface> rowItemList = null; // list of data to show
    // in the main list
    // view
    private List<InstalledApplicationInfo> currentApplicationList; // current
    // installed
    // application
    // info list
    private List<InstalledApplicationInfo> originalApplicationList; // original
    // installed
    // application
    // info list

    /**
     * Construct a new {@link Aone_Installed_Applications_Adapter}.
     *
     * @param applicationsList
     *            {@link List} of installed application info of type
     *            {@link InstalledApplicationInfo}.
     * @param inflater
     *            The {@link LayoutInflater} to be used for inflating views
     */
    public Aone_Installed_Applications_Adapter(LayoutInflater inflater, List<InstalledApplicationInfo> applicationsList) {

        final Context context = My_Android_Application.getAppContext();
        packageManager = context.getPackageManager();
        layoutInflater = inflater;

        // Both lists start as the same List instance, so a sort of one is visible through the
        // other.
        currentApplicationList = applicationsList;
        originalApplicationList = applicationsList;

        myAndroidAppPackageName = context.getPackageName();
    }

    /**
     * Handle the un-installation of the application
     *
     * @param view
     *            {@link View} for which uninstallation is performed
     */
    private void handleUninstallApp(final View view) {

        // The click listeners store the row's InstalledApplicationInfo as the view's tag just
        // before calling this, so the cast relies on that order.
        final InstalledApplicationInfo applicationInfo = (InstalledApplicationInfo) view.getTag();

        // System apps only get a toast; the uninstall intent is started for non-system apps only.
        if (applicationInfo.isSystemApp()) {

            showUninstallAppMessage(); // System application cannot be
            // uninstalled by regular
            // user.
        } else {

            startUninstallApp(applicationInfo.getAppPackageName());
        }

    }

    /**
     * Check if the app package is my app or other app.
     *
     * @param appPackageName
     *            String representing the package name of the app.
     * @return TRUE if it's not my app.
     */
    private boolean isOtherApp(String appPackageName) {

        // A null package name counts as another app, so the row keeps its launch and delete
        // actions.
        final boolean otherApp = (appPackageName == null) ? true : !appPackageName.equals(myAndroidAppPackageName);

        return otherApp;
    }

    /**
     * Launches the application for which the view is triggered
     *
     * @param view
     *            {@link View} for which the launch app request is made
     */
    private void launchApplication(final View view) {

        final InstalledApplicationInfo applicationInfo = (InstalledApplicationInfo) view.getTag();
        final String applicationPackageName = applicationInfo.getAppPackageName();
        final String applicationClassName = applicationInfo.getAppMainActivityClassName();

        final Intent launchIntent = new Intent();

        // Launches an explicit package and class pair; a failure to start is caught and printed,
        // so a stale or removed app does not crash the list.
        launchIntent.setClassName(applicationPackageName, applicationClassName);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        // Launch Intent
        final Context context = My_Android_Application.getAppContext();

        try {
            context.startActivity(launchIntent);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prepares the ad row view for displaying. The row view is returned
     * unchanged.
     *
     * @param rowView
     *            {@link View} to be used for ad to be shown
     * @param position
     *            Position in the list
     * @param listAdContainerLayout
     *            {@link LinearLayout} which will serve as a placeholder for the
     *            ad view
     * @return {@link View} to be used for the ad view
     */
    private View prepareAdViewRow(final View rowView, final int position, final LinearLayout listAdContainerLayout) {

        // Ad rows are returned unchanged; the context lookup has no effect on the row.
        My_Android_Application.getAppContext();

        return rowView;
    }

    /**
     * Prepare the installed application's info view row for displaying.
     *
     * @param rowView
     *            {@link View} to be used for application's info to be shown
     * @param position
     *            Position in the list
     * @return {@link View} to be used for the app info view
     */
    private View prepareAppInfoViewRow(final View rowView, final int position) {

        // getItem returns a RowItemInterface; this is only called for APP_INFO_VIEW rows, so the
        // cast holds for those.
        final InstalledApplicationInfo applicationInfo = (InstalledApplicationInfo) getItem(position);

        if (applicationInfo != null) {

            // Icon Image View
            ImageView iconImageView = (ImageView) rowView.findViewById(R.id.imageViewAPKIcon);

            final Drawable appIcon = applicationInfo.getResolveInfo().loadIcon(packageManager);

            // A null icon leaves whatever image a recycled row already showed.
            if (appIcon != null) {

                if (appIcon instanceof BitmapDrawable) {
                    iconImageView.setImageBitmap(((BitmapDrawable) appIcon).getBitmap());
                } else {
                    iconImageView.setImageDrawable(appIcon);
                }
            }

            // -----------------------
            // List Item View Container(Layout)
            // -----------------------
            final RelativeLayout listItemContainerLayout = (RelativeLayout) rowView
                    .findViewById(R.id.relativeLayoutAppListItemContainer);

            // -----------------------
            // Launch the application
            // -----------------------

            if (isOtherApp(applicationInfo.getAppPackageName())) {

                // The listener is reset on every bind because rows are recycled; without the null
                // branch below, the own-app row could keep another app's launch action.
                listItemContainerLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {

                        // The tag is set at click time so launchApplication reads the info
                        // captured for this row.
                        v.setTag(applicationInfo);
                        launchApplication(v);
                    }
                });

            } else {

                listItemContainerLayout.setOnClickListener(null);
            }

            // ---------------------------
            // Application's Name(Label)
            // ---------------------------
            TextView labelTextView = (TextView) rowView.findViewById(R.id.appname);

            final String appName = applicationInfo.getApplicationName();

            // A null name leaves the recycled row's previous label in place.
            if (appName != null) {

                labelTextView.setText(appName.trim());
            }

            // -----------------
            // Installation Date
            // -----------------
            TextView installationDateTextView = (TextView) rowView.findViewById(R.id.textViewInstallationDate);

            installationDateTextView.setText(App_Util.getFormattedDate(applicationInfo.getInstallationDate(), "d MMM yy"));

            // -----------------
            // Delete Option Check
            // -----------------
            iconImageView = (ImageView) rowView.findViewById(R.id.imageViewDelete);

            // Same check as the launch branch; own app gets neither launch nor delete.
            final boolean isOtherApp = isOtherApp(applicationInfo.getAppPackageName());

            if (isOtherApp) {

                iconImageView.setVisibility(View.VISIBLE); // display the image

                // Delete icon listener is set again on each bind for the same recycling reason as
                // the launch listener.
                iconImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {

                        v.setTag(applicationInfo);
                        Aone_Installed_Applications_Adapter.this.handleUninstallApp(v);
                    }
                });

            } else {

                // INVISIBLE rather than GONE keeps the row layout the same width for every row.
                iconImageView.setVisibility(View.INVISIBLE); // setting the
                // invisibility just
                // to remain on same
                // place.
            }
        }

        return rowView;
    }

    /**
     * Display un-installation not possible message
     */
    private void showUninstallAppMessage() {

        final Context context = My_Android_Application.getAppContext();

        Toast.makeText(context, R.string.popup_message_cannot_uninstall, Toast.LENGTH_LONG).show();
    }

    /**
     * Start the un-installation of the application
     */
    private void startUninstallApp(final String packageName) {

        final Context context = My_Android_Application.getAppContext();

        // Builds a "package:<name>" URI, for example "package:com.example.app", for the system
        // uninstall screen.
        final Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The intent was just constructed, so this check is always true.
        if (intent != null) {

            try {
                context.startActivity(intent);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Clean the adapter
     */
    public void cleanAdpater() {

        // After this, getView fails when it needs to inflate a new row until setLayoutInflater is
        // called again.
        layoutInflater = null;
    }

    @Override
    public int getCount() {

        return rowItemList != null ? rowItemList.size() : 0;
    }

    /**
     * @return the currentApplicationList
     */
    public List<InstalledApplicationInfo> getCurrentApplicationList() {
        return currentApplicationList;
    }

    @Override
    public Filter getFilter() {

        // A new filter is made per call; it reads the adapter's current lists and sort settings
        // when it runs.
        return new AppsFilter(this);
    }

    @Override
    public Object getItem(final int position) {

        return rowItemList != null ? rowItemList.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {

        // Throws when rowItemList is null, although getCount returns 0 in that case, so this is
        // only reached for listed rows.
        final RowItemInterface rowItem = rowItemList.get(position);

        if (rowItem instanceof InstalledApplicationInfo) {

            return APP_INFO_VIEW;

        } else {

            return AD_VIEW;
        }

    }

    /**
     * @return the originalApplicationList
     */
    public List<InstalledApplicationInfo> getOriginalApplicationList() {
        return originalApplicationList;
    }

    /**
     * @return the rowItemList
     */
    public List<RowItemInterface> getRowItemList() {
        return rowItemList;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View rowView = convertView;

        final int viewTypeId = getItemViewType(position);

        // Only app rows are inflated and bound; for an ad row the convertView is returned as
        // given, which may be null.
        if (viewTypeId == APP_INFO_VIEW) { // this not an AD view

            if (rowView == null) {

                // Inflated with a null parent, so the layout's root layout params are not applied.
                rowView = layoutInflater.inflate(R.layout.my_apps_list_item, null);
            }

            prepareAppInfoViewRow(rowView, position);
        }

        return rowView;
    }

    @Override
    public int getViewTypeCount() {

        // Must match the two view type ids above.
        return 2;
    }

    /**
     * Notify the ListAdapter to recalculate the view. This will not change
     * state of data containers.
     */
    public void notifyAdapter() {

        // Only redraws; lists and sort settings are left as they are.
        notifyDataSetChanged();

    }

    /**
     * @param originalList
     *            the applicationList to set
     */
    public void setApplicationList(final List<InstalledApplicationInfo> originalList) {

        // Replaces only the source list the filter reads from; rows shown stay the same until the
        // filter runs again.
        this.originalApplicationList = originalList;
    }

    /**
     * @param currentApplicationList
     *            the currentApplicationList to set
     */
    public void setCurrentApplicationList(final List<InstalledApplicationInfo> currentApplicationList) {
        this.currentApplicationList = currentApplicationList;
    }

    /**
     * Sets the current sort criteria.
     *
     * @param fieldToSort
     *            {@link My_Apps_Sort_Field_Enum} indicating the field used for
     *            sorting.
     * @param sortDirection
     *            {@link Sort_Direction_Enum} indicating the direction of
     *            sorting
     */
    public void setCurrentSortCriteria(final My_Apps_Sort_Field_Enum fieldToSort, final Sort_Direction_Enum sortDirection) {

        // Takes effect only on the next filter run.
        currentSortField = fieldToSort;
        currentSortDirection = sortDirection;

    }

    /**
     * Sets the the specified LayoutInflater to be used by adapter
     *
     * @param inflater
     *            The LayoutInflater to use to inflate(create).
     */
    public void setLayoutInflater(final LayoutInflater inflater) {

        layoutInflater = inflater;
    }

    /**
     * @param rowItemList
     *            the rowItemList to set
     */
    public void setRowItemList(List<RowItemInterface> rowItemList) {
        this.rowItemList = rowItemList;
    }

    /**
     * A custom filter for our adapter. This filter lets the adapter to filter
     * its data.
     *
     */
    private class AppsFilter extends Filter {

        final Aone_Installed_Applications_Adapter adapter;

        /**
         * Construct a new {@link AppsFilter}.
         *
         * @param adapter
         *            The adapter for which we are implementing our custom
         *            filtering.
         */
        private AppsFilter(final Aone_Installed_Applications_Adapter adapter) {

            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence searchCriteria) {

            final FilterResults results = new FilterResults();

            // With no source list the results stay empty and publishResults leaves the rows as
            // they are.
            if (adapter.originalApplicationList != null) {

                List<InstalledApplicationInfo> filteredAppList = null;

                // Null or empty search text shows the whole source list.
                if (searchCriteria != null && !searchCriteria.toString().equals("")) {

                    filteredAppList = Aone_MyAppsTaskManager.filterAppList(adapter.originalApplicationList,
                            searchCriteria.toString());
                } else {

                    // No copy is made here, so the sort below reorders the original list in place.
                    filteredAppList = adapter.originalApplicationList;
                }

                // Sort application list

                Aone_MyAppsTaskManager.sortAppList(adapter.currentSortField, adapter.currentSortDirection,
                        filteredAppList);

                // Runs on the filter's worker thread; only the result object is filled here, and
                // the adapter's rows change only in publishResults.
                results.values = filteredAppList;
                results.count = filteredAppList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults results) {

            if (results != null && results.values != null && results.values instanceof List) {

                // Unchecked cast; performFiltering only ever stores a List of
                // InstalledApplicationInfo.
                final List<InstalledApplicationInfo> filteredAppList = (List<InstalledApplicationInfo>) results.values;

                List<RowItemInterface> rowItemList = Aone_MyAppsTaskManager
                        .prepareInstalledAppsInfoListWithoutNativeAds(filteredAppList);

                // Rows are rebuilt from the filtered list and shown on the UI thread.
                adapter.rowItemList = rowItemList;
                adapter.notifyDataSetChanged();
            }

        }

    }
}
