/*
 * Builds and shows dialogs from layout resources and a DialogParams holder, and also shows toasts
 * and a timed progress-completion sequence. Each public show method builds a dialog through an
 * initialize method, which sizes the window and wires the buttons to the params, then shows it
 * through a wrapper that prints and swallows exceptions. Initializing writes the built dialog back
 * into the params, so params.dismiss and getContent act on that dialog afterwards. A params object
 * therefore follows the last dialog built from it.
 */
package com.welratia.cardiydealer.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;

public class DialogUtil {
	/**
	 * progressComplete reads these four fields only when its timers fire, so they must refer to
	 * live views and a dialog by then.
	 */
	private TextView show_text;
	private View progressbar;
	private View iv_complete;
	Dialog progressDialog;

	/**
	 * The window attributes are read, changed and written back with setAttributes, since changing
	 * the LayoutParams object alone does not resize the window.
	 */
	private static Dialog initializeDialog(Context context, int resId,
			int dialogThemeResId) {
		Dialog dialog = new Dialog(context, dialogThemeResId);
		dialog.setContentView(resId);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		// screen width minus a 30dp margin on each side
		int dialogWidth = Math.round((context.getResources()
				.getDisplayMetrics().widthPixels - 2 * (30 * context
				.getResources().getDisplayMetrics().density)));
		// Example: a 1080px-wide screen at density 3 gives 1080 - 2 * 90 = 900px; Math.round only
		// turns the float result into an int.
		wlp.width = dialogWidth;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wlp);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * Same as initializeDialog, but the window spans the full parent width with no side margin.
	 */
	private static Dialog initializeWordDialog(Context context, int resId,
			int dialogThemeResId) {
		Dialog dialog = new Dialog(context,
				dialogThemeResId);
		dialog.setContentView(resId);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wlp);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	private static Dialog initializeDialog(Context context, int resId) {
		return initializeDialog(context, resId, R.style.normal_dialog);
	}

