/*
 * A title bar that inflates its layout into itself and wires a left image, right text and search
 * image to its own onClick. onClick passes each tap to a TopbarOnclickListener or a SearchListener
 * and ignores it when that listener is unset. Setters fill or hide each part, with an empty string
 * or a zero image id hiding it. setSearchListener shows the search image and hideSearch hides it.
 * Each constructor stores the context before init, because every by-name lookup there needs it.
 */
package com.inter.sharesdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inter.sharesdk.util.MResource;

public class TopBar extends RelativeLayout implements View.OnClickListener {
    private TopBar.TopbarOnclickListener topbarListener;
    private TopBar.SearchListener searchListener;
    private Context context;
    //左
    private ImageView leftImage;
    //右
    private TextView rightText;
    //搜索
    private ImageView searchImage;
    //中
    private TextView titleText;


    public TopBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Making the bar clickable means taps on its empty area are consumed by the bar and do not
     * reach views behind it.
     */
    private void init() {
        this.setClickable(true);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(MResource.getIdByName(context, "layout", "jar_share_topbar_layout"), this);
        leftImage = (ImageView) findViewById(MResource.getIdByName(context, "id", "top_left"));
        searchImage = (ImageView) findViewById(MResource.getIdByName(context, "id", "top_search"));
        rightText = (TextView) findViewById(MResource.getIdByName(context, "id", "top_right"));
        titleText = (TextView) findViewById(MResource.getIdByName(context, "id", "title"));
        leftImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        searchImage.setOnClickListener(this);
    }

    /**
     * Ids are resolved by name again on every click and compared with the clicked view's id. The
     * title has no click listener, so it never reaches this method.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(context, "id", "top_left")) {
            if (topbarListener != null)
                topbarListener.topLeftOnclick();
        } else if (v.getId() == MResource.getIdByName(context, "id", "top_right")) {
            if (topbarListener != null)
                topbarListener.topRightOnclick();
        } else if (v.getId() == MResource.getIdByName(context, "id", "top_search")) {
            if (searchListener != null)
                searchListener.search();
        }

    }

    public interface TopbarOnclickListener {
        public void topLeftOnclick();

        public void topRightOnclick();
    }

    public interface SearchListener {
        public void search();
    }

    /**
     * Delegates to the four-argument setTopBar, then applies the title again with the same rule
     * that empty text hides it.
     */
    @SuppressLint("ResourceAsColor")
    public void setRankTopBar(int leftId, String title, String rightTitle, TopBar.TopbarOnclickListener listener) {
        setTopBar(leftId, title, rightTitle, listener);
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
    }

    public void hideSearch() {
        searchImage.setVisibility(View.GONE);
    }

    /**
     * Non-empty text only sets the text. Once empty text has hidden the view, it stays GONE,
     * unlike in settopRight.
     */
    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setText(text);
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        searchImage.setVisibility(View.VISIBLE);
        this.searchListener = searchListener;
    }

    /**
     * Non-empty text likewise does not make a hidden title visible again.
     */
    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
    }

    /**
     * Each call replaces the click listener. leftId 0 hides the left image, and an empty
     * rightTitle or title hides that text; a later non-empty call here does not show it again.
     */
    public void setTopBar(int leftId, String title, String rightTitle, int rightPicId, TopbarOnclickListener listener) {
        this.topbarListener = listener;
        if (leftId == 0) {
            leftImage.setVisibility(View.GONE);
        } else {
            leftImage.setImageResource(leftId);
        }
        if (TextUtils.isEmpty(rightTitle)) {

            rightText.setVisibility(View.GONE);
        } else {
            rightText.setText(rightTitle);
        }
        if (TextUtils.isEmpty(title)) {

            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
    }


    /**
     * This is the only method that can make the left image visible again after leftId 0 hid it.
     */
    public void showLeft(boolean show) {
        if (show) {
            leftImage.setVisibility(View.VISIBLE);
        } else {
            leftImage.setVisibility(View.GONE);
        }
    }


    public void setTopBar(int leftId, String title, String rightTitle, TopbarOnclickListener listener) {
        this.topbarListener = listener;
        if (leftId == 0) {
            leftImage.setVisibility(View.GONE);
        } else {
            leftImage.setImageResource(leftId);
        }
        if (TextUtils.isEmpty(rightTitle)) {

            rightText.setVisibility(View.GONE);
        } else {
            rightText.setText(rightTitle);
        }
        if (TextUtils.isEmpty(title)) {

            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
    }

    /**
     * Empty text hides the right item. Non-empty text makes it visible as well as setting it, so
     * this can undo an earlier hide.
     */
    public void settopRight(String title) {

        if (TextUtils.isEmpty(title)) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(VISIBLE);
            rightText.setText(title);
        }
    }

    /**
     * performClick runs onClick for the left image, which reaches topLeftOnclick when a listener
     * is set.
     */
    public void leftOnclick() {
        leftImage.performClick();
    }


}
