/*
 * Runs the screen where a user picks target apps and forwards shared content to them. onCreate
 * reads ShareParams and source extras from the launching bundle and sets up the image loader. It
 * then fills the title, content and preview image, and fetches the authorised app list when the
 * application holds none. Remote image URLs and local picked or photographed paths live in the
 * static GlobarParams.urls and GlobarParams.uris lists, which onActivityResult refreshes after the
 * album picker, camera and larger-image screens (request codes 0, 1 and 2). sendShare posts the
 * message through SharePlatform, and the share callbacks here turn each outcome into a Message
 * that handleMessage applies to the UI on the handler's thread.
 */
package com.inter.sharesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inter.sharesdk.InterShareApplication;
import com.inter.sharesdk.adapter.DistributeAdapter;
import com.inter.sharesdk.api.SharePlatform;
import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.Data;
import com.inter.sharesdk.model.ShareParams;
import com.inter.sharesdk.util.FileUtil;
import com.inter.sharesdk.util.GlobarParams;
import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.util.PopupUtil;
import com.inter.sharesdk.util.ToastUtil;
import com.inter.sharesdk.view.BaseDialog;
import com.inter.sharesdk.view.ListViewCompat;
import com.inter.sharesdk.view.LoadingDialog;
import com.inter.sharesdk.view.TopBar;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Handler callback, click and item listener, share RequestListener and
 * confirm-dialog listener, so one instance receives every event of the screen.
 */
