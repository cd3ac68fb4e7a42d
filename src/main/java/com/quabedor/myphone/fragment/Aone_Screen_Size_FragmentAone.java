/*
 * Shows the device's screen resolution and diagonal size in inches over a screen image scaled to
 * the device's pixel size. onActivityCreated reads the pixel width and height into fields, then
 * initViews sizes the image and posts three runnables. The first records the image's laid-out
 * bounds, and the other two use those bounds to place the height and width labels and slide them
 * into position. When a slide ends, the shared listener colours both labels, fills in the
 * resolution and inch texts, and fades them in.
 */
package com.quabedor.myphone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.manager.Aone_DeviceManager;
import com.quabedor.myphone.model.DeviceScreenSize;
import com.quabedor.myphone.util.App_Util;

public class Aone_Screen_Size_FragmentAone extends Aone_Master_Fragment {
	/**
	 * Halves one side of the image, so a 1080-pixel-wide portrait screen gives a 540-pixel-wide
	 * image.
	 */
	private static final int DEVICE_IMAGE_REDUCTION_FACTOR = 2;

	private Animation animationFadeIn;

	private int deviceHeight;

	private int deviceWidth;

	private ImageView imageViewScreen;

	private int imageWidth;

	private int imageHeight;

	private int imageViewleft;

	private int imageViewTop;

	/**
	 * These are posted rather than run directly because a view's width, height and position read
	 * as zero until it has been laid out.
	 */
	private Runnable imageDimensionsRunnable = new GetImageDimensions(this);

	private Runnable setHeightRunnable = new SetScreenHeight(this);

	private Runnable setWidthRunnable = new SetScreenWidth(this);

	private TextView textViewDeviceHeight;

	private TextView textViewDeviceWidth;

	private TextView textViewScreenDimension;

	private TextView textViewScreenSizeInInches;

	private TextView mTextViewApprox;

	/**
	 * Both slide animations share this listener, so its end callback runs once for each label.
	 */
	private Animation.AnimationListener showDimensionAnimationListener = new ShowDimensionAnimationListener(
			this);

	private class GetImageDimensions implements Runnable {

		final Aone_Screen_Size_FragmentAone outerFragment;

		private GetImageDimensions(
				Aone_Screen_Size_FragmentAone aone_Screen_Size_FragmentAone) {
			this.outerFragment = aone_Screen_Size_FragmentAone;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			// These bounds are the only input the label runnables use for placement, so those
			// runnables must run after this one.
			this.outerFragment.imageWidth = imageViewScreen.getWidth();
			this.outerFragment.imageHeight = imageViewScreen.getHeight();

			this.outerFragment.imageViewleft = imageViewScreen.getLeft();
			this.outerFragment.imageViewTop = imageViewScreen.getTop();
		}
	}

	private class SetScreenHeight implements Runnable {

		final Aone_Screen_Size_FragmentAone outerFragment;

		private SetScreenHeight(
				Aone_Screen_Size_FragmentAone aone_Screen_Size_FragmentAone) {
			this.outerFragment = aone_Screen_Size_FragmentAone;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textViewDeviceHeight
					.getLayoutParams();

			// The height label is centred a quarter of the way across the image. For example, left
			// 100 and width 540 give an x of 235.
			int left = imageViewleft + imageWidth / 4;

			int y = imageViewTop + imageHeight / 2;

			int textViewWidth = textViewDeviceHeight.getWidth();
			int textViewHeight = textViewDeviceHeight.getHeight();
			// Subtracting half the label width centres it on x. With an 80-pixel label and x 235,
			// the left margin is 195.
			layoutParams.setMargins(left - textViewWidth / 2, 0, 0, 0);

			textViewDeviceHeight.setLayoutParams(layoutParams);

			// The vertical place is reached by animating down from the top rather than by a
			// margin, so the label visibly slides into place.
			moveViewToPosition(textViewDeviceHeight, 0, 0, 0, y - textViewHeight
					/ 2);
		}
	}

	private class SetScreenWidth implements Runnable {

		final Aone_Screen_Size_FragmentAone outerFragment;

		private SetScreenWidth(
				Aone_Screen_Size_FragmentAone aone_Screen_Size_FragmentAone) {
			this.outerFragment = aone_Screen_Size_FragmentAone;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textViewDeviceWidth
					.getLayoutParams();

			// The width label is centred horizontally and three quarters of the way down the
			// image.
			int centerX = imageViewleft + (imageWidth) / 2;

			int centerY = imageViewTop + (imageHeight * 3) / 4;

			int textViewHeight = textViewDeviceWidth.getHeight();
			int textViewWidth = textViewDeviceWidth.getWidth();
			// Here the margin fixes the vertical place, and the animation slides the label in
			// horizontally.
			layoutParams.setMargins(0, centerY - textViewHeight / 2, 0, 0);

			textViewDeviceWidth.setLayoutParams(layoutParams);

			moveViewToPosition(textViewDeviceWidth, 0, centerX - textViewWidth
					/ 2, 0, 0);

		}
	}

	public static Aone_Screen_Size_FragmentAone getInstance() {
		return new Aone_Screen_Size_FragmentAone();
	}

