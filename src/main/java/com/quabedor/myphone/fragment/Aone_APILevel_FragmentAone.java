/*
 * Shows the device's Android release string in a fragment. onCreateView inflates the layout. Once
 * the hosting activity exists, onActivityCreated sets the activity title and writes
 * Build.VERSION.RELEASE into the value text view. It also looks up an image view and stores the
 * numeric SDK level in fields.
 */
package com.quabedor.myphone.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabedor.myphone.R;

public class Aone_APILevel_FragmentAone extends Aone_Master_Fragment {
	
	
	
	int apiLevel;
	ImageView iconView;
	
		
	/**
	 * Returns the user-visible release name, a string such as "14", rather than the integer API
	 * level kept in apiLevel.
	 */
	private  String getBuildVersion(){
		
		return Build.VERSION.RELEASE;
		
	}
	public static Aone_APILevel_FragmentAone getInstance(){
		return new Aone_APILevel_FragmentAone();		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.os_version);	
		 View layoutView= getView();
		 TextView textViewAPILevelValue=(TextView)layoutView.findViewById(R.id.textViewAPILevelValue);
		 textViewAPILevelValue.setText(getBuildVersion());
		 iconView=(ImageView)layoutView.findViewById(R.id.imageViewIcon);
		 apiLevel= Build.VERSION.SDK_INT;
		 

		 
		 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.device_api_level_screen, null);
		
	}
}
