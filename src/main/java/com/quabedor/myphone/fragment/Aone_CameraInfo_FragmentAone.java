/*
 * Shows front and back camera details on a screen gated by the camera permission. Each start
 * checks permissions, then a background task loads camera info and, once it returns on the main
 * thread, draws each side as available (with its resolution) or not available. When storage
 * reading is also allowed, a second background task counts remaining photos while a three-image
 * stack animation plays on each side with status 1. Whichever of the two ends later draws the
 * count, coordinated through the per-side done flags and the task's status. Stopping cancels
 * unfinished tasks and hides the result views so the next start redraws them.
 */
package com.quabedor.myphone.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.anim.Aone_Rotation_With_Translate_Animation;
import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.manager.Aone_CameraTaskManager;
import com.quabedor.myphone.manager.Aone_InterApplicationHandler;
import com.quabedor.myphone.manager.Aone_PermissionManager;
import com.quabedor.myphone.model.Aone_DeviceCameras;
import com.quabedor.myphone.model.PhotoRemaining;
import com.quabedor.myphone.model.PhotoRemainingContainer;
import com.quabedor.myphone.util.App_UI_Util;
import com.quabedor.myphone.util.App_Util;

/**
 * Acts as click listener for every permission-settings button it shows. Fields are written only
 * from main-thread callbacks: lifecycle methods, the animation listener and the AsyncTask
 * pre/post-execute methods.
 */
public class Aone_CameraInfo_FragmentAone extends Aone_Master_Fragment implements View.OnClickListener {

    private View rootView;
    private RelativeLayout relLayoutRemPhotosSectionBack, relLayoutRemPhotosSectionFront;
    private ProgressBar progressBarRemPicsCameraBack, progressBarRemPicsCameraFront;
    /**
     * Set when the back photo-stack animation ends. Together with the remaining-photos task
     * status, it decides whether the animation listener or the task's result handler draws the
     * back count; onStop resets it.
     */
    private boolean backStackAnimationDone = false;
    private AsyncTaskForStoringDeviceCamerasInfo asyncTaskForStoringDeviceCamerasInfo;
    /**
     * Result of the camera-info task. It stays null until that task posts its result, and while
     * null both sides are treated as status 2.
     */
    private Aone_DeviceCameras deviceCameras = null;
    private boolean frontStackAnimationDone = false;
    private CalculateRemainingPicturesAsyncTask calculateRemainingPicturesAsync;
    private boolean hasCameraPermission = false, hasReadExternalStoragePermission = false;
    /**
     * Set in onDetach so that an animation ending after detachment leaves the views and flags
     * alone.
     */
    private boolean isFragmentDetached = false;
    /**
     * -1 means no count was obtained. prepareCameraCapacityView shows the cannot-get message for
     * any negative value, while 0 is shown as an ordinary count.
     */
    private int remainingPicsBackCamera = -1, remainingPicsFrontCamera = -1;

    /**
     * Asks each task to stop without interrupting its thread; a cancelled AsyncTask does not call
     * onPostExecute, so its result never reaches the views. Finished tasks are skipped, and any
     * exception is swallowed so the rest of onStop still runs.
     */
    private void cancelAsyncTasks() {
        try {
            if (asyncTaskForStoringDeviceCamerasInfo != null) {
                AsyncTask.Status status = asyncTaskForStoringDeviceCamerasInfo.getStatus();
                if (status == AsyncTask.Status.PENDING || status == AsyncTask.Status.RUNNING)
                    asyncTaskForStoringDeviceCamerasInfo.cancel(false);
            }
            if (calculateRemainingPicturesAsync != null) {
                AsyncTask.Status status = calculateRemainingPicturesAsync.getStatus();
                if (status == AsyncTask.Status.PENDING || status == AsyncTask.Status.RUNNING)
                    calculateRemainingPicturesAsync.cancel(false);
            }
        } catch (Exception ignored) {
        }
    }

    public static Aone_CameraInfo_FragmentAone getInstance() {
        return new Aone_CameraInfo_FragmentAone();
    }