	private void initViews() {

		View view = getView();

		// ImageView displaying screen image....

		imageViewScreen = (ImageView) view
				.findViewById(R.id.imageViewScreen);
		// Scale down the image for screen according to deviceDimensions...

		prepareDeviceImageSize(imageViewScreen);

		// The bounds runnable is posted before the two label runnables because they read the
		// fields it sets.
		imageViewScreen.post(this.imageDimensionsRunnable);

		// The TextView which will display the screens Width ...
		textViewDeviceWidth = (TextView) view
				.findViewById(R.id.imageViewScreenTextWidth);

		textViewDeviceWidth.post(this.setWidthRunnable);
		// The TextView which will display the screens Height ...
		textViewDeviceHeight = (TextView) view
				.findViewById(R.id.imageViewScreenTextHeight);

		textViewDeviceHeight.post(this.setHeightRunnable);

		textViewScreenDimension = (TextView) view
				.findViewById(R.id.textViewScreenDimension);

		textViewScreenSizeInInches = (TextView) view
				.findViewById(R.id.textViewScreenSizeInInches);
		mTextViewApprox = (TextView) view.findViewById(R.id.textSizeApprox);

	}

	/**
	 * This API will move the specified View to the specified Position
	 * 
	 * @param viewToAnimate
	 * @param fromX
	 * @param toX
	 * @param fromY
	 * @param toY
	 */

	private void moveViewToPosition(View viewToAnimate, int fromX, int toX,
			int fromY, int toY) {
		// The offsets are pixel deltas from the view's laid-out position, not absolute
		// coordinates.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY,
				toY);
		animation.setDuration(1000);
		// The layout position never changes, so without fillAfter the label would snap back when
		// the slide ends.
		animation.setFillAfter(true);
		animation.setAnimationListener(showDimensionAnimationListener);
		viewToAnimate.startAnimation(animation);

	}

	/**
	 * We Scale down the image scren image according to the scrren size we have
	 * available...
	 * 
	 * @param deviceScreenImageView
	 */
	private void prepareDeviceImageSize(ImageView deviceScreenImageView) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) deviceScreenImageView
				.getLayoutParams();

		// Only one side is set. A 720x1280 portrait screen gives a 360-pixel-wide image, while a
		// landscape or square screen halves the height instead. The other side comes from the
		// layout itself.
		if (deviceWidth < deviceHeight) {
			// Portrait....We will change the Width Only...
			layoutParams.width = deviceWidth / DEVICE_IMAGE_REDUCTION_FACTOR;

		} else {
			layoutParams.height = deviceHeight / DEVICE_IMAGE_REDUCTION_FACTOR;
		}
		deviceScreenImageView.setLayoutParams(layoutParams);
	}

	/**
	 * The diagonal in inches, from the screen's pixel size and its dots per inch on each axis.
	 */
	public String getScreenSizesInInches() {

		DisplayMetrics dm = new DisplayMetrics();

		// This needs an attached activity because getActivity() is dereferenced directly.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Pixels divided by dots per inch give inches. At 400 dpi, a 1080x1920 screen gives 2.7
		// and 4.8, and the hypotenuse is sqrt(7.29 + 23.04), about 5.51.
		double widthInInches = deviceWidth / dm.xdpi;
		double heightInInches = deviceHeight / dm.ydpi;

		return App_Util.toLocaleBasedDecimalFormat(Math.sqrt(widthInInches * widthInInches + heightInInches * heightInInches));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		DeviceScreenSize deviceScreenSize = Aone_DeviceManager
				.getDevicePhysicalScreenSize();
		// These must be set before initViews, because prepareDeviceImageSize sizes the image from
		// them.
		deviceHeight = deviceScreenSize.getScreenHeightInPixels();
		deviceWidth = deviceScreenSize.getScreenWidthInPixels();
		Activity activity = getActivity();
		activity.setTitle(R.string.screen_size);
		initViews();
		// Show some info ...
		textViewDeviceHeight.setText(App_Util
				.toLocaleBasedNumberConversion(deviceHeight));
		textViewDeviceWidth.setText(App_Util
				.toLocaleBasedNumberConversion(deviceWidth));

		// The fade is loaded here, before any slide can end, since the posted runnables that start
		// the slides only run after this method returns.
		animationFadeIn = AnimationUtils.loadAnimation(activity,
				R.anim.fade_in);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup viewGroup,
			Bundle savedInstanceState) {

		View view = inflator.inflate(R.layout.device_size_screen, null);

		return view;

	}

	class ShowDimensionAnimationListener implements Animation.AnimationListener {
		final Aone_Screen_Size_FragmentAone outerFragment;

		ShowDimensionAnimationListener(
				Aone_Screen_Size_FragmentAone aone_Screen_Size_FragmentAone) {
			this.outerFragment = aone_Screen_Size_FragmentAone;
		}

		/**
		 * This runs for each of the two slides, so the texts are set and the fade is restarted
		 * twice. The same Animation instance drives all three views.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			// Show the Height And Width information....
			int colour = outerFragment.getResources().getColor(R.color.scrren_size);

			textViewDeviceHeight.setBackgroundColor(colour);
			textViewDeviceWidth.setBackgroundColor(colour);
			mTextViewApprox.setVisibility(View.VISIBLE);
			textViewScreenDimension.setText(App_Util
					.toLocaleBasedNumberConversion(deviceHeight)
					+ " x "
					+ App_Util.toLocaleBasedNumberConversion(deviceWidth)
					+ " " + outerFragment.getString(R.string._pixels));
			// The diagonal comes from getScreenSizesInInches, formatted for the locale, followed
			// by the inches unit string.
			textViewScreenSizeInInches.setText(getScreenSizesInInches() + " "
					+ outerFragment.getString(R.string._inches));

			// Next start the animation for displaying the information...

			textViewScreenSizeInInches.startAnimation(animationFadeIn);
			textViewScreenDimension.startAnimation(animationFadeIn);
			mTextViewApprox.startAnimation(animationFadeIn);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}
}
