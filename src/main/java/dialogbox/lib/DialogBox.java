/*
 * Builds and shows a custom dialog from the given texts, picture and buttons, then stores a flag
 * in shared preferences; wasDialogShown reads that flag so the constructor can return before
 * building anything. The flag is one key for the whole app, so showing any DialogBox marks every
 * other one as shown too. The constructor does all the work, and dismissDialog only closes what it
 * built.
 */
package dialogbox.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dino.sounds.pebble.R;

/**
 * A dialog with a picture, two texts and two buttons, shown once per install unless asked to show
 * every time. The context handles the buttons' clicks, so it must be a View.OnClickListener.
 */
public class DialogBox {

	/**
	 * Preferences file name; the constructor and wasDialogShown must use the same name and key, or
	 * the skip check reads a different flag.
	 */
	private static final String PREFS = "DIALOGBOX_";
	private static final String KEY_SHOWN = "dialogShown";

	private Dialog mDialog;

	public DialogBox(Context context, String title, String description, String descriptionLower,
			String leftButton, String rightButton, Drawable picture, boolean showEveryTime,
			DialogInterface.OnDismissListener onDismiss) {

		// On this early return mDialog stays null, so dismissDialog must not be called on such an
		// instance.
		if (!showEveryTime && wasDialogShown(context))
			return;

		mDialog = new Dialog(context);
		mDialog.setTitle(title);
		mDialog.setContentView(R.layout.dialog);
		((ImageView) mDialog.findViewById(R.id.dialogbox_idpicture)).setImageDrawable(picture);
		((TextView) mDialog.findViewById(R.id.dialogbox_description)).setText(description);
		((TextView) mDialog.findViewById(R.id.dialogbox_descriptionLower)).setText(descriptionLower);

		// The cast throws ClassCastException if the context is not a listener; both buttons share
		// one listener, so it has to tell them apart by view id.
		View.OnClickListener listener = (View.OnClickListener) context;
		Button left = (Button) mDialog.findViewById(R.id.btn_confirmdialog_cancel);
		left.setText(leftButton);
		left.setOnClickListener(listener);
		Button right = (Button) mDialog.findViewById(R.id.btn_confirmdialog_accept);
		right.setText(rightButton);
		right.setOnClickListener(listener);

		// Attached before show so the callback runs however the dialog is closed.
		mDialog.setOnDismissListener(onDismiss);
		mDialog.show();

		// The flag is written even when showEveryTime is true; commit stores it synchronously, so
		// a check right after this sees true.
		SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		edit.putBoolean(KEY_SHOWN, true);
		edit.commit();
	}

	public static boolean wasDialogShown(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
	}

	public void dismissDialog() {
		mDialog.dismiss();
	}
}
