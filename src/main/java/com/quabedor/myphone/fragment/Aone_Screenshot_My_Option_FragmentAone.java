package com.quabedor.myphone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quabedor.myphone.R;
import com.quabedor.myphone.manager.Aone_PersistenceManager;
import com.quabedor.myphone.util.App_Util;

/**
 * Shows the saved screenshot option. It also shows a button to browse all options, unless the
 * option is already verified or the arguments suppress it.
 */
public class Aone_Screenshot_My_Option_FragmentAone extends
		Aone_Master_Fragment {
	private Activity activity;

	private String screenshotOptionCode;

	/**
	 * Assigned by the click listener's constructor rather than by the fragment itself.
	 */
	Aone_Screenshot_My_Option_FragmentAone optionFragment;

	class ScreenshotMyOptionOnClickListener implements
			View.OnClickListener {
		ScreenshotMyOptionOnClickListener(
				Aone_Screenshot_My_Option_FragmentAone aone_Screenshot_My_Option_FragmentAone) {
			optionFragment = aone_Screenshot_My_Option_FragmentAone;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.buttonMoreOption:
				optionFragment.handleShowMoreOption();
				break;
			}
		}
	}

	private ImageView imageViewScreenshotOption;

	private RelativeLayout buttonSection;

	private Button buttonMoreOption;

	private View viewDivider;

	public static Aone_Screenshot_My_Option_FragmentAone getInstance() {

		Aone_Screenshot_My_Option_FragmentAone aone_Screenshot_My_Option_FragmentAone = new Aone_Screenshot_My_Option_FragmentAone();
		// The option code is read when the instance is made; onCreate reads it for an instance
		// that the system recreated.
		aone_Screenshot_My_Option_FragmentAone.screenshotOptionCode = Aone_PersistenceManager
				.getDeviceScreenShotInfo();

		return aone_Screenshot_My_Option_FragmentAone;
	}

	private void handleShowMoreOption() {

		/** We will show the all Screenshot options..*/
		Fragment fragment = Aone_Screenshot_All_Options_FragmentAone.getInstance();
		
		launchFragment(fragment);
		
	}

	private void initializeView() {

		// These views are found through the activity, so they must already be in the attached
		// layout.
		imageViewScreenshotOption = (ImageView) activity
				.findViewById(R.id.imageViewScreenshotOption);

		buttonSection = (RelativeLayout) activity
				.findViewById(R.id.buttonSection);

		buttonMoreOption = (Button) activity
				.findViewById(R.id.buttonMoreOption);

		buttonMoreOption
				.setOnClickListener(new ScreenshotMyOptionOnClickListener(this));
		// The divider may be absent from the layout, which is why updateView checks it for null.
		viewDivider = activity.findViewById(R.id.viewDivider2);
		updateView();

	}

	/**
	 * Replaces the current fragment in the container with the specified one.
	 * 
	 * @param fragment
	 */
	private void launchFragment(Fragment fragment) {
		FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, fragment);
		transaction.commit();
	}

	/**
	 * This API will update the Views for this MyDevice page...
	 */
	private void updateView() {

		// Show the current device confirm Option...

		imageViewScreenshotOption.setImageResource(App_Util
				.getImageResourceId("screenshot_option_"
						+ screenshotOptionCode));

		// Get the device confirmation Option if previously not verified...

		int visibilityConfirmSection = View.VISIBLE;

		// In case of Screenshot information i already avaialble then no need to
		// show the Verify Option menu again so we will set the visibility as
		// gone...

		if (Aone_PersistenceManager.isScreenshotOptionVerified()) {
			// Once the option is verified, the confirm section is never shown again.
			visibilityConfirmSection = View.GONE;
		} else {
			Bundle bundle = getArguments();
			// A missing argument defaults to true, so only an explicit false hides the section.
			if (bundle != null
					&& !bundle
							.getBoolean("SHOULD_SHOW_MORE_OPTION",
									true)) {
				visibilityConfirmSection = View.GONE;
			}
		}

		buttonSection.setVisibility(visibilityConfirmSection);
		if (viewDivider != null) {
			viewDivider.setVisibility(visibilityConfirmSection);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.screen_shot);
		setRetainInstance(true);

		initializeView();

	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

		this.activity = activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (screenshotOptionCode == null) {
			screenshotOptionCode = Aone_PersistenceManager.getDeviceScreenShotInfo();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.screenshot_my_option_screen,
				null);

		return view;
	}
}