public class DistributeActivity extends Activity implements Handler.Callback,
		View.OnClickListener, AdapterView.OnItemClickListener , RequestListener,BaseDialog.onButtonClickListener{
	/**
	 * Static and set up in onCreate before initViews, which already uses both to show the first
	 * preview image.
	 */
	static ImageLoader imageLoader ;
	static DisplayImageOptions imageOptions ;
	private TextView shareContent;
	private TextView shareTitle;
	private ListViewCompat appListView;
	View popupView ;
	LoadingDialog loadingDialog ;
	private RelativeLayout outerContainer ;
	private RelativeLayout sharePlatformRow ;
	TextView cancelButton ;
	private ProgressBar progressBar;
	private DistributeAdapter distributeAdapter ;
	private WindowManager windowManager ;
	private BaseDialog confirmDialog ;
	private InputMethodManager imm ;
	TextView takePhotoText ;
	TextView fromAlbumText ;
	/**
	 * Static list of every URL split out of the share's img text; only its first three reach
	 * GlobarParams.urls, and it is cleared on success, back and destroy so a later instance starts
	 * empty.
	 */
	private static List imageUrlList=new ArrayList();
	private View pictureArea ;
	private TextView selectPicText ;
	private GridView imageGrid ;
	PublishedImageAdapter imageAdapter ;
	/**
	 * Holds the paths the album picker returned in its list extra on request 0.
	 */
	private ArrayList pickedPaths = new ArrayList();
	EditText commentEdit ;
	TextView remainWords ;
	private TopBar topBar ;
	Activity activity ;
	int screenWidth;
	/**
	 * Random file ids checked by takePhoto when naming a new camera file.
	 */
	private List usedRandomIds ;
	String fromAppId ="1";
	String fromAppCode ="";
	String actionName ="分享" ;
	/**
	 * Set by takePhoto before the camera opens, then read on request 1 to add the captured file's
	 * path.
	 */
	private Uri photoUri ;
	/**
	 * Comma-joined image URLs built by sendShare, empty when no URL is left.
	 */
	String imgUrlsJson_  ="" ;
	private String[] imgArray ;
	/**
	 * Checked app ids as comma-and-space text, e.g. ids 3 and 7 become "3, 7".
	 */
	String appIdsText ;
	private InterShareApplication app ;
	private List selectedAppIds ;
	private App selectedApp ;
	ImageView imageView ;
	//待转发的消息具体信息
	ShareParams shareParams ;
	String mimeType ;
	//是否是文件
	boolean isFileShare ;
	String filePath ;
	int maxTextLength_ = 50 ;
	/**
	 * Passed to the album picker as MaxNum.
	 */
	private int maxImageCount_  = 3 ;
	/**
	 * Uses request code 2, which onActivityResult answers by rebuilding the grid and the preview
	 * image.
	 */
	static void openLargerImage(DistributeActivity host, int position) {
		Intent intent = new Intent(host.activity, LargerImageAcitiviy.class);
		intent.putExtra("position", position);
		host.startActivityForResult(intent, 2);
	}
	/**
	 * True only when context and intent are both non-null and at least one activity resolves the
	 * intent.
	 */
	public static boolean canResponseIntent(Context context, Intent intent) {
		  boolean result = false;
		  if (context != null && intent != null) {
		    List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
		    if (list != null && !list.isEmpty()) {
		      result = true;
		    }
		  }
		  return result;
		}
	/**
	 * Needs shareParams, isFileShare and imgArray set and imageLoader initialised first, as
	 * onCreate does; it also creates the handler, SharePlatform and app list that later calls use.
	 */
	private void initViews(){
		commentEdit = (EditText) findViewById(MResource.getIdByName(this,"id","comment"));
		remainWords = (TextView) findViewById(MResource.getIdByName(this,"id","remain_words"));
		imageView = (ImageView) findViewById(MResource.getIdByName(this.getApplication(),"id","img"));
		
		divider = findViewById(MResource.getIdByName(this,"id","v_divider"));
		shareContent = (TextView) findViewById(MResource.getIdByName(this,"id","share_content"));
		shareTitle = (TextView) findViewById(MResource.getIdByName(this,"id","share_title"));
		outerContainer = (RelativeLayout) findViewById(MResource.getIdByName(this,"id","out_container"));
		sharePlatformRow = (RelativeLayout) findViewById(MResource.getIdByName(this,"id","shareplat"));
		selectPicText = (TextView) findViewById(MResource.getIdByName(this,"id","tv_select_pic"));
		imageGrid = (GridView) findViewById(MResource.getIdByName(this,"id","gv_dynamic_add_imageview"));
		pictureArea = findViewById(MResource.getIdByName(this,"id","view"));
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth() ;
		usedRandomIds = new ArrayList();
		sharePlatform = new SharePlatform();
		mHandler = new Handler(this);
		app = InterShareApplication.getInstance();
		appList = app.getShareApps();
	    imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	    shareTitle.setText(shareParams.getTitle());
	    shareContent.setText(shareParams.getContent());
	    String imgGroup = shareParams.getImg() ;
	    if(imgGroup !=null){
	    	// Without an img value imgArray keeps the empty array from onCreate, so nothing is
	    	// added below.
	    	imgArray = imgGroup.split(",");
	    }
	    imageUrlList.addAll(Arrays.asList(imgArray));
	    //最多带入三张图片
	    if(imageUrlList.size()>3){
	    	// Copies at most three URLs: with "a,b,c,d" only a, b and c go into GlobarParams.urls.
	    	for(int i =0 ;i<3;i++){
	    		GlobarParams.urls.add((String) imageUrlList.get(i));
	    	}
	    }else{
	    	GlobarParams.urls.addAll(imageUrlList);
	    }
	   // File shares hide the picture area and grid and show a fixed file icon; other shares
	   // preview the first URL, or an empty URI that shows the loading drawable set in onCreate.
	   if(!isFileShare){
		   pictureArea.setVisibility(View.VISIBLE);
		   selectPicText.setVisibility(View.VISIBLE);
		   imageGrid.setVisibility(View.VISIBLE);
		   imageLoader.displayImage(GlobarParams.urls.isEmpty() ? "" : GlobarParams.urls.get(0),imageView, imageOptions);
	   }else{
		   pictureArea.setVisibility(View.GONE);
		   selectPicText.setVisibility(View.GONE);
		   imageGrid.setVisibility(View.GONE);
		   imageView.setImageResource(MResource.getIdByName(this,"drawable","jar_favorites_file_pic"));
	   }
	   
	}

	/**
	 * Inflates the popup and routes its three buttons to the host's onClick, which tells them
	 * apart by view id.
	 */
	static void showPictureMenu(DistributeActivity host) {
		host.popupView = LayoutInflater.from(host.activity)
				.inflate(MResource.getIdByName(host.activity, "layout", "jar_popupwindow"), null);
		host.takePhotoText = (TextView) host.popupView.findViewById(MResource.getIdByName(host.activity, "id", "take_a_photo"));
		host.fromAlbumText = (TextView) host.popupView.findViewById(MResource.getIdByName(host.activity, "id", "from_album"));
		host.cancelButton = (TextView) host.popupView.findViewById(MResource.getIdByName(host.activity, "id", "cancel"));
		host.cancelButton.setOnClickListener(host);
		host.takePhotoText.setOnClickListener(host);
		host.fromAlbumText.setOnClickListener(host);
		PopupUtil.popUpMenu(host.popupView, host);
	}
	
	 private void takePhoto(){
	 	Random random = new Random() ;
	 	int ran = 0 ;
	 	// Draws until a number not in usedRandomIds appears, normally on the first try.
	 	for (int i = 0; i < Integer.MAX_VALUE; i++) {
	 		ran = random.nextInt(Integer.MAX_VALUE);
			if(!usedRandomIds.contains(ran)){
				break ;
			}
		}
		 // The camera writes the photo to this external-storage file, named like image12345.jpg,
		 // because its Uri is passed as EXTRA_OUTPUT.
		 File temp = new File(Environment.getExternalStorageDirectory(), "image"+ran+".jpg");
	     photoUri  = Uri.fromFile(temp);
	     temp.getName();
	     FileUtil.convertUir2Path(photoUri,activity);
	     System.out.println(photoUri.toString());
	     Intent it = new Intent();
	     it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
	     it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
	     it.addCategory(Intent.CATEGORY_DEFAULT);
	     // Request code 1; onActivityResult adds photoUri's path only when the camera returns
	     // RESULT_OK.
	     startActivityForResult(it, 1);
	     PopupUtil.dismissDialog();
	   }

	//拼接图片地址，把内容发送给选中的应用
	static void sendShare(DistributeActivity host) {
		String json = null;
		int i = 0;
		// Joins URLs with commas and cuts the trailing one: [u1, u2] gives "u1,u2".
		if (GlobarParams.urls.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int j = 0; j < GlobarParams.urls.size(); j++) {
				buffer.append(GlobarParams.urls.get(j));
				buffer.append(",");
			}
			host.imgUrlsJson_ = buffer.substring(0, buffer.lastIndexOf(","));
		} else {
			host.imgUrlsJson_ = "";
		}
		JSONObject object = new JSONObject();
		try {
			object.put("img", host.imgUrlsJson_);
			object.put("content", host.shareParams.getContent());
			object.put("title", host.shareParams.getTitle());
			object.put("sourceUrl", host.shareParams.getSourceUrl());
			json = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String comment = host.commentEdit.getText().toString();
		ArrayList checkedIds = new ArrayList();
		// Only apps whose checkStatus is 1, as toggled in onItemClick, become targets.
		for (int j = 0; j < host.appList.size(); j++) {
			if (((App) host.appList.get(j)).getCheckStatus() == 1) {
				checkedIds.add(((App) host.appList.get(j)).getAppId());
			}
		}
		if (checkedIds.size() <= 0) {
			ToastUtil.shortT(host.activity, "请先选择要分享的平台");
		} else {
			// Strips the brackets from the list's text form, so [3, 7] gives "3, 7".
			host.appIdsText = checkedIds.toString().substring(1, checkedIds.toString().length() - 1);
			// Sending needs both the JSON and a non-empty comment; json stays null if building it
			// threw.
			if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(comment)) {
				host.loadingDialog = new LoadingDialog(host.activity, host.actionName + "中...");
				host.loadingDialog.show();
				// Local picture paths in GlobarParams.uris select the picture upload; otherwise
				// only the text message is sent, with this activity as listener.
				if (!host.isFileShare) {
					if (GlobarParams.uris != null && GlobarParams.uris.size() > 0) {
						String[] paths = new String[GlobarParams.uris.size()];
						for (; i < GlobarParams.uris.size(); i++) {
							paths[i] = GlobarParams.uris.get(i);
						}
						// Both size arguments are 1.5 times the screen width, e.g. 1080 for a
						// 720-pixel screen.
						host.sharePlatform.sendMessageAndPic(host.userCode, host.accountId, json, comment, paths,
								host.fromAppId, host.fromAppCode, host.appIdsText, new ResultCodeListener(host),
								(int) (host.screenWidth * 1.5), (int) (host.screenWidth * 1.5));
						return;
					}
					host.sharePlatform.sendMessage(host.userCode, host.accountId, json,
							host.commentEdit.getText().toString(), host.fromAppId, host.fromAppCode, host.appIdsText, host);
				} else {
					// The file branch sends the URL-decoded file name as content and the raw path
					// as data and filePath, with the comment stored on shareParams.
					String fileName = URLDecoder.decode(new File(host.filePath).getName());
					JSONObject fileObject = new JSONObject();
					try {
						fileObject.put("content", fileName);
						fileObject.put("data", host.filePath);
						fileObject.put("filePath", host.filePath);
						fileObject.put("myFileName", fileName);
						fileObject.put("img", null);
						fileObject.put("MIME_Type", host.mimeType);
						String fileJson = fileObject.toString();
						host.shareParams.setComment(comment);
						host.sharePlatform.sendMessageAndFile(host.shareParams, fileJson, new String[]{host.filePath},
								host.fromAppId, host.fromAppCode, host.appIdsText, new FailAppIdsListener(host));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				ToastUtil.shortT(host.activity, "请输入分享内容");
			}
		}
	}
	/**
	 * Shows the progress bar; handleMessage hides it again on SUCCESS, NODATA or NONETWORK.
	 */
	private void loadAuthedApps(){
		progressBar.setVisibility(View.VISIBLE);
		sharePlatform.getAppAuthedList(userCode,accountId, new AppListCallback(this));
	}
	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams; an
	 * IOException propagates to the caller.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException{
	       byte[] buffer = new byte[1024] ;
	       int len = -1;
	       ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	       while ((len = inStream.read(buffer)) != -1) {
	            outStream.write(buffer, 0, len);
	        }
	        byte[] data = outStream.toByteArray();
	        outStream.close();
	        inStream.close();
	        return data;
	    }
	
	
	  @Override
	  public boolean dispatchTouchEvent(MotionEvent ev) {
		  
		 return  super.dispatchTouchEvent(ev);
	  }
	  /**
	   * Returns null for null bytes and uses opts only when given.
	   */
	  public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts){
	    	if(bytes !=null){
	    		if(opts!=null){
	    			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
	    		}else{
	    			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	    		}
	    	}else{
	    		return null ;
	    	}
	    }
	    
	@Override
	public boolean handleMessage(Message msg) {
		 // Every message closes the loading dialog first, since each one ends a request.
		 if (loadingDialog != null) {
	           loadingDialog.dismiss();
		  }
		switch (msg.what) {
		case Data.NODATA:
			progressBar.setVisibility(View.GONE);
			break;
		case Data.NONETWORK:
			progressBar.setVisibility(View.GONE);
			break;
		// Replaces the list contents in place rather than the reference, because distributeAdapter
		// was built on this same list object.
		case Data.SUCCESS:
			  ArrayList<App> apps = (ArrayList<App>) msg.obj;
			  progressBar.setVisibility(View.GONE);
			  appList.clear();
			  appList.addAll(apps);
			  distributeAdapter.notifyDataSetChanged();
			  break;
		case Data.SUCCESS_SHARE:
			  // When pendingConfirm is set, a confirm dialog appears instead of finishing; its
			  // buttons call onPostiveClick or onNegativeClick.
			  if(pendingConfirm){
				 confirmDialog = new BaseDialog(this, this);
				 confirmDialog.show();
			  }else{
				    // Clears the shared image lists before finishing so the next share starts
				    // without these images.
				    ToastUtil.shortT(activity, actionName + "成功");
					//清空必要的参数
					GlobarParams.urls.clear();
					GlobarParams.uris.clear();
					imageUrlList.clear();
					imgArray.clone() ;
					finish();
			  }
			  break;
		case Data.FAILED_SHARE:
			 ToastUtil.shortT(activity, actionName + "失败");
			 break;
		case Data.FAILED_SHARE_APPID:
			   // msg.obj holds the toAppId set in onComplete, boxed to Integer.
			   int failApp = (Integer) msg.obj;
				ToastUtil.shortT(activity, actionName + "失败，失败的appid为" + failApp);
				break;

		default:
			break;
		}
		return true;
	}
	/**
	 * Created in initViews on the thread running onCreate, so handleMessage runs on that thread
	 * whichever thread sends the message.
	 */
	Handler mHandler ;
	  
	  /**
	   * True only when external storage is in the MEDIA_MOUNTED state.
	   */
	  public  boolean hasSDCard() {
		    String status = Environment.getExternalStorageState();
		    if (Environment.MEDIA_MOUNTED.equals(status)) {
		      return true;
		    }
		    return false;
		  }
	  /**
	   * Dispatches on request code: 0 album, 1 camera, 2 larger image, 5 auth screen; any
	   * exception in a branch is caught and printed.
	   */
	  @SuppressWarnings("unchecked")
	@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 try {
		 PopupUtil.dismissDialog();
		switch (requestCode) {
		//pictures picked from the album
		 case 0:
			 if(data != null){
		          pickedPaths = data.getStringArrayListExtra("list") ;
		          GlobarParams.uris.addAll(pickedPaths);
		          imageAdapter.notifyDataSetChanged();
		          if(GlobarParams.uris.size()!=0 && GlobarParams.urls.size() == 0){
		        	String imgUrl = GlobarParams.uris.get(0);
			      	if(!imgUrl.startsWith("file://")){
			      		imgUrl = "file://" + imgUrl ;
			      	}
			      	 imageLoader.displayImage(imgUrl,imageView, imageOptions);
			      }
			 }
		 	break;

		 //take a photo
		case 1:
		    // A cancelled camera took no photo.
		    if (resultCode != RESULT_OK) {
		        break;
		    }
		    GlobarParams.uris.add(photoUri.getPath());
		    imageAdapter.setImages(GlobarParams.urls, GlobarParams.uris);
		    imageGrid.setAdapter(imageAdapter);
			break;
		 //back from the larger image view
		 case 2 :
		     // Rebuilds the grid from the shared lists after the larger-image screen.
		     imageAdapter.setImages(GlobarParams.urls, GlobarParams.uris);
			 imageGrid.setAdapter(imageAdapter);
			 if(GlobarParams.urls.size() !=0){
			      imageLoader.displayImage(GlobarParams.urls.get(0),imageView, imageOptions);
			 }else if(GlobarParams.urls.size()==0 && GlobarParams.uris.size() ==0){
				  imageLoader.displayImage("",imageView, imageOptions);
			 }else  if(GlobarParams.uris.size()!=0 && GlobarParams.urls.size() == 0){
				  String imgUrl = GlobarParams.uris.get(0);
			      if(!imgUrl.startsWith("file://")){
				      	imgUrl = "file://" + imgUrl ;
				      }
				  imageLoader.displayImage(imgUrl,imageView, imageOptions);
			      }
			 
              break;
		 //apps chosen on the auth screen
		case 5:
			 // Stores the chosen ids and reloads the authorised list from the server.
			 selectedAppIds  = (List) data.getSerializableExtra("selectedAppid");
			 loadAuthedApps();
			break;
		default:
			break;
		}
	  }catch(Exception e){
		  e.printStackTrace();
	  }
	}

	/**
	 * Reads the launching bundle first because initViews uses shareParams, isFileShare and
	 * imgArray, and sets up the image loader before initViews calls displayImage.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 activity = this ;
		 // While resumed is true, onResume leaves the app list as it is.
		 resumed = true;
		 setContentView(MResource.getIdByName(this,"layout","jar_share_distribute_layout"));
		 Bundle bundle =  getIntent().getBundleExtra("bundle");
		 this.shareParams = (ShareParams) bundle.getSerializable("params");
		 this.userCode = shareParams.getUserCode();
		 this.accountId = shareParams.getAccountId();
		 fromAppId = bundle.getString("fromAppId");
		 this.fromAppCode = bundle.getString("fromAppCode");
		 this.isFileShare = bundle.getBoolean("file");
		 this.filePath = bundle.getString("path");
		 this.mimeType = bundle.getString("type");
		 // An empty array lets initViews add no URLs when the share has no img value.
		 this.imgArray = new String[0] ; 
		 // The loading drawable also stands for empty and failed images; memory and disc caching
		 // are on and bitmaps use RGB_565.
		 imageOptions = new DisplayImageOptions.Builder()
 	    .showImageOnLoading(MResource.getIdByName(this,"drawable","jar_share_loading"))
 	    .showImageForEmptyUri(MResource.getIdByName(this,"drawable","jar_share_loading"))
 	    .showImageOnFail(MResource.getIdByName(this,"drawable","jar_share_loading"))
 	    .cacheInMemory(true)
 	    .cacheOnDisc(true)
 	    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) 
 	    .resetViewBeforeLoading(false) 
 	    .displayer(new FadeInBitmapDisplayer(400, true, false, false)) 
 	    .bitmapConfig(Bitmap.Config.RGB_565)
 	    .build();

    @SuppressWarnings("deprecation")
	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
        .threadPriority(Thread.NORM_PRIORITY - 1)
        .defaultDisplayImageOptions(imageOptions)
        .threadPoolSize(3)
        .discCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.FIFO)
        .build();
    // Configures the shared singleton with three threads, FIFO order and MD5-named disc cache
    // files.
    ImageLoader.getInstance().init(config);
    imageLoader = ImageLoader.getInstance();
    
		initViews();
		imageAdapter = new PublishedImageAdapter(this);
		imageAdapter.setImages(GlobarParams.urls, GlobarParams.uris);
		imageGrid.setAdapter(imageAdapter);
		sharePlatformRow.setOnClickListener(this);
		progressBar =  (ProgressBar) findViewById(MResource.getIdByName(activity, "id", "load_progressBar"));
		appListView = (ListViewCompat) findViewById(MResource.getIdByName(activity, "id", "appListview"));
	    distributeAdapter =  new DistributeAdapter(userCode,accountId,activity, appList,sharePlatform);
	    appListView.setAdapter(distributeAdapter);
	    appListView.setOnItemClickListener(this);
	    //设置上方的菜单选项
	    topBar = (TopBar) findViewById(MResource.getIdByName(activity, "id", "topbar"));
	    topBar.setTopBar(MResource.getIdByName(activity, "drawable", "jar_topbar_back_nor"),actionName,"发送", new DistributeTopBarListener(this));
	    commentEdit.addTextChangedListener(new DistributeTextWatcher(this));
		// A list already held by the application is shown at once; otherwise it is fetched from
		// the server.
		if(appList != null && appList.size()>0){
			progressBar.setVisibility(View.GONE);
			distributeAdapter.notifyDataSetChanged();
		}else{
			 loadAuthedApps();
		}
	}

	/**
	 * Clears the static shared lists so a later instance starts with no images.
	 */
	@Override
	protected void onDestroy() {
		 GlobarParams.uris.clear();
		 GlobarParams.urls.clear();
		 imageUrlList.clear();
		 imgArray.clone() ;
		super.onDestroy();
	}

	
	/**
	 * Empties the app list and URL list before finishing; the GlobarParams lists are cleared in
	 * onDestroy.
	 */
	@Override
	public void onBackPressed() {
		appList.clear();
		imageUrlList.clear();
		imgArray.clone() ;
		finish();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedApp = (App) appList.get(position);
		// Toggles 0 to 1; any other status becomes 0.
		if(selectedApp.getCheckStatus() == 0 ){
			 selectedApp.setCheckStatus(1);
		}else{
			selectedApp.setCheckStatus(0);
		}
		distributeAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onRestart() {
		 distributeAdapter.notifyDataSetChanged();
		super.onRestart();
	}
     /**
      * When true, a successful share shows the confirm dialog instead of finishing; onPostiveClick
      * resets it.
      */
     private boolean pendingConfirm ;
	@Override
	public void onPostiveClick() {
	    // Acts only while the dialog is showing, clearing pendingConfirm so the next success
	    // finishes the screen.
	    if(this.confirmDialog !=null ){
	    	if(confirmDialog.isShowing()){
	    		pendingConfirm = false ;
	    		confirmDialog.dismiss();
	    		
	    	}
	    	
	    }
	}
	@Override
	public void onNegativeClick() {
		finish();
	}
	private View divider;
	SharePlatform  sharePlatform ;
	  @Override
	  protected void onResume() {
		  // Only when resumed is false and AuthActivity holds a non-empty selection does the list
		  // take that selection.
		  if(!resumed){
			  if(distributeAdapter !=null && AuthActivity.mSelectedApps !=null && AuthActivity.mSelectedApps.size()>0){
				  appList.clear();
				  this.appList.addAll(AuthActivity.mSelectedApps);
				  distributeAdapter.notifyDataSetChanged();
			  }
			 
			
		  }
		  super.onResume();
	}
	  private boolean resumed  ; 
	  ArrayList appList ;
	  String userCode ;
	  int accountId ;
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// Each branch compares against ids looked up by name, for the platform row and the three
		// popup buttons.
		if(vId == MResource.getIdByName(this,"id","shareplat")){
			//进入授权的界面
					 Intent intent = new Intent();   
				     // Request code 5; the auth screen's selectedAppid extra triggers a reload in
				     // onActivityResult.
				     intent.putExtra("userCode", userCode);  
				     intent.putExtra("accountId", accountId);  
				     intent.setClass(this, AuthActivity.class);   
				     startActivityForResult(intent,5);  
				     overridePendingTransition(MResource.getIdByName(this, "anim", "jar_open_enter_anim"),
				    		 MResource.getIdByName(this, "anim", "jar_open_exit_anim"));	 
		}else if(vId ==  MResource.getIdByName(this, "id", "from_album")){
			        // Counts images already chosen, remote plus local, sent with MaxNum 3 to the
			        // album picker; e.g. 1 URL and 1 path give 2.
			        int selectNum = GlobarParams.urls.size() + GlobarParams.uris.size()  ;
					Intent intent = new Intent(this,ImageHomeActivity.class);
				    intent.putExtra("selectNum", selectNum);
				    intent.putExtra("MaxNum", this.maxImageCount_);
					this.startActivityForResult(intent, 0);
		}else if(vId == MResource.getIdByName(this,"id","take_a_photo")){
			// The camera needs external storage for its output file.
			if(hasSDCard()){
				takePhoto();
			}else{
				ToastUtil.makeTaost("未安装sd卡");
				PopupUtil.dismissDialog();
			}
		 //如果是点击取消的话，关闭对话框
		 }else if(vId == MResource.getIdByName(this,"id","cancel")){
			PopupUtil.dismissDialog();
		}
	}
	@Override
	public void onComplete(String response) {
		try {
			// No reply at all (no connection) fails like a malformed one.
			if (response == null) {
				throw new JSONException("no reply");
			}
			JSONObject obj = new JSONObject(response);
			// optInt gives 0 for a missing key, so a reply without errcode counts as a failure.
			int errcode = obj.optInt("errcode");
			int toAppId = obj.optInt("toAppId");
			Message msg = mHandler.obtainMessage();
			if(errcode ==1){
				//分享成功
				msg.what = Data.SUCCESS_SHARE ;
			}else{
				// toAppId names the app that failed; it is 0 when absent.
				msg.obj = toAppId ;
				msg.what = Data.FAILED_SHARE_APPID ;
			}
			mHandler.sendMessage(msg);
		} catch (JSONException e) {
			 // A malformed response hides the progress bar and reports the failure, which also
			 // closes the loading dialog.
			 progressBar.setVisibility(View.GONE);
			 mHandler.sendEmptyMessage(Data.FAILED_SHARE);
			e.printStackTrace();
		}
	}
	/**
	 * Both IO and SDK errors end as FAILED_SHARE, which closes the loading dialog and shows the
	 * failure toast.
	 */
	@Override
	public void onIOException(IOException e) {
		mHandler.sendEmptyMessage(Data.FAILED_SHARE);
	}
	@Override
	public void onError(InterException e) {
		mHandler.sendEmptyMessage(Data.FAILED_SHARE);
	}

}
