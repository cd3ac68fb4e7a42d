/*
 * Static helpers for dialogs, progress bars and toasts. The dialog and progress-bar methods ignore
 * a null argument. showGenericAlertDialog returns the shown dialog, which a caller can later pass
 * to closeDialog.
 */
package com.quabedor.myphone.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

public class App_UI_Util
{
	/**
	 * Dismisses only a dialog that is showing and swallows any exception from dismiss.
	 */
	public static void closeDialog(Dialog dialog)
	{
		try
		{
			if(dialog != null && dialog.isShowing())
			{
				dialog.dismiss();
			}
		}
		catch(Exception e){}
	}

	/**
	 * INVISIBLE keeps the bar's layout space, so surrounding views do not shift.
	 */
	public static void hideProgressBar(ProgressBar progressBar)
	{
		if(progressBar != null)
		{
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Dismisses whichever dialog received the click, so one instance type serves any dialog.
	 */
	static class Dialog_Dismiss_Listener implements OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}
	}

	public static AlertDialog showGenericAlertDialog(Context context, String contentMessage)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(contentMessage);
		// Not cancelable, so Back or an outside touch does not close it; only the "Yes" button or
		// closeDialog does.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new Dialog_Dismiss_Listener());
		return builder.show();
	}

	public static void showProgressBar(ProgressBar progressBar)
	{
		if(progressBar != null)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Defaults to the long toast duration.
	 */
	public static void showToastNotification(Context context, String notificationMsg, String notificationTitle)
	{
		showToastNotification(context, notificationMsg, notificationTitle, true);
	}

	public static void showToastNotification(Context context, String notificationMsg, String notificationTitle, boolean isNotificationLong)
	{
		int toastNotification = (isNotificationLong) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;

		// A title is placed above the message with a blank line between them. With a null title,
		// only the message is shown.
		if(notificationTitle != null)
		{
			Toast.makeText(context, notificationTitle + "\n\n" + notificationMsg, toastNotification).show();
		}
		else
		{
			Toast.makeText(context, notificationMsg, toastNotification).show();
		}
	}
}
