/*
 * Shows the device's installed applications in a filterable, sortable list, inside a fragment that
 * is retained across configuration changes. An AsyncTask loads and sorts the apps off the UI
 * thread, then gives the rows to the adapter and reveals the search box and list. Package added or
 * removed broadcasts reload the list at once if the fragment is started, or set a flag that
 * onStart acts on later. The sort field and direction are shared by the loader, the options menu,
 * the saved state and the install-notification launch path. The menu offers only the orders that
 * differ from the current one. Lifecycle order matters: onAttach registers the package receiver,
 * onActivityCreated binds views and the adapter and starts or resumes loading, and onDetach
 * unregisters the receiver.
 */
package com.quabedor.myphone.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.adapter.Aone_Installed_Applications_Adapter;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.listeners.RowItemInterface;
import com.quabedor.myphone.manager.Aone_MyAppsTaskManager;
import com.quabedor.myphone.model.InstalledApplicationInfo;
import com.quabedor.myphone.util.App_Util;
import com.quabedor.myphone.util.My_Apps_Sort_Field_Enum;
import com.quabedor.myphone.util.Sort_Direction_Enum;

import java.util.List;

public class Aone_InstalledApps_FragmentAone extends Aone_Master_Fragment {

    /**
     * Bundle keys holding the getCode() ints of the sort direction and field; onSaveInstanceState
     * writes them and readDataFromSavedInstance maps them back to enums.
     */
    private static final String KEY_CURRENT_SORT_DIRECTION = "KEY_CURRENT_SORT_DIRECTION";
    private static final String KEY_CURRENT_SORT_FIELD = "KEY_CURRENT_SORT_FIELD";

    private EditText editTextFilter;
    private Aone_Installed_Applications_Adapter installedApplicationsAdapter;
    /**
     * Null until the first load. Its status (PENDING, RUNNING or FINISHED) decides whether
     * initalizeView, onCreateOptionsMenu and refreshApplicationListing start a new load, wait, or
     * reuse finished results.
     */
    private InstalledPackagesAsyncTask installedPackagesAsyncTask;

    private BroadcastReceiver appUninstallBroadcastReceiver;
    /**
     * Current ordering, read by the loader, the menu and sortAppsList. It starts as name ascending
     * and is changed by menu picks, restored state or a launch from the install notification.
     */
    private Sort_Direction_Enum currentSortDirection = Sort_Direction_Enum.ASCENDING;
    private My_Apps_Sort_Field_Enum currentSortField = My_Apps_Sort_Field_Enum.APPLICATION_NAME;
    private ListView listViewApps;
    private ProgressBar progressBar;
    private RelativeLayout relativeLayoutSearchSection;
    private MenuItem menuItemSort;
    private MenuItem menuItemSortByInstallationDateAsc;
    private MenuItem menuItemSortByInstallationDateDesc;
    private MenuItem menuItemSortByAlphabeticallyAsc;
    private MenuItem menuItemSortByAlphabeticallyDesc;

    /**
     * Set by setFragmentLaunchedFromAppInstalledNotification before onActivityCreated runs, and
     * consumed there exactly once.
     */
    private boolean isFragmentLaunchedFromAppInstalledNotification = false;
    private boolean isFragmentStarted = false; // will track whether fragment is in foreground
    private boolean refreshApplicationListing = false; // set when the app list must be reloaded on the next start
    private NetworkChangeBroadcastReceiver networkChangeBroadcastReceiver;
    /**
     * Written on the background thread by loadInstalledApplications and read on the UI thread in
     * publishInstalledApplications.
     */
    private List<RowItemInterface> rowItemList = null;
    /**
     * A single instance, so removeTextWatcher detaches the same object that setTextWatcher
     * attached to each new EditText.
     */
    private SearchAppsTextWatcher searchAppsTextWatcher = new SearchAppsTextWatcher(this);

