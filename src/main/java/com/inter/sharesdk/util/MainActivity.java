/*
 * Demo screen that reads share fields from text inputs and passes them to the SDK's share call
 * when the button is tapped. onCreate binds the inputs and registers the activity as the button's
 * listener. onClick initializes the SDK with this activity, builds ShareParams from the current
 * text, and calls share.
 */
package com.inter.sharesdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.inter.sharesdk.R;
import com.inter.sharesdk.api.InterShareSDK;
import com.inter.sharesdk.api.SharePlatform;
import com.inter.sharesdk.model.ShareParams;

public class MainActivity extends Activity implements View.OnClickListener{
	private EditText titleEdit;
	private EditText contentEdit;
	private EditText imgEdit;
	private EditText urlEdit;
	private EditText appIdEdit;
	private EditText appCodeEdit;
	private EditText commentEdit;
	private View shareButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jar_share_activity_main);
		titleEdit = (EditText) findViewById(R.id.et_title);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		contentEdit = (EditText) findViewById(R.id.et_content);
		imgEdit = (EditText) findViewById(R.id.et_img);
		urlEdit = (EditText) findViewById(R.id.et_url);
		appIdEdit = (EditText) findViewById(R.id.appId);
		appCodeEdit = (EditText) findViewById(R.id.appCode);
		shareButton = findViewById(R.id.btn);
		// This is the only view given this listener, so onClick handles only the share button's
		// taps.
		shareButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Initialization runs on every tap, ahead of building the parameters and sharing.
		InterShareSDK.init(this);
		SharePlatform sharePlatform = new SharePlatform();
		ShareParams params = new ShareParams();
		// The user code and the account id 340 are fixed values, not read from the form.
		params.setUserCode("YOUR_USER_CODE");
		params.setAccountId(340);
		params.setTitle(titleEdit.getText().toString());
		params.setComment(commentEdit.getText().toString());
		// The URL is read into a local and set as the source URL; the typed image and content
		// follow as plain strings.
		String sourceUrl = urlEdit.getText().toString();
		params.setSourceUrl(sourceUrl);
		params.setImg(imgEdit.getText().toString());
		params.setContent(contentEdit.getText().toString());
		// The typed app id and code are the source app; the other share options are fixed: false, 22 and 33.
		sharePlatform.share(params, appIdEdit.getText().toString(), appCodeEdit.getText().toString(), false,22,33);
	}
}
