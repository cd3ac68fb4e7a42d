/*
 * Fills the memory screen once the activity exists. Internal storage is measured at the data
 * directory. External storage is measured at the external storage directory only when the device
 * manager reports it available; otherwise the external block is hidden and a not-available message
 * is shown instead. Byte counts from the persistence manager are turned into readable text with
 * Formatter.formatFileSize.
 */
package com.quabedor.myphone.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.manager.Aone_DeviceManager;
import com.quabedor.myphone.manager.Aone_PersistenceManager;

/**
 * Shows the total and free size of internal storage, and of external storage where there is one.
 */
public class Aone_Memory_FragmentAone extends Aone_Master_Fragment {

	public static Aone_Memory_FragmentAone getInstance(){
		return new Aone_Memory_FragmentAone();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.memory);
		// onCreateView has already returned the layout by now, so getView() holds the inflated
		// memory screen here.
		View layoutView = getView();
		showMemorySize(layoutView, R.id.textViewInternalTotalValue, R.id.textViewInternalFreeValue,
				Environment.getDataDirectory().getPath());
		TextView textViewExternalNotAvailable = (TextView) layoutView.findViewById(R.id.textViewExternalNotAvailable);
		// The two branches are exclusive: either the message is hidden and the external values are
		// filled, or the message is shown and the whole external layout is removed from view.
		if (Aone_DeviceManager.isExternalMemoryAvailable()) {
			textViewExternalNotAvailable.setVisibility(View.GONE);
			showMemorySize(layoutView, R.id.textViewExternalTotalValue, R.id.textViewExternalFreeValue,
					Environment.getExternalStorageDirectory().getPath());
		} else {
			textViewExternalNotAvailable.setVisibility(View.VISIBLE);
			layoutView.findViewById(R.id.linearLayoutExternalMemory).setVisibility(View.GONE);
		}
	}

	/**
	 * Writes the total and free size of the storage at the given path into the two text views.
	 */
	private void showMemorySize(View layoutView, int totalViewId, int freeViewId, String path) {
		((TextView) layoutView.findViewById(totalViewId)).setText(
				Formatter.formatFileSize(getActivity(), Aone_PersistenceManager.getTotalMemorySize(path)));
		((TextView) layoutView.findViewById(freeViewId)).setText(
				Formatter.formatFileSize(getActivity(), Aone_PersistenceManager.getAvailableMemorySize(path)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so no layout params from the container are applied to the
		// layout's root view.
		return inflater.inflate(R.layout.memory_screen, null);
	}
}
