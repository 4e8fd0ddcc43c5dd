/*
 * A WebView that sets itself up for HTML5 pages when it is built and passes browser events to its
 * host screen. Every constructor runs init, which installs the chrome and page clients and turns
 * on JavaScript, DOM storage, zoom, geolocation and multiple windows. The inner chrome client puts
 * page progress and title on the hosting Activity and asks the user before it grants location
 * access. It also swaps the WebView for a full-screen custom view through the shared customView,
 * customViewContainer and customViewCallback fields.
 */
package zenronor.fitness.workout.home.gym.planner.util;

import app.util.ContentWebViewClient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class HTML5WebView extends WebView {

	/**
	 * Must be an Activity, because the chrome client casts it to one for progress, title and
	 * dialogs; any other Context makes those callbacks throw ClassCastException.
	 */
	public Context context;
	/**
	 * Nothing in this class assigns it; the owner must set it before a custom view is shown,
	 * because onShowCustomView adds the view to it.
	 */
	public FrameLayout customViewContainer;
	/**
	 * Non-null exactly while a custom view is on screen; the show, hide and back-key paths all
	 * branch on it.
	 */
	public View customView;
	public CustomWebChromeClient chromeClient;
	@SuppressWarnings("deprecation")
	public WebChromeClient.CustomViewCallback customViewCallback;
	public static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public HTML5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HTML5WebView(Context context) {
		super(context);
		init(context);
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	public final void init(Context context) {
		try {
			this.context = context;

			chromeClient = new CustomWebChromeClient();

			setWebChromeClient(chromeClient);
	        setWebViewClient(new ContentWebViewClient());


			WebSettings settings = getSettings();
			settings.setBuiltInZoomControls(true);

			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

			settings.setUseWideViewPort(true);
			/* 컨텐츠가 웹뷰보다 클 경우 스크린 크기에 맞게 조정 ?? */
			settings.setLoadWithOverviewMode(true);
			settings.setSaveFormData(true);
			/* javascript 를 사용할 수 있도록 함 */
			settings.setJavaScriptEnabled(true);

			/* geolocation 을 사용할 수 있도록 함 */
			settings.setGeolocationEnabled(true);
			settings.setGeolocationDatabasePath(context.getFilesDir().getPath() + "/data/org.itri.html5webview/databases/");

			/* html5 의 DOM storage 를 이용할 수 있도록 함. */
			settings.setDomStorageEnabled(true);

			// to show images
			settings.setLoadsImagesAutomatically(true);

			settings.setJavaScriptCanOpenWindowsAutomatically(true);

			// to setup multi windows
			settings.setSupportMultipleWindows(true);

			settings.setSupportZoom(true);

			settings.setAllowContentAccess(true);

			/* 가속 기능 끄자. */
			setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	} // end init();


	// back navigates the page history while no custom view is showing
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && customView == null) {
			if (canGoBack()) {
				goBack();
				return true;
			}
		}	
		// If a custom view is showing, or there is no page history, the key goes to the default
		// WebView handling.
		return super.onKeyDown(keyCode, event);
	}

	
	
  public class CustomWebChromeClient extends WebChromeClient {
         /**
          * WebView reports 0 to 100, while Window.FEATURE_PROGRESS expects 0 to 10000, so 50
          * becomes 5000.
          */
         @Override  
         public void onProgressChanged(WebView view, int progress) {
             // Activities and WebViews measure progress with different scales.
             ((Activity)context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);
         }
         
         @Override
         public void onReceivedTitle(WebView view, String title) {
             ((Activity)context).setTitle(title);
         }


		 /**
		  * OK, Cancel and dismissing the dialog each answer the callback once; the false retain
		  * flag means the prompt comes back on the origin's next request.
		  */
		 @Override
		 public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			 new AlertDialog.Builder(context)
					 .setTitle(origin)
					 .setMessage(origin + " wants to use your location.")
					 .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						 @Override
						 public void onClick(DialogInterface dialog, int which) {
							 callback.invoke(origin, true, false);
						 }
					 })
					 .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						 @Override
						 public void onClick(DialogInterface dialog, int which) {
							 callback.invoke(origin, false, false);
						 }
					 })
					 .setOnCancelListener(new DialogInterface.OnCancelListener() {
						 @Override
						 public void onCancel(DialogInterface dialog) {
							 callback.invoke(origin, false, false);
						 }
					 })
					 .show();
		 }
         
		@SuppressWarnings("deprecation")
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback){
			setVisibility(View.GONE);
			
			// A second show while one view is up is refused by telling the new callback it is
			// already hidden, so the container holds at most one view.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}		
			customViewContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			customViewContainer.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onHideCustomView() {
			
			// Makes a repeated hide a no-op, since the callback and container are only in use
			// after a show.
			if (customView == null) 
				return;
			
			customView.setVisibility(View.GONE);
			
			customViewContainer.removeView(customView);
			customView = null;
			customViewContainer.setVisibility(View.GONE);
			// The callback is told only after the view is detached and the field is cleared; the
			// WebView is made visible last.
			customViewCallback.onCustomViewHidden();
			
			setVisibility(View.VISIBLE);
		}
     }

	@Override
	public void setOverScrollMode(int mode) {
		try {
			super.setOverScrollMode(mode);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
