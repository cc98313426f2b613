/*
 * Builds styled Android dialogs from layout resources: a non-cancelable loading box, one- and
 * two-button message boxes, a text-entry box and an image box. Each factory inflates a layout,
 * fills its views, wires button clicks and returns the dialog without showing it, so the caller
 * must call show(). Confirm buttons pass the dialog to a listener instead of dismissing it, so the
 * listener decides whether it closes.
 */
package com.example.internethospital.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;

public class DialogUtils {

	/**
	 * The message goes into the layout's msg view, and because cancellation is switched off below,
	 * only a dismiss() call closes this dialog.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		View v = LayoutInflater.from(context).inflate(R.layout.progressdialog_main, null);
		TextView msgText = (TextView) v.findViewById(R.id.msg);
		msgText.setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}

	/**
	 * Only the cancel button is wired, and it simply dismisses; the sure button keeps whatever
	 * visibility the layout gives it.
	 */
	public static Dialog createOneMsgDialog(Context context, String title, String msg) {
		final Dialog oneMsgDialog = new Dialog(context, R.style.loading_dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.btn_msgdialog_main, null);
		TextView titleText = (TextView) v.findViewById(R.id.dialog_title);
		titleText.setText(title);
		TextView msgText = (TextView) v.findViewById(R.id.msg);
		msgText.setText(msg);
		Button cancle = (Button) v.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				oneMsgDialog.dismiss();
			}
		});
		oneMsgDialog.setContentView(v);
		return oneMsgDialog;
	}

	/**
	 * Shares the message layout with the one-button version but shows the sure button; cancel
	 * dismisses directly, while sure only calls the listener, so the listener must dismiss the
	 * dialog itself if it should close.
	 */
	public static Dialog createTwoMsgDialog(Context context, String title, String msg, final OnSureListener sureListener) {
		final Dialog twoMsgDialog = new Dialog(context, R.style.loading_dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.btn_msgdialog_main, null);
		TextView titleText = (TextView) v.findViewById(R.id.dialog_title);
		titleText.setText(title);
		TextView msgText = (TextView) v.findViewById(R.id.msg);
		msgText.setText(msg);
		Button cancle = (Button) v.findViewById(R.id.cancle);
		Button sure = (Button) v.findViewById(R.id.sure);
		sure.setVisibility(View.VISIBLE);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				twoMsgDialog.dismiss();
			}
		});
		sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null sureListener is accepted at creation and throws a NullPointerException
				// only when this button is clicked.
				sureListener.onSure(twoMsgDialog);
			}
		});
		twoMsgDialog.setContentView(v);
		return twoMsgDialog;
	}

	/**
	 * The hint is placed on the EditText, and the listener receives both the dialog and that
	 * EditText so it can read the typed text at confirm time; cancel dismisses without calling it.
	 */
	public static Dialog createEdtDialog(Context context, String title, String hint, final OnEdtSureListener sureListener) {
		final Dialog twoMsgDialog = new Dialog(context, R.style.loading_dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.btn_edtdialog_main, null);
		TextView titleText = (TextView) v.findViewById(R.id.dialog_title);
		titleText.setText(title);
		final EditText msgEdt = (EditText) v.findViewById(R.id.msg);
		msgEdt.setHint(hint);
		Button cancle = (Button) v.findViewById(R.id.cancle);
		Button sure = (Button) v.findViewById(R.id.sure);
		sure.setVisibility(View.VISIBLE);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				twoMsgDialog.dismiss();
			}
		});
		sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sureListener.onSure(twoMsgDialog, msgEdt);
			}
		});
		twoMsgDialog.setContentView(v);
		return twoMsgDialog;
	}

	/**
	 * resId becomes the background of the re layout, so it must name a drawable or color resource;
	 * there is no confirm button.
	 */
	public static Dialog createImgDialog(Context context, int resId,final OnSureListener sureListener) {
		 final  Dialog twoMsgDialog = new Dialog(context, R.style.loading_dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.imgdialog_main, null);
		RelativeLayout re = (RelativeLayout)v.findViewById(R.id.re);
		re.setBackgroundResource(resId);
		Button cancle = (Button) v.findViewById(R.id.cancle);
		// the close button hands the dialog to the caller instead of dismissing it
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sureListener.onSure(twoMsgDialog);
			}
		});
		twoMsgDialog.setContentView(v);
		return twoMsgDialog;
	}

	/**
	 * Callback for a confirm or close click; it gets the dialog so it can dismiss it.
	 */
	public interface OnSureListener {
		public void onSure(Dialog dialog);
	}

	public interface OnEdtSureListener {
		public void onSure(Dialog dialog, EditText msgEdt);
	}

}
