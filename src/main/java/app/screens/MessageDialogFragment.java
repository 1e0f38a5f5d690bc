/*
 * Builds an AlertDialog from the fragment's argument Bundle, where the set of non-empty button
 * texts picks one of three layouts: positive only, positive and negative, or all three. Icon,
 * title and message are applied inside whichever layout matches. Only the positive button reports
 * back, through listener; negative and neutral just close the dialog. Arguments must be set before
 * the dialog is created.
 */
package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.notify.Logger;

import static app.ads.HttpUtils.isNotEmpty;

public class MessageDialogFragment extends DialogFragment {
    /**
     * Called back on a positive click. Null is allowed and skips the call.
     */
    public DialogCallback listener;

    /**
     * Implemented by the caller to act on confirmation; assign it to listener before the user can
     * click.
     */
    public interface DialogCallback {
        void onPositive();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() must not be null: the bundle is dereferenced at once, so a fragment shown
        // without arguments throws NullPointerException.
        Bundle bundle = getArguments();

        // 0 is the no-icon value; each branch only calls setIcon when icon is non-zero.
        int icon = bundle.getInt("KEY_ICON", 0);
        String title = bundle.getString("KEY_TITLE");
        String msg = bundle.getString("KEY_MSG");
        String posiBtnTxt = bundle.getString("KEY_POSI_BTN_TXT");
        String negaBtnTxt = bundle.getString("KEY_NEGA_BTN_TXT");
        String neutBtnTxt = bundle.getString("KEY_NEUT_BTN_TXT");

        Logger.log("onCreateDialog in KEY_MSG=" + msg);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // positive + icon + title + msg
        if (isNotEmpty(posiBtnTxt) && !isNotEmpty(negaBtnTxt) && !isNotEmpty(neutBtnTxt)) {
            if (icon != 0) builder.setIcon(icon);
            if (isNotEmpty(title)) builder.setTitle(title);
            // Unlike the title, the message is passed on without an emptiness check.
            builder.setMessage(msg);
            builder.setPositiveButton(posiBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });
        }

        // positive + negative + icon + title + msg
        if (isNotEmpty(posiBtnTxt) && isNotEmpty(negaBtnTxt) && !isNotEmpty(neutBtnTxt)) {
            if (icon != 0) builder.setIcon(icon);
            if (isNotEmpty(title)) builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(posiBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });
            builder.setNegativeButton(negaBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No action besides closing the dialog.
                }
            });
        }

        // positive + negative + neutral + icon + title + msg
        if (isNotEmpty(posiBtnTxt) && isNotEmpty(negaBtnTxt) && isNotEmpty(neutBtnTxt)) {
            if (icon != 0) builder.setIcon(icon);
            if (isNotEmpty(title)) builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(posiBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });
            builder.setNeutralButton(neutBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No action besides closing the dialog.
                }
            });
            builder.setNegativeButton(negaBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No action besides closing the dialog.
                }
            });
        }

        // AlertDialog buttons dismiss the dialog after their click listener runs, so every button
        // closes it.
        Dialog dialog = builder.create();

        return dialog;
    }
}