	/**
	 * An empty or null title sets the title view to GONE, so it takes no space in the layout.
	 */
	private static Dialog initializeTwoButtonDialog(Context context,
			final DialogParams params) {
		final Dialog dialog = initializeDialog(context,
				R.layout.dialog_two_button_layout);
		TextView dialogTilte = (TextView) dialog
				.findViewById(R.id.dialog_title);
		TextView dialogContent = (TextView) dialog
				.findViewById(R.id.dialog_content);
		Button dialogSureBtn = (Button) dialog
				.findViewById(R.id.dialog_sure_btn);
		Button dialogCancelBtn = (Button) dialog
				.findViewById(R.id.dialog_cancel_btn);

		if (params != null) {
			dialogTilte.setText(params.title);
			if (TextUtils.isEmpty(params.title)) {
				dialogTilte.setVisibility(View.GONE);
			}
			dialogContent.setText(params.messageText);
			dialogSureBtn.setOnClickListener(params.clickListener);
			dialogCancelBtn.setOnClickListener(params.clickListener);
			// Stored so params.dismiss and getContent reach this dialog.
			params.dialog = dialog;
			dialog.setOnKeyListener(params.onKeyListener);
			// When set, this listener runs on every dismissal, whether from a button, the back key
			// or a touch outside.
			if (params.onDismissListener != null) {
				dialog.setOnDismissListener(params.onDismissListener);
			}
		}

		// These listeners replace the ones set above. Confirm dismisses first, then forwards the
		// click. clickListener is read at click time, so a listener set after showing still runs.
		dialogSureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				params.dismiss();
				if (params.clickListener != null) {
					params.clickListener.onClick(v);
				}
			}
		});

		// Cancel only dismisses, and clickListener is not called.
		dialogCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				params.dismiss();
			}
		});

		return dialog;
	}

	/**
	 * Builds a message-only dialog whose single button just dismisses it; no title is shown.
	 */
	private static Dialog initializeHintDialog(Context context,
			final DialogParams params) {
		final Dialog dialog = initializeDialog(context,
				R.layout.dialog_hint_layout);
		TextView dialogContent = (TextView) dialog
				.findViewById(R.id.dialog_content);
		Button dialogSureBtn = (Button) dialog
				.findViewById(R.id.dialog_sure_btn);

		if (params != null) {
			dialogContent.setText(params.messageText);
			dialogSureBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					params.dismiss();
				}
			});
			params.dialog = dialog;
			dialog.setOnKeyListener(params.onKeyListener);
			if (params.onDismissListener != null) {
				dialog.setOnDismissListener(params.onDismissListener);
			}
		}

		return dialog;
	}

	/**
	 * Returns null when context or params is null; otherwise it returns the dialog even if showing
	 * it threw.
	 */
	public static Dialog showHintDialog(final Context context, DialogParams params) {
		Dialog dialog = null;
		if (context != null && params != null) {
			dialog = show(initializeHintDialog(context, params));
		}

		return dialog;
	}


	public static Dialog showTwoButtonDialog(Context context, DialogParams params) {
		Dialog dialog = null;
		if (context != null && params != null) {
			dialog = show(initializeTwoButtonDialog(context, params));
		}

		return dialog;

	}

	public static void showTip(Context mContext, String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Exceptions from show, such as a BadTokenException when the owning activity's window is gone,
	 * are printed rather than thrown.
	 */
	private static Dialog show(Dialog dialog) {
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dialog;
	}
	private static Dialog show(Dialog dialog,boolean backNo) {
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dialog;
	}

	/**
	 * Accepts null, and silently ignores exceptions from dismiss, so a dialog whose window is
	 * already detached does not crash the caller.
	 */
	public static void dismiss(Dialog dialog) {
		try {
			if (dialog == null) {
				return;
			}
			dialog.dismiss();
		} catch (Exception e) {
		}

	}
	public interface OnProgressDismissListener {
		public void onProgressDismiss();
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called from a thread
	 * that has one, such as the main thread. After 500ms the progress view is swapped for the
	 * completion icon and message. The dialog closes 800ms later, about 1300ms after the call.
	 */
	public void progressComplete(final String message) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				progressbar
						.setVisibility(View.GONE);
				iv_complete.setVisibility(View.VISIBLE);
				show_text.setText(message);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();

					}
				}, 800);
			}
		}, 500);
	}

	/**
	 * Same timing as the other overload. The listener fires right after the dialog is dismissed,
	 * so code in it runs once the dialog is gone.
	 */
	public void progressComplete(final String message,
								 final OnProgressDismissListener listener) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				progressbar
						.setVisibility(View.GONE);
				iv_complete.setVisibility(View.VISIBLE);
				show_text.setText(message);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						if (listener != null) {
							listener.onProgressDismiss();
						}

					}
				}, 800);
			}
		}, 500);
	}

	/**
	 * Carries text and callbacks into the initialize methods. Once one of them has run, it also
	 * holds the built dialog.
	 */
	public static class DialogParams {
		private String[] menus;
		private String title;
		private String messageText;
		private View.OnClickListener clickListener;
		private Dialog dialog;
		private DialogInterface.OnKeyListener onKeyListener;
		private DialogInterface.OnDismissListener onDismissListener;

		public DialogParams() {
		}

		public DialogParams(String messageText) {
			this.messageText = messageText;
		}

		public DialogParams(String title, String messageText,
							View.OnClickListener clickListener) {
			this.title = title;
			this.messageText = messageText;
			this.clickListener = clickListener;

		}

		public DialogParams(String title, String messageText,
							View.OnClickListener clickListener,
							DialogInterface.OnDismissListener onDismissListener) {
			this.title = title;
			this.messageText = messageText;
			this.clickListener = clickListener;
			this.onDismissListener = onDismissListener;
		}

		public DialogParams(View.OnClickListener clickListener, String... menus) {
			this.menus = menus;
			this.clickListener = clickListener;
		}

		public DialogParams(View.OnClickListener clickListener, DialogInterface.OnDismissListener onDismissListener, String... menus) {
			this.menus = menus;
			this.clickListener = clickListener;
			this.onDismissListener = onDismissListener;
		}

		public DialogParams setMsg(String msg) {
			this.messageText = msg;
			return this;
		}

		public DialogParams setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Reads the message back from the attached dialog. Returns an empty string if no dialog
		 * has been built from these params yet or the layout lacks dialog_content.
		 */
		public String getContent() {
			if (dialog != null) {
				TextView content = (TextView) dialog
						.findViewById(R.id.dialog_content);
				if (content != null) {
					return content.getText().toString();
				}
			}
			return "";
		}

		public void setConfirmListener(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		public void setKeyListener(DialogInterface.OnKeyListener listener) {
			onKeyListener = listener;
		}

		/**
		 * Delegates to the null-safe static dismiss, so calling it before a dialog is attached
		 * does nothing.
		 */
		public void dismiss() {
			DialogUtil.dismiss(dialog);
		}

	}

}
