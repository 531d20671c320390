/*
 * A borderless loading dialog built from a named layout. show and dismiss only delegate to Dialog.
 */
package com.inter.sharesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.inter.sharesdk.util.MResource;

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context) {
        super(context, MResource.getIdByName(context, "style",
                "Dialog_No_Border"));
        this.setContentView(MResource.getIdByName(context, "layout", "jar_dlg_loading_layout"));
    }

    /**
     * tv_loading is replaced only for non-empty text; otherwise the layout's own text stays. The
     * found view is used without a null check, so the layout must contain it whenever text is
     * given.
     */
    public LoadingDialog(Context context, String text) {
        super(context, MResource.getIdByName(context, "style",
                "Dialog_No_Border"));
        this.setContentView(MResource.getIdByName(context, "layout", "jar_dlg_loading_layout"));
        if (!TextUtils.isEmpty(text)) {
            TextView tv = (TextView) findViewById(MResource.getIdByName(context, "id", "tv_loading"));
            tv.setText(text);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
