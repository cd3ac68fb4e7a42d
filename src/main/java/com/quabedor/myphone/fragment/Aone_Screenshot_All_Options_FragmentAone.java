package com.quabedor.myphone.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.quabedor.myphone.R;
import com.quabedor.myphone.adapter.Aone_Screenshot_Fragment_Adapter;
import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.manager.Aone_DeviceManager;
import com.quabedor.myphone.manager.Aone_PersistenceManager;
import com.quabedor.myphone.model.DeviceInfo;
import com.quabedor.myphone.model.DeviceScreenshot;
import com.quabedor.myphone.model.Screenshot;
import com.quabedor.myphone.service.Device_Info_Intent_Service;
import com.quabedor.myphone.util.App_UI_Util;

import java.lang.reflect.Field;

/**
 * This fragment displays All the available options for capturing the Screenshot
 * 
 */
public class Aone_Screenshot_All_Options_FragmentAone extends
		Aone_Master_Fragment {

	/**
	 * One listener handles the Yes and No buttons in this fragment's layout and the Next and
	 * Previous images that live in the hosting activity.
	 */
	private class ButtonClickListerner implements android.view.View.OnClickListener {

		final Aone_Screenshot_All_Options_FragmentAone outerFragment;

		private ButtonClickListerner(
				Aone_Screenshot_All_Options_FragmentAone aone_Screenshot_All_Options_FragmentAone) {
			this.outerFragment = aone_Screenshot_All_Options_FragmentAone;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.buttonYes:
				handleYes();
				break;

			case R.id.buttonNo:
				handleNo();
				break;

			case R.id.imageViewNext:
				handleMoreOption(1);
				break;

			case R.id.imageViewPrevious:
				handleMoreOption(-1);
				break;

			}

		}
	}

	/**
	 * This is a special Scroller definition so that we are able to set the
	 * ViewPager scroll duration
	 * 
	 * 
	 */
	private class CustomScroller extends Scroller {

		final Aone_Screenshot_All_Options_FragmentAone outerFragment;

		public CustomScroller(
				Aone_Screenshot_All_Options_FragmentAone aone_Screenshot_All_Options_FragmentAone,
				Context context) {
			super(context);
			this.outerFragment = aone_Screenshot_All_Options_FragmentAone;

		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy);
		}

		/**
		 * Uses a longer 2000 ms scroll only for moves started by the buttons. The flag is cleared
		 * after every scroll, so a later swipe uses the pager's own duration.
		 */
		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			// If the viewpager changes because of next or previous button press
			// then set
			// the scrolling duration as larger....

			if (this.outerFragment.isbuttonPressed) {
				super.startScroll(startX, startY, dx, dy, 2000);
			} else {
				super.startScroll(startX, startY, dx, dy, duration);
			}
			this.outerFragment.isbuttonPressed = false;
		}
	}

	/**
	 * Whenever screen option should be changed by previous and next button so
	 * it will be set as true so the scroller will have long duration for
	 * scrolling...
	 */
	private boolean isbuttonPressed;

	/**
	 * Refreshes the Next and Previous visibility on every page change, whether it comes from a
	 * swipe or a button.
	 */
	private class ScreenshotPageChangeListener implements ViewPager.OnPageChangeListener {

		final Aone_Screenshot_All_Options_FragmentAone outerFragment;

		private ScreenshotPageChangeListener(
				Aone_Screenshot_All_Options_FragmentAone aone_Screenshot_All_Options_FragmentAone) {
			this.outerFragment = aone_Screenshot_All_Options_FragmentAone;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

			outerFragment.setNextPreviousVisibility();
		}
	}

	private Resources resources;

	private PagerAdapter adapter;

	private AlertDialog alertDialogNoMoreOption;

	private ViewPager viewPager;

	private Button buttonYes;

	private Button buttonNo;

	private Activity activity;

	private ButtonClickListerner buttonClickListener;

	/**
	 * When the viewePage is changed by the user we will show the Next and
	 * previous button so that user can change to the options directly...
	 */
	private ScreenshotPageChangeListener screenshotPageChangeListener;

	private RelativeLayout relativeLayoutScreenshotImage;

	private ImageView imageViewNext;

	private ImageView imageViewPrevious;

	private CustomScroller scroller;

	public static Aone_Screenshot_All_Options_FragmentAone getInstance() {

		return new Aone_Screenshot_All_Options_FragmentAone();

	}

	/**
	 * Moves the ViewPager by the specified number of steps (-1 for the
	 * previous option, 1 for the next one).
	 */
	private void handleMoreOption(int numberOfStep) {

		// Must be set before setCurrentItem, so that the custom scroller sees it when the smooth
		// scroll begins.
		isbuttonPressed = true;

		// Now select the next screen option...which is host page...
		viewPager.setCurrentItem(viewPager.getCurrentItem() + numberOfStep, true);

	}

	private void handleNo() {
		// Now wee need to show the next option than the selected Option so...

		if (viewPager.getCurrentItem() != App_Constants.SCREENSHOT_OPTIONS_STACK.length - 1) {
			isbuttonPressed = true;
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		} else {

			alertDialogNoMoreOption = showNoMoreOptionsDialog();
		}

	}

	private void handleYes() {

		// Show the users selection so was the message...
		App_UI_Util.showToastNotification(activity, activity.getString(R.string.toast_message_screenshot_option_great), null);

		String deviceScreenshotCode = App_Constants.SCREENSHOT_OPTIONS_STACK[viewPager.getCurrentItem()];

		// Store this option in the persistence data...

		Aone_PersistenceManager
				.persistDeviceScreenshotOption(deviceScreenshotCode);

		// Now send the information to the service to be saved..

		DeviceScreenshot deviceScreenshot = prepareDeviceScreenshot(deviceScreenshotCode);

		// Saves the chosen option through the intent service. The extra key and the "SAVE" task
		// are plain strings that the service has to match.
		Intent intent = new Intent(activity,
				Device_Info_Intent_Service.class);

		intent.putExtra("INTENT_KEY_DEVICE_SCREENSHOT",
				deviceScreenshot);
		intent.putExtra("INTENT_SERVICE_TASK",
				"SAVE");

		activity.startService(intent);

		// Show the selected option page...
		launchScreenshotMyOptionFragment();
	}

	private void initializeView() {

		View view = getView();
		buttonClickListener=new ButtonClickListerner(this);
		screenshotPageChangeListener = new ScreenshotPageChangeListener(this);
		adapter = new Aone_Screenshot_Fragment_Adapter(getFragmentManager());
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
	
		viewPager.setOnPageChangeListener(screenshotPageChangeListener);
		// Must run after the pager is found and after onAttach has stored activity, which the
		// scroller uses as its context.
		useCustomScroller();
		// Now get the Next and previous button from parent Activity so that we
		// can set/Reset the visibility when user changes the screenshot Option
		// from the viewPager...

		imageViewNext = (ImageView) activity
				.findViewById(R.id.imageViewNext);

		// Looked up in the activity rather than in this fragment's view, so the host layout must
		// contain both images.
		imageViewPrevious = (ImageView) activity
				.findViewById(R.id.imageViewPrevious);

		imageViewNext.setOnClickListener(buttonClickListener);
		imageViewPrevious.setOnClickListener(buttonClickListener);



		// Called only after viewPager and both images are assigned, because it uses all three.
		setNextPreviousVisibility();

		// Others....

		buttonYes = (Button) view.findViewById(R.id.buttonYes);
		buttonNo = (Button) view.findViewById(R.id.buttonNo);

		relativeLayoutScreenshotImage = (RelativeLayout) view
				.findViewById(R.id.relativeLayoutScreenshotImage);

		resources = getActivity().getResources();

		Drawable screenshotDrawable = resources

				.getDrawable(R.drawable.screenshot_option_home_vol_down);
		
		ViewGroup.LayoutParams layoutParams = relativeLayoutScreenshotImage
				.getLayoutParams();
		// Sizes the image container to the intrinsic height of one screenshot drawable, so every
		// option is shown at that height.
		layoutParams.height = screenshotDrawable.getIntrinsicHeight();

		relativeLayoutScreenshotImage.setLayoutParams(layoutParams);

		buttonYes.setOnClickListener(buttonClickListener);
		buttonNo.setOnClickListener(buttonClickListener);

	}

	private void launchScreenshotMyOptionFragment() {
		Fragment fragment = Aone_Screenshot_My_Option_FragmentAone.getInstance();
		Bundle bundle = new Bundle();
		// false hides the confirm section on the next fragment, since the user has just confirmed
		// an option.
		bundle.putBoolean("SHOULD_SHOW_MORE_OPTION", false);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, fragment);
		transaction.commit();
	}

	/**
	 * This api will return some contextual information about the device Screen
	 * shot from where it can be taken...
	 * 
	 * @param deviceScreenshotCode
	 * @return
	 */
	private DeviceScreenshot prepareDeviceScreenshot(
			String deviceScreenshotCode) {

		DeviceInfo deviceInfo = Aone_DeviceManager.getDeviceInfo();

		DeviceScreenshot deviceScreenshot = new DeviceScreenshot();

		Screenshot screenshot = new Screenshot();

		deviceScreenshot.setDeviceInfo(deviceInfo);

		screenshot.setScreenshotOptionCode(deviceScreenshotCode);

		deviceScreenshot.setScreenshot(screenshot);

		return deviceScreenshot;

	}

	
	/**
	 * When user swipe the screen from the ViewPager we will show the Next or previous navigation bar
	 */
	@SuppressLint("WrongConstant")
	private void setNextPreviousVisibility() {
		// The first page hides Previous, page 3 hides Next, and every other page shows both. Page
		// 3 is the last page when the options stack has four entries.
		if (viewPager.getCurrentItem() == 0) {
			imageViewNext.setVisibility(View.VISIBLE);
			imageViewPrevious.setVisibility(View.INVISIBLE);
		} else if (viewPager.getCurrentItem() == 3) {
			imageViewNext.setVisibility(View.INVISIBLE);
			imageViewPrevious.setVisibility(View.VISIBLE);
		} else {
			imageViewNext.setVisibility(View.VISIBLE);
			imageViewPrevious.setVisibility(View.VISIBLE);
		}
	}

	private AlertDialog showNoMoreOptionsDialog() {

		String title = getString(R.string.dialog_title_screenshot_no_more_suggestion);
		String message = getString(R.string.dialog_message_screenshot_try_again);
		String buttonTextRetry = getString(R.string.button_text_retry_now);
		String buttonTextCancel = getString(android.R.string.cancel);
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonTextRetry,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Button to retry again is pressed...So:
						alertDialog.dismiss();

						// Now show the current options once again
						viewPager.setCurrentItem(0);

					}

				});

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, buttonTextCancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						alertDialog.dismiss();

					}
				});

		// Not cancelable, so the dialog closes only through retry or cancel.
		alertDialog.setCancelable(false);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * This api will replace the ViewPager current Scroller with custom scroller
	 * which have support to  chnage the scroller duration.....
	 */
	private void useCustomScroller() {

		try {
			// Replaces ViewPager's private mScroller by reflection. If the field cannot be set,
			// the exception is printed and the default scroller stays, so button moves use the
			// normal duration.
			Field scrollerField = ViewPager.class
					.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scroller = new CustomScroller(this,activity);

			scrollerField.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.screen_shot);
		// The fragment is retained across configuration changes, but onActivityCreated still runs
		// for the new activity and rebuilds the views.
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

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.screenshot_all_options_screen,
				null);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		App_UI_Util.closeDialog(alertDialogNoMoreOption);
	}
}
