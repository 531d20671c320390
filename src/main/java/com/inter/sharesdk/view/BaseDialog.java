/*
 * A two-button confirmation dialog whose style, layout and button ids are all resolved by name
 * through MResource.getIdByName. The constructor binds both buttons to the dialog itself, and
 * onClick routes each press to the one listener passed in.
 */
package com.inter.sharesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.inter.sharesdk.util.MResource;

public class BaseDialog extends Dialog implements View.OnClickListener {
    private Button negativeButton, positiveButton;
    private BaseDialog.onButtonClickListener listener;
    private Context context;

    public BaseDialog(Context context, onButtonClickListener listener) {
        super(context, MResource.getIdByName(context, "style", "custom_dlg"));
        this.setContentView(MResource.getIdByName(context, "layout", "jar_base_dialog_layout"));
        this.listener = listener;
        this.context = context;
        positiveButton = (Button) findViewById(MResource.getIdByName(this.context, "id", "btn_positive"));
        negativeButton = (Button) findViewById(MResource.getIdByName(this.context, "id", "btn_negative"));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

    }

    public interface onButtonClickListener {
        public void onPostiveClick();

        public void onNegativeClick();
    }

    /**
     * The clicked id is matched against the same named ids looked up again. The listener is called
     * without a null check, so it must be supplied. The dialog is not dismissed here; that is left
     * to the listener.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == MResource.getIdByName(context, "id", "btn_positive")) {
            listener.onPostiveClick();
        } else if (v.getId() == MResource.getIdByName(context, "id", "btn_negative")) {
            listener.onNegativeClick();
        }
    }
}