    /**
     * Hides the remaining-photo label while keeping its space, removes the no-count message, and
     * hides the section's calculating progress bar if the layout has one.
     */
    private void hideCameraCapacityView(boolean forFrontCamera) {
        RelativeLayout relLayout = (forFrontCamera) ? relLayoutRemPhotosSectionFront : relLayoutRemPhotosSectionBack;
        TextView textViewRemPhotosLabel = relLayout.findViewById(R.id.textViewRemPhotosLabel);
        textViewRemPhotosLabel.setVisibility(View.INVISIBLE);
        TextView textViewRemMsgNoPhotosCount = relLayout.findViewById(R.id.textViewRemMsgNoPhotosCount);
        textViewRemMsgNoPhotosCount.setVisibility(View.GONE);
        hideProgressBarCameraResolutionSection(relLayout);
    }


    private void hideCameraNotAvailableView(RelativeLayout relLayoutCameraRes) {
        ImageView imageViewCameraNotAvailable = relLayoutCameraRes.findViewById(R.id.imageViewCameraNotAvailable);
        imageViewCameraNotAvailable.setVisibility(View.INVISIBLE);
        TextView textViewCameraNotAvailable = relLayoutCameraRes.findViewById(R.id.textViewCameraNotAvailable);
        textViewCameraNotAvailable.setVisibility(View.INVISIBLE);
    }

    private void hideCameraPermissionRequired() {
        LinearLayout permissionRequiredSection = rootView.findViewById(R.id.linearLayoutPermissionSection);
        permissionRequiredSection.setVisibility(View.GONE);
        showMainContent();
    }

    private void hideCameraResolution(RelativeLayout relLayoutCameraResLayout) {
        TextView textViewCameraResolution = relLayoutCameraResLayout.findViewById(R.id.textViewCameraResolution);
        textViewCameraResolution.setVisibility(View.INVISIBLE);
        TextView textViewCameraResolutionDenominator = relLayoutCameraResLayout.findViewById(R.id.textViewCameraResDenominator);
        textViewCameraResolutionDenominator.setVisibility(View.INVISIBLE);
    }

    private void hideMainContent() {
        LinearLayout main_content = rootView.findViewById(R.id.main_content);
        main_content.setVisibility(View.GONE);
    }

    private void hidePermissionMessageBack() {
        RelativeLayout relLayoutRemPhotos = relLayoutRemPhotosSectionBack.findViewById(R.id.relativeLayoutCameraPermissionSection);
        relLayoutRemPhotos.setVisibility(View.GONE);
    }

    private void hidePermissionMessageFront() {
        RelativeLayout relLayoutRemPhotos = relLayoutRemPhotosSectionFront.findViewById(R.id.relativeLayoutCameraPermissionSection);
        relLayoutRemPhotos.setVisibility(View.GONE);
    }

