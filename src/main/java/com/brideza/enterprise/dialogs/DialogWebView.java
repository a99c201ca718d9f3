/*
 * Shows a full-screen dialog with a title and a WebView that loads the given URL with JavaScript
 * enabled. onCreate must call findViews before loadPage, because loadPage uses the spinner and
 * WebView found there. loadPage shows the spinner, wipes cookies and the cache, and then starts
 * the load. A WebViewClientListener built with this dialog can reach the spinner and
 * clearCookiesAndCache through the static accessors.
 */
package com.brideza.enterprise.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.github.ybq.android.spinkit.SpinKitView;

import unnamed.WebViewClientListener;
import unnamed.WebViewCloseListener;

public class DialogWebView extends Dialog {

	public String title = "";
	public String url = "";
	public Activity activity;
	public ImageView closeButton;
	public SpinKitView loadingView;
	public WebView webView;

	public DialogWebView(Activity activity, String title, String url) {
		super(activity);
		this.activity = activity;
		this.title = title;
		this.url = url;
	}

	public static void accessClearCookiesAndCache(DialogWebView dialog) {
		dialog.clearCookiesAndCache();
	}

	public static SpinKitView accessLoadingView(DialogWebView dialog) {
		return dialog.loadingView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_web_view);
		try {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			setCancelable(true);
			findViews();
			setListeners();
			loadPage();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * CookieManager is one instance for the whole app, so this removes cookies for every WebView,
	 * not only this one. A null callback means no result is reported, flush persists the removal,
	 * and clearCache(true) also deletes cached files on disk.
	 */
	public final void clearCookiesAndCache() {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
		webView.clearCache(true); 
	}

	public final void setListeners(){
		closeButton.setOnClickListener(new WebViewCloseListener(this));
		webView.setWebViewClient(new WebViewClientListener(this));
	}

	public final void findViews(){
		TextView title = findViewById(R.id.txtTitle);
		title.setText(this.title);
		closeButton = findViewById(R.id.btnClose);
		loadingView = findViewById(R.id.spinKitUrl);
		webView = findViewById(R.id.webViewUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public final void loadPage(){
		// The spinner is shown before loading starts; nothing in this class hides it again.
		loadingView.setVisibility(View.VISIBLE);
		clearCookiesAndCache();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
}
