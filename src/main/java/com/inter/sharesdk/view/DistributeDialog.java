/*
 * A bottom sheet dialog that shows a caller-supplied content view in a transparent frame style.
 * The constructor looks up the cancel, photo and album views inside that content, and show places
 * the window before displaying it.
 */
package com.inter.sharesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.inter.sharesdk.util.MResource;

public class DistributeDialog extends Dialog {

    private Context context;
    private View takePhotoView, fromAlbumView, cancelView;


    public DistributeDialog(Context context, View contentView) {
        super(context, MResource.getIdByName(context, "style", "transparentFrameWindowStyle"));

        this.context = context;
        this.setContentView(contentView);
        cancelView = findViewById(MResource.getIdByName(this.context, "id",
                "cancel"));
        takePhotoView = findViewById(MResource.getIdByName(this.context, "id",
                "take_a_photo"));
        fromAlbumView = findViewById(MResource.getIdByName(this.context, "id",
                "from_album"));


    }

    /**
     * Gravity, full-width layout and the animation style are set on the window each time, before
     * super.show. The sheet therefore slides in at the screen bottom at its content's height.
     */
    @Override
    public void show() {

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(MResource.getIdByName(context, "style", "main_menu_animstyle"));
        super.show();
    }
}