    /**
     * The null check lets this run on any layout, whether or not it contains this progress bar; it
     * is called with both the resolution layouts and the remaining-photo sections.
     */
    private void hideProgressBarCameraResolutionSection(RelativeLayout relLayout) {
        ProgressBar progressBar = relLayout.findViewById(R.id.progressBarCalculatingRes);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Must run after rootView is set. It caches the two remaining-photo sections and the progress
     * bar inside each, which the animation listener and the remaining-photos task use later.
     */
    private void initializeView() {
        relLayoutRemPhotosSectionBack = rootView.findViewById(R.id.relLayoutRemPhotosSectionBack);
        relLayoutRemPhotosSectionFront = rootView.findViewById(R.id.relLayoutRemPhotosSectionFront);
        progressBarRemPicsCameraBack = relLayoutRemPhotosSectionBack.findViewById(R.id.progressBarRemPics);
        progressBarRemPicsCameraFront = relLayoutRemPhotosSectionFront.findViewById(R.id.progressBarRemPics);
        preparePermissionRequiredSection();
    }

    /**
     * rootView is taken from getView here, so every view helper depends on this having run; the
     * lifecycle calls it before onStart.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.camera_info);
        rootView = getView();
        initializeView();

    }

    @Override
    public void onClick(View view) {
        // The main permission button and both per-side buttons share this id, so one case handles
        // all of them.
        switch (view.getId()) {
            case R.id.buttonPermissionSettings:
                Aone_InterApplicationHandler.openSettings(getActivity(), 10);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.camera_info_screen, null);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        isFragmentDetached = true;
    }

    /**
     * Runs on the main thread once camera info arrives. If either side has status 1, the
     * remaining-photos task starts only when storage reading is allowed; otherwise the permission
     * message appears on each status-1 side. The task starts before the sides are drawn, but its
     * result is posted to the main thread later, so any resolution override it brings replaces the
     * text showCameraResolution writes. Example: front status 2, back status 1, storage allowed
     * gives the task running, front showing not-available, and back showing resolution plus the
     * stack animation.
     */
    private void onDeviceCamerasInformationAvailable() {
        int frontCameraStatus = 2;
        int backCameraStatus = 2;
        if (deviceCameras != null) {
            frontCameraStatus = deviceCameras.getFrontCameraStatus();
        }

        if (deviceCameras != null) {
            backCameraStatus = deviceCameras.getBackCameraStatus();
        }
        if (frontCameraStatus == 1 || backCameraStatus == 1) {
            if (hasReadExternalStoragePermission) {
                hidePermissionMessageFront();
                hidePermissionMessageBack();
                calculateRemainingPicturesAsync = new CalculateRemainingPicturesAsyncTask(this);
                calculateRemainingPicturesAsync.execute(new Void[0]);
            } else {
                if (frontCameraStatus == 1)
                    showPermissionMessageFront();
                if (backCameraStatus == 1)
                    showPermissionMessageBack();
            }
        }
        prepareFrontCameraView(frontCameraStatus);
        prepareBackCameraView(backCameraStatus);

    }

    /**
     * Replaces the resolution text that showCameraResolution wrote with the value from the
     * remaining-photos result, formatted for the locale and labelled with the megapixel unit.
     */
    private void overrideCameraResolution(float cameraResolutionInPixels, boolean inFrontCamera) {
        RelativeLayout relLayoutCameraRes = rootView.findViewById((inFrontCamera) ? R.id.relLayoutCameraResFront : R.id.relLayoutCameraResBack);
        TextView textViewCameraResolution = relLayoutCameraRes.findViewById(R.id.textViewCameraResolution);
        textViewCameraResolution.setVisibility(View.VISIBLE);

        TextView textViewCameraResolutionDenominator = relLayoutCameraRes.findViewById(R.id.textViewCameraResDenominator);
        textViewCameraResolutionDenominator.setText(getString(R.string.camera_megapixel));
        textViewCameraResolutionDenominator.setVisibility(View.VISIBLE);
        textViewCameraResolution.setText(App_Util.toLocaleBasedDecimalFormat(cameraResolutionInPixels));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Permissions are checked on every start, so they are re-evaluated each time the fragment
     * comes back into view. Without camera permission no task runs and only the permission section
     * is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        hasCameraPermission = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_CAMERA[0], getContext());
        hasReadExternalStoragePermission = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_READ_EXTERNAL_STORAGE[0], getContext());
        if (hasCameraPermission) {
            hideCameraPermissionRequired();
            runStoringDeviceCameraInfoAsyncTask();
        } else
            showCameraPermissionRequired();
    }

    /**
     * Clears both animation flags so the next start must replay the stack animation before a count
     * is drawn. It then hides the resolution, not-available and capacity views on both sides so
     * old values are not visible while the next start reloads.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelAsyncTasks();
        frontStackAnimationDone = backStackAnimationDone = false;
        RelativeLayout relLayoutCameraResLayout = rootView.findViewById(R.id.relLayoutCameraResBack);
        hideCameraResolution(relLayoutCameraResLayout);
        hideCameraNotAvailableView(relLayoutCameraResLayout);
        hideCameraCapacityView(false);
        relLayoutCameraResLayout = rootView.findViewById(R.id.relLayoutCameraResFront);
        hideCameraResolution(relLayoutCameraResLayout);
        hideCameraNotAvailableView(relLayoutCameraResLayout);
        hideCameraCapacityView(true);

    }


    /**
     * Animates three photo-stack images for one side, and only the third carries the listener.
     * When it ends, a pending or running task means the count is not ready, so the spinner shows
     * and the task's result handler draws the count later. A finished task has already run its
     * result handler, so the count is drawn here, and if no task exists nothing is drawn. The done
     * flag is set in every case so a task finishing later knows it may draw.
     */
    private void prepareAnimationPhotoStackForCamera(final boolean inFrontCamera) {
        final RelativeLayout relLayout = (inFrontCamera) ? relLayoutRemPhotosSectionFront : relLayoutRemPhotosSectionBack;
        final ProgressBar progressBar = (inFrontCamera) ? progressBarRemPicsCameraFront : progressBarRemPicsCameraBack;

        Animation anim1 = Aone_Rotation_With_Translate_Animation.prepareAnimationSet(0);
        Animation anim2 = Aone_Rotation_With_Translate_Animation.prepareAnimationSet(200);
        Animation anim3 = Aone_Rotation_With_Translate_Animation.prepareAnimationSet(400);

        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isFragmentDetached) {
                    if (calculateRemainingPicturesAsync != null) {
                        AsyncTask.Status calculateRemainingPicsAsyncStatus = calculateRemainingPicturesAsync.getStatus();
                        if (calculateRemainingPicsAsyncStatus == AsyncTask.Status.RUNNING) {
                            App_UI_Util.showProgressBar(progressBar);
                        } else if (calculateRemainingPicsAsyncStatus == AsyncTask.Status.PENDING) {
                            App_UI_Util.showProgressBar(progressBar);
                        } else
                            prepareCameraCapacityView(inFrontCamera);
                    }
                    if (inFrontCamera)
                        frontStackAnimationDone = true;
                    else
                        backStackAnimationDone = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        relLayout.findViewById(R.id.imageViewPhotoStack1).startAnimation(anim1);
        relLayout.findViewById(R.id.imageViewPhotoStack2).startAnimation(anim2);
        relLayout.findViewById(R.id.imageViewPhotoStack3).startAnimation(anim3);
    }

    /**
     * Hides the loading spinner first. Status 1 draws the side as available; any other status
     * labels the side and shows the not-available message. prepareFrontCameraView does the same
     * for the front.
     */
    private void prepareBackCameraView(int backCameraStatus) {
        RelativeLayout relLayoutCameraRes = rootView.findViewById(R.id.relLayoutCameraResBack);
        hideProgressBarCameraResolutionSection(relLayoutCameraRes);
        if (backCameraStatus == 1) {
            prepareViewForCameraAvailable(false);
        } else {
            TextView textViewCameraPosition = relLayoutCameraRes.findViewById(R.id.textViewCameraPosition);
            textViewCameraPosition.setText(R.string.back_cam);
            prepareViewForCameraNotAvailable(relLayoutCameraRes, backCameraStatus);
        }
    }

    /**
     * Draws one side's count and must run only after the remaining-photos task has set the count
     * fields. Example: remainingPicsBackCamera of 1250 is formatted into the photo_remaining
     * string, while -1 hides the label and shows the cannot-get message instead.
     */
    private void prepareCameraCapacityView(boolean forFrontCamera) {
        int remPics;
        RelativeLayout relLayout;
        //Showing the view
        showCameraCapacityView(forFrontCamera);
        relLayout = (forFrontCamera) ? relLayoutRemPhotosSectionFront : relLayoutRemPhotosSectionBack;
        TextView textViewRemPhotosLabel = relLayout.findViewById(R.id.textViewRemPhotosLabel);
        TextView textViewRemMsgNoPhotosCount = relLayout.findViewById(R.id.textViewRemMsgNoPhotosCount);
        remPics = (forFrontCamera) ? remainingPicsFrontCamera : remainingPicsBackCamera;
        if (remPics >= 0)
            textViewRemPhotosLabel.setText(getString(R.string.photo_remaining, App_Util.numberFormatting(remPics)));
        else {
            //Can't show remaining photos
            hideCameraCapacityView(forFrontCamera);
            // hideCameraCapacityView also hides this message, so its text and visibility must be
            // set after that call.
            textViewRemMsgNoPhotosCount.setText(R.string.cant_get_remaining_photo);
            textViewRemMsgNoPhotosCount.setVisibility(View.VISIBLE);
        }
    }

    private void prepareFrontCameraView(int frontCameraStatus) {
        RelativeLayout relLayoutCameraRes = rootView.findViewById(R.id.relLayoutCameraResFront);
        hideProgressBarCameraResolutionSection(relLayoutCameraRes);
        if (frontCameraStatus == 1) {
            prepareViewForCameraAvailable(true);
        } else {
            TextView textViewCameraPosition = relLayoutCameraRes.findViewById(R.id.textViewCameraPosition);
            textViewCameraPosition.setText(R.string.front_cam);
            prepareViewForCameraNotAvailable(relLayoutCameraRes, frontCameraStatus);
        }
    }

    /**
     * Sets the icon and message of the shared permission section once per view creation; onStart
     * decides its visibility.
     */
    private void preparePermissionRequiredSection() {
        LinearLayout permissionRequiredSection = rootView.findViewById(R.id.linearLayoutPermissionSection);
        ImageView imageViewPermissionRequiredIcon = (ImageView) permissionRequiredSection.findViewById(R.id.imageViewPermissionRequiredIcon);
        imageViewPermissionRequiredIcon.setImageResource(R.drawable.camera);
        TextView textViewPermissionRequiredMessage = (TextView) permissionRequiredSection.findViewById(R.id.textViewPermissionRequiredMessage);
        textViewPermissionRequiredMessage.setText(R.string.message_camera_permission_required);
    }

    /**
     * The stack animation, and with it the remaining-photo count, appears only when storage
     * reading is allowed. Otherwise the side keeps the permission message set in
     * onDeviceCamerasInformationAvailable.
     */
    private void prepareViewForCameraAvailable(boolean inFrontCamera) {
        RelativeLayout relLayoutCameraRes = rootView.findViewById((inFrontCamera) ? R.id.relLayoutCameraResFront : R.id.relLayoutCameraResBack);
        TextView textViewCameraPosition = relLayoutCameraRes.findViewById(R.id.textViewCameraPosition);
        textViewCameraPosition.setText((inFrontCamera) ? R.string.front_cam : R.string.back_cam);
        showCameraResolution(relLayoutCameraRes, inFrontCamera);
        hideCameraNotAvailableView(relLayoutCameraRes);
        if (hasReadExternalStoragePermission)
            prepareAnimationPhotoStackForCamera(inFrontCamera);
    }

    private void prepareViewForCameraNotAvailable(RelativeLayout relLayoutCameraRes, int cameraStatus) {
        hideCameraResolution(relLayoutCameraRes);
        showCameraNotAvailableView(relLayoutCameraRes, cameraStatus);
    }

    /**
     * The task holds this fragment and calls back into it from its main-thread callbacks.
     */
    private void runStoringDeviceCameraInfoAsyncTask() {
        asyncTaskForStoringDeviceCamerasInfo = new AsyncTaskForStoringDeviceCamerasInfo(this);
        asyncTaskForStoringDeviceCamerasInfo.execute(new Void[0]);
    }

    private void showCameraCapacityView(boolean forFrontCamera) {
        RelativeLayout relLayout = (forFrontCamera) ? relLayoutRemPhotosSectionFront : relLayoutRemPhotosSectionBack;
        TextView textViewRemPhotosLabel = relLayout.findViewById(R.id.textViewRemPhotosLabel);
        textViewRemPhotosLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Status 2, which is also the default when no camera info came back, selects the not-available
     * message. Any other status that is not 1 gets the not-accessible message.
     */
    private void showCameraNotAvailableView(RelativeLayout relLayoutCameraRes, int cameraStatus) {
        ImageView imageViewCameraNotAvailable = relLayoutCameraRes.findViewById(R.id.imageViewCameraNotAvailable);
        imageViewCameraNotAvailable.setVisibility(View.VISIBLE);
        TextView textViewCameraNotAvailable = relLayoutCameraRes.findViewById(R.id.textViewCameraNotAvailable);
        textViewCameraNotAvailable.setVisibility(View.VISIBLE);
        if (cameraStatus == 2) {
            textViewCameraNotAvailable.setText(getString(R.string.message_camera_not_available));
        } else {
            textViewCameraNotAvailable.setText(getString(R.string.message_camera_not_accessible));
        }
    }

    /**
     * Shows the permission section, wires its settings button, and hides the main content;
     * hideCameraPermissionRequired does the reverse.
     */
    private void showCameraPermissionRequired() {
        LinearLayout permissionRequiredSection = rootView.findViewById(R.id.linearLayoutPermissionSection);
        permissionRequiredSection.setVisibility(View.VISIBLE);
        Button button = (Button) permissionRequiredSection.findViewById(R.id.buttonPermissionSettings);
        button.setOnClickListener(this);
        hideMainContent();
    }

    /**
     * This requires deviceCameras and the chosen side's detail to be non-null. It is reached
     * only for a side whose status is 1.
     */
    private void showCameraResolution(RelativeLayout relLayoutCameraResLayout, boolean inFrontCamera) {
        TextView textViewCameraResolution = relLayoutCameraResLayout.findViewById(R.id.textViewCameraResolution);
        textViewCameraResolution.setVisibility(View.VISIBLE);

        TextView textViewCameraResolutionDenominator = relLayoutCameraResLayout.findViewById(R.id.textViewCameraResDenominator);
        textViewCameraResolutionDenominator.setText(getString(R.string.camera_megapixel));
        textViewCameraResolutionDenominator.setVisibility(View.VISIBLE);

        textViewCameraResolution.setText(App_Util.toLocaleBasedDecimalFormat((inFrontCamera
                ? deviceCameras.getFrontCameraDetail()
                : deviceCameras.getBackCameraDetail()).getMaxCameraResolutionInMegaPixels()));
    }

    private void showMainContent() {
        LinearLayout main_content = rootView.findViewById(R.id.main_content);
        main_content.setVisibility(View.VISIBLE);
    }

    /**
     * Each per-side permission block has its own settings button, wired here every time the block
     * is shown.
     */
    private void showPermissionMessageBack() {
        RelativeLayout relLayoutRemPhotos = relLayoutRemPhotosSectionBack.findViewById(R.id.relativeLayoutCameraPermissionSection);
        relLayoutRemPhotos.setVisibility(View.VISIBLE);
        Button buttonPermissionSettings = relLayoutRemPhotosSectionBack.findViewById(R.id.buttonPermissionSettings);
        buttonPermissionSettings.setOnClickListener(this);
    }

    private void showPermissionMessageFront() {
        RelativeLayout relLayoutRemPhotos = relLayoutRemPhotosSectionFront.findViewById(R.id.relativeLayoutCameraPermissionSection);
        relLayoutRemPhotos.setVisibility(View.VISIBLE);
        Button buttonPermissionSettings = relLayoutRemPhotosSectionFront.findViewById(R.id.buttonPermissionSettings);
        buttonPermissionSettings.setOnClickListener(this);
    }

    /**
     * Called by the camera-info task before its background work, so both resolution areas show
     * loading until prepareFrontCameraView and prepareBackCameraView hide it.
     */
    private void showProgressBarCameraResolutionSection(RelativeLayout relLayout) {
        ProgressBar progressBar = relLayout.findViewById(R.id.progressBarCalculatingRes);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Loads camera info off the main thread and hands it to the fragment on the main thread. Its
     * types are declared as Object and cast back, so the background result must be an
     * Aone_DeviceCameras or null.
     */
    private class AsyncTaskForStoringDeviceCamerasInfo extends AsyncTask<Object, Aone_DeviceCameras, Object> {
        final Aone_CameraInfo_FragmentAone fragment;

        private AsyncTaskForStoringDeviceCamerasInfo(Aone_CameraInfo_FragmentAone fragment) {
            this.fragment = fragment;
        }

        protected Aone_DeviceCameras fetchDeviceCamerasInfo(Void... params) {
            return Aone_CameraTaskManager.getDeviceCamerasInfo();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchDeviceCamerasInfo((Void[]) params);
        }

        /**
         * Stores the result before calling onDeviceCamerasInformationAvailable, which reads
         * deviceCameras.
         */
        protected void storeDeviceCamerasInfo(Aone_DeviceCameras deviceCameras) {
            this.fragment.deviceCameras = deviceCameras;
            this.fragment.onDeviceCamerasInformationAvailable();
        }

        @Override
        protected void onPostExecute(Object deviceCameras) {
            storeDeviceCamerasInfo((Aone_DeviceCameras) deviceCameras);
        }

        /**
         * Runs on the main thread before the background work, showing the calculating spinners in
         * both resolution areas.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            RelativeLayout relLayout;
            relLayout = fragment.rootView.findViewById(R.id.relLayoutCameraResFront);
            fragment.showProgressBarCameraResolutionSection(relLayout);
            relLayout = fragment.rootView.findViewById(R.id.relLayoutCameraResBack);
            fragment.showProgressBarCameraResolutionSection(relLayout);
        }
    }

    /**
     * Counts remaining photos for both cameras off the main thread. It reads the fragment's
     * deviceCameras, which the camera-info task sets before starting this task.
     */
    private class CalculateRemainingPicturesAsyncTask extends AsyncTask<Object, PhotoRemainingContainer, Object> {
        final Aone_CameraInfo_FragmentAone fragment;

        private CalculateRemainingPicturesAsyncTask(Aone_CameraInfo_FragmentAone fragment) {
            this.fragment = fragment;
        }

        protected PhotoRemainingContainer fetchRemainingPhotos(Void... params) {
            return Aone_CameraTaskManager.getRemainingPhotos(this.fragment.deviceCameras);
        }

        protected void deliverRemainingPhotos(PhotoRemainingContainer remainingPictureInfo) {
            onPhotosRemainingObtained(remainingPictureInfo);
        }

        /**
         * A null container or a null side entry leaves that side's count at its previous value, -1
         * at first, which later shows the cannot-get message. Each side may also override the
         * displayed resolution. The spinners are then hidden, and a side's count is drawn here
         * only if its stack animation has already ended. Otherwise the animation listener draws it
         * later, by which time this task reports FINISHED.
         */
        private void onPhotosRemainingObtained(PhotoRemainingContainer remainingPictureInfo) {
            PhotoRemaining remaining;
            if (remainingPictureInfo != null) {
                remaining = remainingPictureInfo.getBackCameraPhotoRemaining();
                if (remaining != null) {
                    this.fragment.remainingPicsBackCamera =
                            remaining.getCountPhotoRemaining();
                    if (remaining.isOverrideDeviceCameraResolution()) {
                        this.fragment.overrideCameraResolution(remaining.getOverridenCameraPixels(), false);
                    }
                }
                remaining = remainingPictureInfo.getFrontCameraPhotoRemaining();
                if (remaining != null) {
                    this.fragment.remainingPicsFrontCamera =
                            remaining.getCountPhotoRemaining();
                    if (remaining.isOverrideDeviceCameraResolution()) {
                        this.fragment.overrideCameraResolution(remaining.getOverridenCameraPixels(), true);
                    }
                }
            }

            App_UI_Util.hideProgressBar(this.fragment.progressBarRemPicsCameraBack);
            if (this.fragment.backStackAnimationDone)
                this.fragment.prepareCameraCapacityView(false);
            App_UI_Util.hideProgressBar(this.fragment.progressBarRemPicsCameraFront);
            if (this.fragment.frontStackAnimationDone)
                this.fragment.prepareCameraCapacityView(true);


        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchRemainingPhotos((Void[]) params);
        }

        /**
         * Runs on the main thread, so the fields written through deliverRemainingPhotos are safe
         * to read from the animation listener.
         */
        @Override
        protected void onPostExecute(Object remainingPictureInfo) {
            deliverRemainingPhotos((PhotoRemainingContainer) remainingPictureInfo);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
