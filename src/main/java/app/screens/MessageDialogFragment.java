package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import b.b.c.i;

import app.notify.Logger;

import static app.ads.dialog.util.StringUtils.isNotEmpty;

import kr.co.dortanix.neoscreenfilter.view.MainScreenFilterActivity.ScreenFilterCallback;

public class MessageDialogFragment extends b.l.a.c_2 {
    /**
     * Positive clicks cast this to ScreenFilterCallback, so any other DialogCallback
     * implementation throws ClassCastException there. Null is allowed and skips the call.
     */
    public DialogCallback listener;

    public interface DialogCallback {
    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
    }

    @Override
    public Dialog X(Bundle savedInstanceState) {
        Bundle bundle = f_4;

        // A missing key yields 0 for the icon and null for the strings. 0 means no icon is
        // applied.
        int icon = bundle.getInt("KEY_ICON", 0);
        String title = bundle.getString("KEY_TITLE");
        String msg = bundle.getString("KEY_MSG");
        String posiBtnTxt = bundle.getString("KEY_POSI_BTN_TXT");
        String negaBtnTxt = bundle.getString("KEY_NEGA_BTN_TXT");
        String neutBtnTxt = bundle.getString("KEY_NEUT_BTN_TXT");

        Logger.log("onCreateDialog in KEY_MSG=" + msg);

        i.a_2 builder = new i.a_2(f());

        // positive + icon + title + msg
        if (isNotEmpty(posiBtnTxt) && !isNotEmpty(negaBtnTxt) && !isNotEmpty(neutBtnTxt)) {
            if (icon != 0) builder.a.c = icon;
            if (isNotEmpty(title)) builder.a.e = title;
            // Unlike the title, the message is applied even when null or empty.
            builder.a.g = msg;
            builder.b(posiBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        ((ScreenFilterCallback) listener).onPositiveClick();
                    }
                }
            });
        }

        // positive + negative + icon + title + msg
        if (isNotEmpty(posiBtnTxt) && isNotEmpty(negaBtnTxt) && !isNotEmpty(neutBtnTxt)) {
            if (icon != 0) builder.a.c = icon;
            if (isNotEmpty(title)) builder.a.e = title;
            builder.a.g = msg;
            builder.b(posiBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        ((ScreenFilterCallback) listener).onPositiveClick();
                    }
                }
            });
            builder.a.j = negaBtnTxt;
            builder.a.k = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No action besides closing the dialog.
                }
            };
        }

        // positive + negative + neutral + icon + title + msg
        if (isNotEmpty(posiBtnTxt) && isNotEmpty(negaBtnTxt) && isNotEmpty(neutBtnTxt)) {
            if (icon != 0) builder.a.c = icon;
            if (isNotEmpty(title)) builder.a.e = title;
            builder.a.g = msg;
            builder.b(posiBtnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        ((ScreenFilterCallback) listener).onPositiveClick();
                    }
                }
            });
            // Neutral text is only used when negative text is also present.
            builder.a.l = neutBtnTxt;
            builder.a.m = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No action besides closing the dialog.
                }
            };
            builder.a.j = negaBtnTxt;
            builder.a.k = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No action besides closing the dialog.
                }
            };
        }

        Dialog dialog = builder.a();

        return dialog;
    }
}
