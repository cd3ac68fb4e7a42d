/*
 * Shows the phone's call log for a chosen period, split into calls from known contacts in a grid
 * of flippable tiles and other calls in a list. onActivityCreated checks whether the device can
 * place calls and either binds the tab and content views or shows a not-available screen. onStart
 * then checks the call-log permission and, if it is granted, starts a ReadCallLogTask. The task
 * reads the log off the UI thread through Aone_CallTaskManager and hands the result to
 * updateCallDetailsContentView, which switches each half between progress, empty and data views.
 * Tab taps change callTimeWindow and reload, and tile taps flip a tile and record the flip state
 * in the grid adapter.
 */
package com.quabedor.myphone.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quabedor.myphone.R;
import com.quabedor.myphone.adapter.Aone_Known_Calls_Details_Adapter;
import com.quabedor.myphone.adapter.Aone_Unknown_Calls_Details_Adapter;
import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.manager.Aone_CallTaskManager;
import com.quabedor.myphone.manager.Aone_DeviceManager;
import com.quabedor.myphone.manager.Aone_InterApplicationHandler;
import com.quabedor.myphone.manager.Aone_PermissionManager;
import com.quabedor.myphone.model.M_CallContactDetailsData;
import com.quabedor.myphone.model.M_CallDetailsData;
import com.quabedor.myphone.util.Call_Time_Window;

import java.util.ArrayList;