    /**
     * cancel(true) may interrupt the worker thread. A cancelled task then skips publishing, so
     * results never reach views after onDestroy.
     */
    private void cancelAsyncTask() {
        try {
            if (installedPackagesAsyncTask != null) {
                installedPackagesAsyncTask.cancel(true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Makes the sort action visible. On API 11 and later it moves share and rate to the overflow
     * menu; setShowAsAction does not exist below that level, hence the version check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void changeMenuSettings(Menu menu, MenuInflater menuInflater) {
        menuItemSort = menu.findItem(R.id.menu_item_sort);
        menuItemSort.setVisible(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            MenuItem menuItemShare = menu.findItem(R.id.menu_item_share);
            MenuItem menuItemRate = menu.findItem(R.id.menu_item_rate);
            menuItemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menuItemRate.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /**
     * Called from onDetach so the retained adapter is cleaned before the fragment attaches to a
     * new activity. If the adapter was never created, nothing happens.
     */
    private void cleanAdapterInstanceOnConfigruationChange() {
        if (installedApplicationsAdapter != null) {
            installedApplicationsAdapter.cleanAdpater();
        }
    }

    /**
     * The menu may not exist yet when loading finishes. onCreateOptionsMenu also enables sorting
     * for a finished task, so whichever runs second turns it on.
     */
    private void enableSortApplicationsMenu() {
        if (menuItemSort != null) {
            menuItemSort.setEnabled(true);
        }
    }

    public static Aone_InstalledApps_FragmentAone getInstance() {
        return new Aone_InstalledApps_FragmentAone();
    }

    /**
     * Preserves any text the user typed while loading. The full list is installed first; if the
     * query has data, it is re-run through the filter on the new list. Otherwise the visible list
     * becomes the full list. Example: "ma" typed during the load shows only the new entries
     * matching "ma".
     */
    private void handleSearchTextAvailable(List<InstalledApplicationInfo> list) {
        String queryString = editTextFilter.getEditableText().toString();
        installedApplicationsAdapter.setApplicationList(list);
        if (App_Util.containsData(queryString)) {
            installedApplicationsAdapter.getFilter().filter(queryString);
        } else {
            installedApplicationsAdapter.setCurrentApplicationList(list);
            installedApplicationsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * INVISIBLE keeps the list's layout space, while the progress bar below uses GONE and gives
     * its space up.
     */
    @SuppressLint({"WrongConstant"})
    private void hideAppListView() {
        listViewApps.setVisibility(View.INVISIBLE);
    }

    @SuppressLint({"WrongConstant"})
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void hideSearchSection() {
        relativeLayoutSearchSection.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs when a retained instance gets a new view. While the load is pending or running, only
     * the progress bar is shown, because onSearchedAppListObtained reveals the rest when the load
     * ends. Otherwise the already-loaded adapter data is shown right away.
     */
    private void initalizeOnConfiguraitonChange() {
        AsyncTask.Status asyncTaskStatus = installedPackagesAsyncTask.getStatus();
        if (asyncTaskStatus == AsyncTask.Status.RUNNING || asyncTaskStatus == AsyncTask.Status.PENDING) {
            showProgressBar();
            return;
        }
        if (installedApplicationsAdapter != null) {
            hideProgressBar();
            showSearchSection();
            showAppListView();
            installedApplicationsAdapter.notifyDataSetChanged();
            setEmptyTextViewOnListView();
        }
    }

    /**
     * A non-null task means this retained instance already loaded or is loading; a null task means
     * this is the first creation.
     */
    private void initalizeView() {
        if (installedPackagesAsyncTask != null) {
            initalizeOnConfiguraitonChange();
        } else {
            runAsynTaskForApplicationListing();
        }
    }

    /**
     * UI-thread completion path of a load. It sets the title count, swaps the progress bar for the
     * search box and list, re-applies the filter, attaches the empty view and enables sorting.
     * Example: 42 apps gives a title of the search string followed by " (42)", with the count
     * formatted by App_Util.numberFormatting.
     */
    private void onSearchedAppListObtained(List<InstalledApplicationInfo> installedAppList) {
        int appCount = installedAppList.size();
        setTitleWithAppCount(appCount);
        hideProgressBar();
        showSearchSection();
        showAppListView();
        handleSearchTextAvailable(installedAppList);
        setEmptyTextViewOnListView();
        enableSortApplicationsMenu();
    }

    /**
     * Hides all four choices, then shows the ones that differ from the current order. Name
     * ascending shows name descending and date descending; date descending shows date ascending
     * and name ascending. It must run after onCreateOptionsMenu has looked up the four items.
     */
    private void prepareSortSubMenu() {
        menuItemSortByAlphabeticallyAsc.setVisible(false);
        menuItemSortByAlphabeticallyDesc.setVisible(false);
        menuItemSortByInstallationDateDesc.setVisible(false);
        menuItemSortByInstallationDateAsc.setVisible(false);
        if (currentSortField == My_Apps_Sort_Field_Enum.APPLICATION_NAME) {
            menuItemSortByInstallationDateDesc.setVisible(true);
            if (currentSortDirection == Sort_Direction_Enum.ASCENDING) {
                menuItemSortByAlphabeticallyDesc.setVisible(true);
            } else {
                menuItemSortByAlphabeticallyAsc.setVisible(true);
            }
        } else if (currentSortField == My_Apps_Sort_Field_Enum.INSTALLATION_DATE) {
            menuItemSortByAlphabeticallyAsc.setVisible(true);
            if (currentSortDirection == Sort_Direction_Enum.ASCENDING) {
                menuItemSortByInstallationDateDesc.setVisible(true);
            } else {
                menuItemSortByInstallationDateAsc.setVisible(true);
            }
        }
    }

    /**
     * A code that matches neither enum value leaves the current field or direction unchanged.
     */
    private void readDataFromSavedInstance(Bundle bundle) {
        int sortFieldId = bundle.getInt(KEY_CURRENT_SORT_FIELD);
        int sortDirectionId = bundle.getInt(KEY_CURRENT_SORT_DIRECTION);
        if (sortFieldId == My_Apps_Sort_Field_Enum.APPLICATION_NAME.getCode()) {
            currentSortField = My_Apps_Sort_Field_Enum.APPLICATION_NAME;
        } else if (sortFieldId == My_Apps_Sort_Field_Enum.INSTALLATION_DATE.getCode()) {
            currentSortField = My_Apps_Sort_Field_Enum.INSTALLATION_DATE;
        }
        if (sortDirectionId == Sort_Direction_Enum.ASCENDING.getCode()) {
            currentSortDirection = Sort_Direction_Enum.ASCENDING;
        } else if (sortDirectionId == Sort_Direction_Enum.DESCENDING.getCode()) {
            currentSortDirection = Sort_Direction_Enum.DESCENDING;
        }
    }

    /**
     * Iniate asyn task for getting installed applications
     */
    private void refreshApplicationListing() {
        // A task that is still pending or running is left alone, so a burst of package broadcasts
        // starts at most one load at a time.
        if (installedPackagesAsyncTask == null) {
            //first time task for listing.
            runAsynTaskForApplicationListing();
        } else if (installedPackagesAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            // previous task has finished, start a new one.
            runAsynTaskForApplicationListing();
        }
    }

    /**
     * One receiver object is registered under both filters. The "package" data scheme is needed
     * because package broadcasts carry a package: data URI, and a filter without a scheme does not
     * match intents that have data. Registration uses the application context, and onDetach
     * unregisters it.
     */
    private void registerBroadcastForAppInstallUninstall() {
        String dataSchemePackage = "package";
        appUninstallBroadcastReceiver = new AppUninstallBroadcastReceiver(this);
        Context context = My_Android_Application.getAppContext();
        IntentFilter intentFilterUninstall = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        intentFilterUninstall.addDataScheme(dataSchemePackage);
        context.registerReceiver(appUninstallBroadcastReceiver, intentFilterUninstall);
        IntentFilter intentFilterInstall = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilterInstall.addDataScheme(dataSchemePackage);
        context.registerReceiver(appUninstallBroadcastReceiver, intentFilterInstall);
    }

    private void registerNetworkReceiver() {
        Context context = My_Android_Application.getAppContext();
        networkChangeBroadcastReceiver = new NetworkChangeBroadcastReceiver(this);
        context.registerReceiver(networkChangeBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void removeTextWatcher() {
        if (editTextFilter != null && searchAppsTextWatcher != null) {
            editTextFilter.removeTextChangedListener(searchAppsTextWatcher);
        }
    }

    /**
     * An AsyncTask can execute only once, so each load creates a new task and replaces the
     * reference that the status checks read.
     */
    private void runAsynTaskForApplicationListing() {
        installedPackagesAsyncTask = new InstalledPackagesAsyncTask(this);
        installedPackagesAsyncTask.execute(new Void[0]);
    }

    /**
     * Needs a live view hierarchy. The ListView shows this text view whenever the adapter has no
     * rows, for example when the filter matches nothing.
     */
    private void setEmptyTextViewOnListView() {
        TextView textViewEmptySearchResult = (TextView) getView().findViewById(R.id.empty);
        listViewApps.setEmptyView(textViewEmptySearchResult);
    }

    private void setTextWatcher() {
        editTextFilter.addTextChangedListener(searchAppsTextWatcher);
    }

    private void setTitle() {
        getActivity().setTitle(getString(R.string.search));
    }

    private void setTitleWithAppCount(int appCount) {
        getActivity().setTitle(getString(R.string.search) + " (" + App_Util.numberFormatting(appCount) + ")");
    }

    private void showAppListView() {
        listViewApps.setVisibility(View.VISIBLE);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showSearchSection() {
        relativeLayoutSearchSection.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts the adapter's full list in place and rebuilds the row items from it. It stores the
     * criteria on the adapter, then redraws the list.
     */
    private void sortAppsList() {
        List<InstalledApplicationInfo> originalList = installedApplicationsAdapter.getOriginalApplicationList();
        Aone_MyAppsTaskManager.sortAppList(currentSortField, currentSortDirection, originalList);
        installedApplicationsAdapter.setRowItemList(Aone_MyAppsTaskManager.prepareInstalledAppsInfoListWithoutNativeAds(originalList));
        installedApplicationsAdapter.setCurrentSortCriteria(currentSortField, currentSortDirection);
        installedApplicationsAdapter.notifyDataSetChanged();
    }

    private void unRegisterBroadcastForAppInstallUninstall() {
        if (appUninstallBroadcastReceiver != null) {
            My_Android_Application.getAppContext().unregisterReceiver(appUninstallBroadcastReceiver);
        }
    }

    /**
     * Runs on first creation and again after every configuration change, because the retained
     * instance gets a new activity and view each time.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreate restored any saved sort, so a launch from the install
        // notification wins once, showing the newest installs first; the flag is cleared so that
        // a retained instance keeps the user's later choice.
        if (isFragmentLaunchedFromAppInstalledNotification) {
            isFragmentLaunchedFromAppInstalledNotification = false;
            currentSortField = My_Apps_Sort_Field_Enum.INSTALLATION_DATE;
            currentSortDirection = Sort_Direction_Enum.DESCENDING;
        }

        //set view title
        setTitle();

        // sets fragment instance retain across configuration changes. Need it .
        setRetainInstance(true);

        // Views are looked up again on every call because the old hierarchy is gone after a
        // configuration change, even though the fragment itself was retained.
        View rootView = getView();

        relativeLayoutSearchSection = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutSearchSection);
        editTextFilter = (EditText) rootView.findViewById(R.id.editTextFilter);
        ImageButton imageButtonClearSearch = (ImageButton) rootView.findViewById(R.id.imageButtonClearSearch);
        imageButtonClearSearch.setOnClickListener(new InstalledAppsOnClickListener(this));

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        listViewApps = (ListView) rootView.findViewById(R.id.listViewApps);

        if (installedApplicationsAdapter == null) {
            //first time adapter instantiation.
            installedApplicationsAdapter = new Aone_Installed_Applications_Adapter(getActivity().getLayoutInflater(), null);
            installedApplicationsAdapter.setCurrentSortCriteria(currentSortField, currentSortDirection);
        } else {
            //reused adapter , just set the layout inflater.
            installedApplicationsAdapter.setLayoutInflater(getActivity().getLayoutInflater());

            // we need to set the title with the app count as we are reusing the adapter.
            List<InstalledApplicationInfo> currentAppList = installedApplicationsAdapter.getOriginalApplicationList();
            setTitleWithAppCount(currentAppList != null ? currentAppList.size() : 0);

        }
        listViewApps.setAdapter(installedApplicationsAdapter);

        setHasOptionsMenu(true); // To add option menu to fragment
        // Attached only after the adapter is set, because the watcher filters through
        // installedApplicationsAdapter.
        setTextWatcher();

        //call for initilaization of view
        initalizeView();
    }

    /**
     * Registration here pairs with unRegisterBroadcastForAppInstallUninstall in onDetach.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerBroadcastForAppInstallUninstall();
    }

    /**
     * The bundle is null on first creation. A retained fragment does not get onCreate again on
     * rotation, so this restore applies only when the fragment is recreated from saved state.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            //read saved instance data
            readDataFromSavedInstance(bundle);
        }
    }

    /**
     * The menu is rebuilt with new items, so the four sort item references are refreshed each
     * time. Sorting is enabled here only if loading has already finished; otherwise
     * onSearchedAppListObtained enables it.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        changeMenuSettings(menu, menuInflater);
        if (installedPackagesAsyncTask != null) {
            if (installedPackagesAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
                enableSortApplicationsMenu();
            }
        }
        menuItemSortByInstallationDateAsc = menu.findItem(R.id.menu_item_sort_date_wise_asc);
        menuItemSortByInstallationDateDesc = menu.findItem(R.id.menu_item_sort_date_wise_desc);
        menuItemSortByAlphabeticallyAsc = menu.findItem(R.id.menu_item_sort_alphabetically_asc);
        menuItemSortByAlphabeticallyDesc = menu.findItem(R.id.menu_item_sort_alphabetically_desc);
        prepareSortSubMenu();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_apps_layout, null);
    }

    /**
     * A retained fragment reaches onDestroy only when it is really finished, so a load in progress
     * survives rotations.
     */
    public void onDestroy() {
        super.onDestroy();
        cancelAsyncTask();
    }

    /**
     * Detaches the watcher from the EditText being destroyed; onActivityCreated attaches the same
     * instance to the next one.
     */
    public void onDestroyView() {
        super.onDestroyView();
        removeTextWatcher();
    }

    public void onDetach() {
        super.onDetach();
        unRegisterBroadcastForAppInstallUninstall();
        cleanAdapterInstanceOnConfigruationChange();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays null for items other than the four sort choices, so those pass to super without
        // re-sorting or rebuilding the submenu.
        Integer selectedItemId = null;
        switch (item.getItemId()) {
            case R.id.menu_item_sort_date_wise_asc:
                currentSortField = My_Apps_Sort_Field_Enum.INSTALLATION_DATE;
                currentSortDirection = Sort_Direction_Enum.ASCENDING;
                selectedItemId = item.getItemId();
                break;

            case R.id.menu_item_sort_date_wise_desc:
                currentSortField = My_Apps_Sort_Field_Enum.INSTALLATION_DATE;
                currentSortDirection = Sort_Direction_Enum.DESCENDING;
                selectedItemId = item.getItemId();
                break;

            case R.id.menu_item_sort_alphabetically_asc:
                currentSortField = My_Apps_Sort_Field_Enum.APPLICATION_NAME;
                currentSortDirection = Sort_Direction_Enum.ASCENDING;
                selectedItemId = item.getItemId();
                break;

            case R.id.menu_item_sort_alphabetically_desc:
                currentSortField = My_Apps_Sort_Field_Enum.APPLICATION_NAME;
                currentSortDirection = Sort_Direction_Enum.DESCENDING;
                selectedItemId = item.getItemId();
                break;

        }
        // Re-sorts the loaded list and then refreshes which alternatives the submenu offers.
        // Example: picking date descending shows date ascending and name ascending next.
        if (selectedItemId != null) {
            sortAppsList();
            prepareSortSubMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Only the sort order is saved; the app list itself lives in the retained adapter.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(KEY_CURRENT_SORT_FIELD, currentSortField.getCode());
        bundle.putInt(KEY_CURRENT_SORT_DIRECTION, currentSortDirection.getCode());
    }

    /**
     * Runs any reload that the package receiver deferred while the fragment was stopped.
     */
    public void onStart() {
        super.onStart();
        isFragmentStarted = true;
        if (refreshApplicationListing) {
            //refresh application listing
            refreshApplicationListing = false;
            refreshApplicationListing();
        }
    }

    public void onStop() {
        super.onStop();
        isFragmentStarted = false;
    }

    public void setFragmentLaunchedFromAppInstalledNotification() {
        isFragmentLaunchedFromAppInstalledNotification = true;
    }

    /**
     * Re-filters the list as the user types, through the adapter's filter.
     */
    private class SearchAppsTextWatcher implements TextWatcher {
        final Aone_InstalledApps_FragmentAone fragment;

        private SearchAppsTextWatcher(Aone_InstalledApps_FragmentAone installedAppsFragment) {
            this.fragment = installedAppsFragment;
        }

        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(final CharSequence queryString, int queryStartPosition, int before, int queryEndPosition) {
        }

        /**
         * TextWatcher passes (text, start, before, count): "before" characters were replaced by
         * the value named queryEndPosition. Filtering runs only when those counts differ and data
         * is loaded. Example: typing a letter (0, 1) filters, clearing "abc" (3, 0) filters, and
         * replacing one letter with another (1, 1) does not.
         */
        public void onTextChanged(final CharSequence queryString, int queryStartPosition, int before, int queryEndPosition) {
            if (before != queryEndPosition && App_Util.isNotEmpty(fragment.installedApplicationsAdapter.getOriginalApplicationList())) {
                fragment.installedApplicationsAdapter.getFilter().filter(queryString);
            }
        }

    }

    private class NetworkChangeBroadcastReceiver extends BroadcastReceiver {
        final Aone_InstalledApps_FragmentAone fragment;

        private NetworkChangeBroadcastReceiver(Aone_InstalledApps_FragmentAone installedAppsFragment) {
            this.fragment = installedAppsFragment;
        }

        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null && (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))) {
                NetworkInfo networkInfo = (NetworkInfo) extras.getParcelable(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    networkInfo.getState();
                }
                List<InstalledApplicationInfo> list = this.fragment.installedApplicationsAdapter.getOriginalApplicationList();
                Aone_MyAppsTaskManager.sortAppList(fragment.currentSortField, fragment.currentSortDirection, list);
                this.fragment.installedApplicationsAdapter.setRowItemList(Aone_MyAppsTaskManager.prepareInstalledAppsInfoListWithoutNativeAds(list));
                this.fragment.installedApplicationsAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * doInBackground and onPostExecute forward to the two helpers below. onPreExecute runs on the
     * UI thread before the background work, doInBackground runs on a worker thread, and
     * onPostExecute runs back on the UI thread.
     */
    private class InstalledPackagesAsyncTask extends AsyncTask<Object, Void, Object> {
        final Aone_InstalledApps_FragmentAone fragment;

        private InstalledPackagesAsyncTask(Aone_InstalledApps_FragmentAone installedAppsFragment) {
            this.fragment = installedAppsFragment;
        }

        /**
         * Reads the fragment's sort fields when the task runs and builds the row items off the UI
         * thread, so a sort picked during the load is not reflected until the next sort or load.
         */
        protected List<InstalledApplicationInfo> loadInstalledApplications(Void... voids) {
            List<InstalledApplicationInfo> appsList = Aone_MyAppsTaskManager.getInstalledApplications(fragment.currentSortField, fragment.currentSortDirection);
            fragment.rowItemList = Aone_MyAppsTaskManager.prepareInstalledAppsInfoListWithoutNativeAds(appsList);
            return appsList;
        }

        /**
         * An empty or null row list leaves the adapter's rows as they were. The app list is still
         * published, which updates the title, views and filter.
         */
        protected void publishInstalledApplications(List<InstalledApplicationInfo> list) {
            if (!isCancelled()) {
                super.onPostExecute(list);
                if (fragment.rowItemList != null && !fragment.rowItemList.isEmpty()){
                     this.fragment.installedApplicationsAdapter.setRowItemList(fragment.rowItemList);
                }
                this.fragment.onSearchedAppListObtained(list);
            }
        }

        protected Object doInBackground(Object[] params) {
            return loadInstalledApplications((Void[]) params);
        }

        protected void onPostExecute(Object appsList) {
            publishInstalledApplications((List) appsList);
        }

        /**
         * Hides the search box and list while loading, so no one filters or scrolls stale data.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            fragment.showProgressBar();
            fragment.hideSearchSection();
            fragment.hideAppListView();
        }

    }

    private class InstalledAppsOnClickListener implements View.OnClickListener {
        final Aone_InstalledApps_FragmentAone fragment;

        private InstalledAppsOnClickListener(Aone_InstalledApps_FragmentAone installedAppsFragment) {
            this.fragment = installedAppsFragment;
        }

        /**
         * Clearing the text triggers the watcher, which re-filters and so restores the full list.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageButtonClearSearch:
                    fragment.editTextFilter.setText("");
                    return;
                default:
                    return;
            }
        }

    }

    private class AppUninstallBroadcastReceiver extends BroadcastReceiver {

        final Aone_InstalledApps_FragmentAone fragment;

        private AppUninstallBroadcastReceiver(Aone_InstalledApps_FragmentAone installedAppsFragment) {
            this.fragment = installedAppsFragment;
        }

        /**
         * Intents without extras are ignored. A started fragment reloads immediately; a stopped
         * one only sets the flag that onStart checks.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() == null) return;
            String action = intent.getAction();
            if ((action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REMOVED)) && this.fragment != null) {
                if (fragment.isFragmentStarted) {
                    //refresh application listing
                    fragment.refreshApplicationListing();
                } else {
                    //schedule for refresh application listing
                    fragment.refreshApplicationListing = true;
                }
            }
        }

    }

}
