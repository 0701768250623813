/*
 * Shows a centered loading dialog built from the loading_dialog layout, with no dimming of the
 * screen behind it, and lets callers change its message through setLoadText after it is built.
 */
package com.welratia.cardiydealer.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welratia.cardiydealer.R;

public class LoadingDialog extends Dialog {

    private Context mContext;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams lp;

    /**
     * Message view looked up once in the constructor; setLoadText writes to it directly.
     */
    private TextView loadtext;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);

        mContext = context;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.loading_dialog, null);

        loadtext = (TextView) layout.findViewById(R.id.loading_text);

        setContentView(layout);

        lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // A dim amount of zero leaves the screen behind the dialog undimmed, while alpha 1 keeps
        // the dialog itself fully opaque.
        lp.dimAmount = 0.0f;
        lp.alpha = 1.0f;
        // The edited attributes only take effect once written back to the window.
        getWindow().setAttributes(lp);
    }

    public void setLoadText(String content) {
        loadtext.setText(content);
    }
}