public class Aone_CallDetails_FragmentAone extends Aone_Master_Fragment
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Progress view of each half; showProgressBarSection reveals it and the other show helpers
	 * hide it.
	 */
	private View linLayoutKnownCallsInProgressSection;
	private View linLayoutUnknownCallsInProgressSection;

	private Activity activity;

	/**
	 * Period shown; starts at TODAY, is changed only by tab taps in onClick, and is the value
	 * passed to every load.
	 */
	private Call_Time_Window callTimeWindow = Call_Time_Window.TODAY;
	private LinearLayout knownCallNoCallSection;

	/**
	 * Rebuilt on each load after the old instance's image cache is cleared; onItemClick and
	 * onDestroy use whichever instance is current.
	 */
	private Aone_Known_Calls_Details_Adapter callsDetailsGridViewAdapter = null;
	private Aone_Unknown_Calls_Details_Adapter callsDetailsListViewAdapter = null;

	/**
	 * Set in onActivityCreated, which the fragment lifecycle runs before onStart; when false the
	 * tab and content view fields stay null, so code that uses them checks this flag first.
	 */
	boolean canMakePhoneCalls = false;
	boolean callLogPermissionGranted = false;
	boolean contactsPermissionGranted = false;

	private GridView gridViewCallDetails = null;

	/**
	 * Kept across loads, because a null load result leaves these lists unchanged.
	 */
	private ArrayList<M_CallContactDetailsData> knownContactCallList = null;
	private LinearLayout linearLayoutLastWeekCallTab = null;
	private LinearLayout linearLayoutTodayCallTab = null;
	private LinearLayout linearLayoutYesterdayCallTab = null;

	private View mainLayoutView;
	private ListView listViewCallDetails = null;

	/**
	 * Most recent load; its status decides whether taps are ignored and whether onStart starts
	 * another load.
	 */
	private ReadCallLogTask readCallLogTask = null;
	private RelativeLayout relLayoutKnownCalls = null;
	private RelativeLayout relLayoutUnknownCalls = null;
	private LinearLayout unKnownCallNoCallSection;

	private ArrayList<M_CallContactDetailsData> unknownContactCallList = null;

	private View viewLastWeekTabSelect = null;

	private View viewTodayTabSelect = null;

	private View viewYesterdayTabSelect = null;

	/**
	 * Called before a new grid adapter replaces the current one and when the fragment is
	 * destroyed; does nothing before the first successful load.
	 */
	private void cleanKnonwCallsAdapter() {
		if (callsDetailsGridViewAdapter != null) {
			callsDetailsGridViewAdapter.cleanImageCache();

		}

	}

	public static Aone_CallDetails_FragmentAone getInstance() {
		return new Aone_CallDetails_FragmentAone();
	}

	/**
	 * If a load is still running, only the progress sections are shown again, so returning to the
	 * screen mid-load does not start a second read. Otherwise a new task object is made, because
	 * an AsyncTask instance can be executed only once.
	 */
	private void handleAsyncTask(Activity activity) {

		if (readCallLogTask != null && readCallLogTask.getStatus() == AsyncTask.Status.RUNNING) {
			/**
			 * A task is already in progress. Showing progress bar
			 */

			showProgressBarSection();
		} else {
			/** Start Asynchronous Task */

			readCallLogTask = new ReadCallLogTask(this);
			readCallLogTask.execute(new Call_Time_Window[] { callTimeWindow });
		}
	}

	/**
	 * On a call-capable device this also reveals the main content, so it must run before a load
	 * updates that content.
	 */
	private void hideCallLogPermissionRequiredScreen() {
		LinearLayout linearLayoutPermissionSection = (LinearLayout) mainLayoutView
				.findViewById(R.id.linearLayoutPermissionSection);
		linearLayoutPermissionSection.setVisibility(View.GONE);
		if (canMakePhoneCalls)
			showMainContentSection();

	}

	private void hideMainContentSection() {
		LinearLayout linearLayoutCallDataRootContainer = (LinearLayout) mainLayoutView
				.findViewById(R.id.linearLayoutCallDataRootContainer);
		linearLayoutCallDataRootContainer.setVisibility(View.GONE);

	}

	private void hideTabsSection() {

		LinearLayout relLayCallDateTimeTabStructure = (LinearLayout) mainLayoutView
				.findViewById(R.id.tabStructureTimePeriodSection);
		relLayCallDateTimeTabStructure.setVisibility(View.GONE);
	}

	/**
	 * Binds the known-calls grid and the unknown-calls list, each with its own progress and empty
	 * sections; the show and hide helpers below need these fields, so this must run before any
	 * load.
	 */
	private void initCallDetailsContentView() {

		gridViewCallDetails = (GridView) mainLayoutView.findViewById(R.id.gridViewCallDetails);
		relLayoutKnownCalls = (RelativeLayout) mainLayoutView.findViewById(R.id.relLayoutKnownCalls);
		linLayoutKnownCallsInProgressSection = relLayoutKnownCalls
				.findViewById(R.id.linLayoutKnownCallsInProgressSection);
		knownCallNoCallSection = (LinearLayout) relLayoutKnownCalls.findViewById(R.id.knownCallNoCallSection);

		listViewCallDetails = (ListView) mainLayoutView.findViewById(R.id.listViewCallDetails);
		listViewCallDetails.setClickable(false);
		relLayoutUnknownCalls = (RelativeLayout) mainLayoutView.findViewById(R.id.relLayoutUnknownCalls);
		linLayoutUnknownCallsInProgressSection = relLayoutUnknownCalls
				.findViewById(R.id.linLayoutUnknownCallsInProgressSection);
		unKnownCallNoCallSection = (LinearLayout) relLayoutUnknownCalls.findViewById(R.id.unKnownCallNoCallSection);

	}

	/**
	 * Registers the three tabs with onClick and shows only the selection marker that matches
	 * callTimeWindow, after hiding all three.
	 */
	private void initTabView() {

		linearLayoutTodayCallTab = (LinearLayout) mainLayoutView.findViewById(R.id.linearLayoutTodayCallTab);
		linearLayoutYesterdayCallTab = (LinearLayout) mainLayoutView.findViewById(R.id.linearLayoutYesterdayCallTab);
		linearLayoutLastWeekCallTab = (LinearLayout) mainLayoutView.findViewById(R.id.linearLayoutLastWeekCallTab);

		linearLayoutTodayCallTab.setOnClickListener(this);

		linearLayoutYesterdayCallTab.setOnClickListener(this);

		linearLayoutLastWeekCallTab.setOnClickListener(this);

		viewTodayTabSelect = mainLayoutView.findViewById(R.id.viewTodayTabSelect);
		viewYesterdayTabSelect = mainLayoutView.findViewById(R.id.viewYesterdayTabSelect);
		viewLastWeekTabSelect = mainLayoutView.findViewById(R.id.viewLastWeekTabSelect);
		viewTodayTabSelect.setVisibility(View.GONE);
		viewYesterdayTabSelect.setVisibility(View.GONE);
		viewLastWeekTabSelect.setVisibility(View.GONE);
		switch (callTimeWindow) {
		case TODAY:
			viewTodayTabSelect.setVisibility(View.VISIBLE);
			break;
		case YESTERDAY:
			viewYesterdayTabSelect.setVisibility(View.VISIBLE);
			break;
		case LAST_WEEK:
			viewLastWeekTabSelect.setVisibility(View.VISIBLE);
			break;
		default:
			break;

		}

	}

	/**
	 * Runs only on call-capable devices; the tab and content views must be bound before onStart's
	 * load shows progress through them.
	 */
	private void initializeView() {

		initTabView();

		initCallDetailsContentView();
		preparePermissionRequiredSection();

	}

	/**
	 * Fills the permission section with the call-log icon and message; onStart sets whether it is
	 * visible.
	 */
	private void preparePermissionRequiredSection() {
		LinearLayout linearLayoutPermissionSection = (LinearLayout) mainLayoutView
				.findViewById(R.id.linearLayoutPermissionSection);
		ImageView imageViewPermissionRequiredIcon = (ImageView) linearLayoutPermissionSection
				.findViewById(R.id.imageViewPermissionRequiredIcon);
		imageViewPermissionRequiredIcon.setImageResource(R.drawable.call_logs);
		TextView textViewPermissionRequiredMessage = (TextView) linearLayoutPermissionSection
				.findViewById(R.id.textViewPermissionRequiredMessage);

		textViewPermissionRequiredMessage.setText(R.string.message_call_logs_permission_required);

	}

	/**
	 * Used instead of initializeView when the device cannot place calls, so the tab and content
	 * fields are never bound on such devices.
	 */
	private void prepareViewForFeatureNotAvailable() {
		showFeatureNotAvailableSection();
		hideTabsSection();
		hideMainContentSection();

	}

	/**
	 * Unlike handleAsyncTask, this does not check for a running task; onClick makes that check
	 * before calling it.
	 */
	private void refreshCallDetailView(Call_Time_Window time) {

		readCallLogTask = new ReadCallLogTask(this);
		readCallLogTask.execute(new Call_Time_Window[] { time });
	}

	/**
	 * Turns the tapped tile's flipper to its other face.
	 */
	private void rotateView(View v) {
		((ViewFlipper) v.findViewById(R.id.view_flipper)).showNext();
	}

	private void setTitle() {
		activity.setTitle(R.string.call_details_title);

	}

	/**
	 * Makes this fragment the settings button's listener, so taps on the button go through
	 * onClick.
	 */
	private void showCallLogPermissionRequiredScreen() {
		LinearLayout linearLayoutPermissionSection = (LinearLayout) mainLayoutView
				.findViewById(R.id.linearLayoutPermissionSection);
		linearLayoutPermissionSection.setVisibility(View.VISIBLE);
		Button buttonPermissionSettings = (Button) linearLayoutPermissionSection
				.findViewById(R.id.buttonPermissionSettings);
		buttonPermissionSettings.setOnClickListener(this);
		hideMainContentSection();

	}

	private void showFeatureNotAvailableSection() {
		RelativeLayout relLayCallFeatureNotAvailableSection = (RelativeLayout) mainLayoutView
				.findViewById(R.id.relLayCallFeatureNotAvailableSection);
		relLayCallFeatureNotAvailableSection.setVisibility(View.VISIBLE);

	}

	/**
	 * Each half shows exactly one of its progress, empty or data views, and these helpers set that
	 * choice.
	 */
	private void showKnownCalls() {

		linLayoutKnownCallsInProgressSection.setVisibility(View.GONE);
		knownCallNoCallSection.setVisibility(View.GONE);
		gridViewCallDetails.setVisibility(View.VISIBLE);

	}

	private void showMainContentSection() {
		LinearLayout linearLayoutCallDataRootContainer = (LinearLayout) mainLayoutView
				.findViewById(R.id.linearLayoutCallDataRootContainer);
		linearLayoutCallDataRootContainer.setVisibility(View.VISIBLE);

	}

	private void showNoKnownCallsAvailable() {
		linLayoutKnownCallsInProgressSection.setVisibility(View.GONE);
		gridViewCallDetails.setVisibility(View.GONE);
		knownCallNoCallSection.setVisibility(View.VISIBLE);

	}

	private void showNoUnKnownCallsAvailable() {

		linLayoutUnknownCallsInProgressSection.setVisibility(View.GONE);
		listViewCallDetails.setVisibility(View.GONE);
		unKnownCallNoCallSection.setVisibility(View.VISIBLE);

	}

	/**
	 * Both halves show progress and hide their data and empty views; called from onPreExecute and
	 * from handleAsyncTask when a load is already running.
	 */
	private void showProgressBarSection() {
		gridViewCallDetails.setVisibility(View.GONE);
		knownCallNoCallSection.setVisibility(View.GONE);
		linLayoutKnownCallsInProgressSection.setVisibility(View.VISIBLE);
		listViewCallDetails.setVisibility(View.GONE);
		unKnownCallNoCallSection.setVisibility(View.GONE);
		linLayoutUnknownCallsInProgressSection.setVisibility(View.VISIBLE);
	}

	private void showUnKnownCalls() {
		linLayoutUnknownCallsInProgressSection.setVisibility(View.GONE);
		unKnownCallNoCallSection.setVisibility(View.GONE);
		listViewCallDetails.setVisibility(View.VISIBLE);

	}

	/**
	 * Update the activity after reading phone call logs
	 *
	 */

	private void updateCallDetailsContentView(M_CallDetailsData callDetailsData) {
		// A null result, which loadCallDetails returns on failure, keeps the lists from the
		// previous load, so the screen redraws the last data instead of clearing it.
		if (callDetailsData != null) {
			knownContactCallList = callDetailsData.getKnownContactCallList();
			unknownContactCallList = callDetailsData.getUnknownContactCallList();
		}

		// Releases the old grid adapter's image cache before a new adapter is built for this
		// result.
		cleanKnonwCallsAdapter();

		// Example: 3 known calls and 0 unknown calls show the grid with a new adapter and the
		// unknown half's empty section. A null list counts as empty.
		if (knownContactCallList != null && knownContactCallList.size() > 0) {

			showKnownCalls();
			callsDetailsGridViewAdapter = new Aone_Known_Calls_Details_Adapter();
			callsDetailsGridViewAdapter.setCallsInList(knownContactCallList);
			callsDetailsGridViewAdapter.calculateHeightOfCells();
			gridViewCallDetails.setAdapter(callsDetailsGridViewAdapter);
			// Tile taps go to onItemClick, which flips the tapped tile.
			gridViewCallDetails.setOnItemClickListener(this);
		} else {

			showNoKnownCallsAvailable();

		}

		if (unknownContactCallList != null && unknownContactCallList.size() > 0) {
			showUnKnownCalls();

			callsDetailsListViewAdapter = new Aone_Unknown_Calls_Details_Adapter();
			callsDetailsListViewAdapter.setCallsInList(unknownContactCallList);
			listViewCallDetails.setAdapter(callsDetailsListViewAdapter);
		} else {
			showNoUnKnownCallsAvailable();

		}

	}

	/**
	 * position goes to getChildAt, which indexes the grid's currently attached child views rather
	 * than adapter positions and returns null past the last one.
	 */
	public ViewFlipper getFlippedChild(int position) {
		ViewFlipper flipper = null;
		for (int childCounter = 0; childCounter < gridViewCallDetails.getCount(); childCounter++) {
		}
		flipper = (ViewFlipper) gridViewCallDetails.getChildAt(position);
		return flipper;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Reads the device's call capability once and chooses between the full call screen and the
		// not-available screen; onStart relies on canMakePhoneCalls being set here.
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		mainLayoutView = getView();
		setTitle();

		canMakePhoneCalls = Aone_DeviceManager.canDeviceMakePhoneCalls();
		if (canMakePhoneCalls) {
			initializeView();
		} else {

			prepareViewForFeatureNotAvailable();

		}

	}

	/**
	 * Listener for view event
	 *
	 */

	@Override
	public void onClick(View v) {
		// Taps are ignored while a load runs, so the tab marker and callTimeWindow cannot change
		// during a read.
		if (readCallLogTask == null || readCallLogTask.getStatus() != AsyncTask.Status.RUNNING) {
			int id = v.getId();
			// Without call support only the settings button listens, and there are no tabs to
			// reload.
			if (!canMakePhoneCalls) {
				Aone_InterApplicationHandler.openSettings(getActivity(), 10);
				return;
			}
			// All three markers are hidden first, so only the tapped tab's marker ends up visible.
			viewTodayTabSelect.setVisibility(View.GONE);
			viewYesterdayTabSelect.setVisibility(View.GONE);
			viewLastWeekTabSelect.setVisibility(View.GONE);
			switch (id) {

			case R.id.linearLayoutTodayCallTab:
				viewTodayTabSelect.setVisibility(View.VISIBLE);
				callTimeWindow = Call_Time_Window.TODAY;
				break;
			case R.id.linearLayoutYesterdayCallTab:
				viewYesterdayTabSelect.setVisibility(View.VISIBLE);
				callTimeWindow = Call_Time_Window.YESTERDAY;
				break;
			case R.id.linearLayoutLastWeekCallTab:
				viewLastWeekTabSelect.setVisibility(View.VISIBLE);
				callTimeWindow = Call_Time_Window.LAST_WEEK;
				break;
			case R.id.buttonPermissionSettings:
				Aone_InterApplicationHandler.openSettings(getActivity(), 10);
				break;
			default:
				break;

			}

			// Reloads for callTimeWindow after any handled tap; an unlisted view id reloads the
			// current period.
			refreshCallDetailView(callTimeWindow);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.call_details_screen, null);
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the current grid adapter's cached images.
		cleanKnonwCallsAdapter();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Example: tile 2 is flipped, so the current index is 2, and tile 5 is tapped. The
		// previous index becomes 2 and tile 5 turns to a non-zero child, so the current index
		// becomes 5 and the flip is marked active. Tapping tile 5 again returns it to child 0,
		// which resets both indices to -1 and marks the flip inactive.
		try {
			int previousIndex = callsDetailsGridViewAdapter.getCurrentFlipIndex();
			if (previousIndex != -1 && previousIndex != pos) {
				callsDetailsGridViewAdapter.setPreviousFlipIndex(previousIndex);
			}
			rotateView(view);
			ViewFlipper viewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);

			boolean flipped = viewFlipper.getDisplayedChild() != 0;
			// reset current index if moved to flip back position
			if (flipped) {
				callsDetailsGridViewAdapter.setCurrentFlipIndex(pos);
			} else {
				callsDetailsGridViewAdapter.setCurrentFlipIndex(-1);
				callsDetailsGridViewAdapter.setPreviousFlipIndex(-1);
			}
			callsDetailsGridViewAdapter.setCurrentFlipActive(flipped);
			callsDetailsGridViewAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Checked on every start, so returning from the settings screen picks up a newly granted
		// permission.
		callLogPermissionGranted = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_READ_CALL_LOG[0], getActivity());
		contactsPermissionGranted = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_READ_CONTACTS[0], getActivity());
		// With permission, the permission screen is hidden, and a load starts only on call-capable
		// devices, because otherwise the content views were never bound.
		if (callLogPermissionGranted) {
			hideCallLogPermissionRequiredScreen();
			if (canMakePhoneCalls) {
				handleAsyncTask(activity);
			}
		} else {
			showCallLogPermissionRequiredScreen();

		}

	}

	/**
	 * Takes the period as its single parameter and returns M_CallDetailsData, or null on failure,
	 * typed as Object to match its AsyncTask type arguments.
	 */
	private class ReadCallLogTask extends AsyncTask<Object, Void, Object> {
		/**
		 * Fragment whose views are updated when the read ends.
		 */
		final Aone_CallDetails_FragmentAone callDetailsFragment;

		private ReadCallLogTask(Aone_CallDetails_FragmentAone callDetailsFragment) {
			this.callDetailsFragment = callDetailsFragment;
		}

		/**
		 * Task for reading phone call logs in background
		 *
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */

		protected M_CallDetailsData loadCallDetails(Call_Time_Window... windows) {
			M_CallDetailsData callDetailsData = null;
			try {
				// Only the first window is used; any failure is printed and yields null.
				callDetailsData = Aone_CallTaskManager.analyzeCallLogs(windows[0]);

			} catch (Exception exp) {
				exp.printStackTrace();

			}
			return callDetailsData;
		}

		/**
		 * Reached through onPostExecute, which runs on the UI thread, so updating views here is
		 * allowed.
		 */
		protected void applyCallDetails(M_CallDetailsData callDetailsData) {
			super.onPostExecute(callDetailsData);
			callDetailsFragment.updateCallDetailsContentView(callDetailsData);
		}

		/** {@inheritDoc} */
		@Override
		protected Object doInBackground(Object... params) {
			// Runs on a worker thread. The cast holds because execute receives a
			// Call_Time_Window[] array, which Java's array covariance passes as the Object[]
			// parameter.
			return loadCallDetails((Call_Time_Window[]) params);

		}

		/** {@inheritDoc} */
		@Override
		protected void onPostExecute(Object callDetailsData) {
			applyCallDetails((M_CallDetailsData) callDetailsData);
		}

		/** {@inheritDoc} */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, switching both halves to their progress
			// views.
			callDetailsFragment.showProgressBarSection();
		}

	}

}
