/*
 * Shows contact photos in list cells without blocking the UI thread. displayImage records which
 * cell key each ImageView now shows. On a cache hit it sets the bitmap at once; otherwise it shows
 * the default image and name and queues a LoadBitmapTask. The task fetches the photo through
 * Aone_CallContentManager in the background, then checks the view still shows the same key before
 * fading the photo in, caching it and recording the key's state in queueMap. cleanImageCache
 * resets the cache and both maps.
 */
package com.quabedor.myphone.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.manager.Aone_CallContentManager;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class Image_Loader
{
	private Drawable defaultImage = null;
	/**
	 * Weak keys let discarded ImageViews drop out of the map. The value is the cell key the view
	 * currently shows.
	 */
	private Map<ImageView, String> imageViewsMap = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private LruCache<String, Bitmap> memoryCache = null;
	private Map<String, Integer> queueMap = Collections.synchronizedMap(new WeakHashMap<String, Integer>()); //Load state per cell key: 0 queued, 1 started, 2 loaded, 3 no photo

	public Image_Loader(Context context, Drawable defaultImage)
	{
		init(context, defaultImage);
	}

	/**
	 * Carries one load request's arguments from the background step to the UI step.
	 */
	private class PhotoToLoad
	{
		public String cellUniqueKey = null;
		public ImageView imageView = null;
		public String contactName = null;
		public TextView textViewName = null;

		public PhotoToLoad(String cellUniqueKey, ImageView imageView,
						   String contactName, TextView textViewName)
		{
			this.cellUniqueKey = cellUniqueKey;
			this.imageView = imageView;
			this.contactName = contactName;
			this.textViewName = textViewName;
		}
	}

	/**
	 * Loads a contact photo in the background and fades it in over the default image
	 */

	class LoadBitmapTask extends AsyncTask<Object, TransitionDrawable, Object>
	{
		/**
		 * Set in loadPhoto and read back in showPhoto.
		 */
		private PhotoToLoad photoToLoad = null;

		@Override
		protected Object doInBackground(Object... args)
		{
			return loadPhoto(args);
		}

		protected TransitionDrawable loadPhoto(Object... args)
		{
			TransitionDrawable transitionDrawable = null;
			Context mContext = My_Android_Application.getAppContext();
			Resources resources = mContext.getResources();
			// Argument order must match the execute call in queuePhoto: key, ImageView, name,
			// TextView.
			photoToLoad = new PhotoToLoad((String) args[0], (ImageView) args[1], (String) args[2], (TextView) args[3]);

			// Skips the fetch when the view already shows another cell. The null result then sends
			// showPhoto down its reuse branch.
			if (!imageViewReused(photoToLoad))
			{
				Bitmap bitmap = Aone_CallContentManager.getContactPhotoImage(photoToLoad.cellUniqueKey);
				if (bitmap != null)
				{
					// Layer 0 is the default image and layer 1 is the photo; showPhoto reads layer
					// 1 back for the cache.
					transitionDrawable = new TransitionDrawable(new Drawable[]{defaultImage, new BitmapDrawable(resources, bitmap)}); //every time create a new one
					transitionDrawable.setCrossFadeEnabled(true);
				}
			}
			return transitionDrawable;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			TransitionDrawable transitionDrawable = (TransitionDrawable)result;
			showPhoto(transitionDrawable);
		}

		protected void showPhoto(TransitionDrawable transitionDrawable)
		{
			try
			{
				// The view may have been rebound while loading. Removing the entry lets a later
				// displayImage queue this key again.
				if(imageViewReused(photoToLoad))
				{
					queueMap.remove(photoToLoad.cellUniqueKey);
					return;
				}
				if (transitionDrawable != null)
				{
					photoToLoad.imageView.setImageDrawable(transitionDrawable);
					photoToLoad.imageView.setVisibility(View.VISIBLE);
					photoToLoad.textViewName.setVisibility(View.INVISIBLE);
					transitionDrawable.startTransition(500);
					// Caching the bitmap lets the next displayImage for this key skip the task.
					memoryCache.put(photoToLoad.cellUniqueKey, ((BitmapDrawable) transitionDrawable.getDrawable(1)).getBitmap());
					queueMap.put(photoToLoad.cellUniqueKey, 2);
				}
				else
				{
					photoToLoad.imageView.setImageDrawable(defaultImage);
					photoToLoad.textViewName.setText(photoToLoad.contactName);
					photoToLoad.textViewName.setVisibility(View.VISIBLE);
					photoToLoad.textViewName.bringToFront();
					// State 3 stops queuePhoto from refetching a contact without a photo until the
					// maps are cleared.
					queueMap.put(photoToLoad.cellUniqueKey, 3);

				}
			}
			catch (Exception e)
			{
				// Removing the entry on failure allows a retry.
				queueMap.remove(photoToLoad.cellUniqueKey);
			}
		}
	}

	/**
	 * Example: a view bound to "A" is rebound to "B" while "A" loads, so the "A" task sees "B" and
	 * drops its result.
	 */
	private boolean imageViewReused(PhotoToLoad photoToLoad)
	{
		String cellKey = imageViewsMap.get(photoToLoad.imageView);
		//Check if this image view now shows another cell
		return (cellKey == null || !cellKey.equals(photoToLoad.cellUniqueKey));
	}

	private void init(Context context, Drawable defaultImage)
	{
		// The memory class is in megabytes.
		final int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// One eighth of the app memory class: a 64 MB class gives an 8 MB cache, counted in the
		// bytes of each bitmap.
		final int cacheSize = 1024 * 1024 * memClass / 8;

		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Row bytes times height gives the bitmap size in bytes, matching the units of
				// cacheSize.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		this.defaultImage = defaultImage;
	}

	private void queuePhoto(String uniqueCellKey, ImageView imageView, String contactName, TextView textViewName)
	{
		Integer photoState = queueMap.get(uniqueCellKey);
		// Only an unseen key or state 0 starts a task. Keys already started, loaded or without a
		// photo are skipped.
		if (photoState == null || photoState == 0)
		{
			queueMap.put(uniqueCellKey, 0);
			new LoadBitmapTask()
					.execute(uniqueCellKey, imageView, contactName, textViewName);
			queueMap.put(uniqueCellKey, 1);
		}
	}
	
	/**
	 * clears Image Cache
	 */
	public void cleanImageCache(){
		try
		{
			if(memoryCache != null)
				memoryCache.evictAll();
		}
		catch(Exception e){}
		
		if(imageViewsMap != null)
			imageViewsMap.clear();
			
		if(queueMap != null)
			queueMap.clear();
	}
	
	public void displayImage(String uniqueCellKey,
			ImageView imageView, String contactName, TextView textViewName)
	{
		// Binding the view before the cache lookup lets any task still running for its previous
		// key detect the reuse.
		imageViewsMap.put(imageView, uniqueCellKey);
		
		Bitmap bitmap = null;
		
		// A null or zero-length key skips both the cache and the queue.
		if(uniqueCellKey != null && uniqueCellKey.length() > 0)
			bitmap = memoryCache.get(uniqueCellKey);
		
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			// On a cache hit the name label is cleared and hidden.
			textViewName.setText("");
			textViewName.setVisibility(View.INVISIBLE);
		}
		else
		{
			// The default image and name stay visible until the photo fades in.
			imageView.setImageDrawable(defaultImage);
			textViewName.setText(contactName);
			textViewName.setVisibility(View.VISIBLE);
			
			//Queue Photo task only if the unique key is valid
			if(uniqueCellKey != null && uniqueCellKey.length() > 0)
				queuePhoto(uniqueCellKey, imageView, contactName, textViewName);
		}
	
	}
}
