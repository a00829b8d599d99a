/*
 * Shows a web page full screen, loading the URL passed in the "网址" intent extra into an AgentWeb
 * view. The status and navigation bars are hidden first. The page is built inside the lin
 * container with a custom chrome client. Downloads are handed to any app that can view the URL.
 * Back navigates the page history before closing the screen.
 */
package com.ralverel.tool;

import lib.statusbar.core.StatusBar;
import lib.statusbar.core.BarFlags;
import lib.web.core.WebChromeClient;
import lib.web.core.AgentWeb;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hongdenglong.appandroid.R;

public class Browser1Activity extends AppCompatActivity {
	public AgentWeb agentWeb;
	public WebChromeClient webChromeClient=new WebChromeClient(){
		@Override
		public void onReceivedTitle(WebView view,String title){
			super.onReceivedTitle(view,title);
			
		}
	};
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_browser1);
		StatusBar statusBar = StatusBar.with(this);
		statusBar.hideBars(BarFlags.FLAG_HIDE_BAR);
		statusBar.apply();
		LinearLayout container = findViewById(R.id.lin);
		AgentWeb.Configurator configurator = new AgentWeb.Builder(this).setup(container, new LinearLayout.LayoutParams(
																				 LinearLayout.LayoutParams.MATCH_PARENT,
																				 LinearLayout.LayoutParams.MATCH_PARENT)).setIndicatorColor(Color.parseColor("#5187f4"));
		// The chrome client is set on the config before build(), so it is in place when the view
		// is prepared.
		configurator.config.webChromeClient = webChromeClient; 
		AgentWeb.Preparer preparer = configurator.build();
		preparer.prepare();
		agentWeb=preparer.go(getIntent().getStringExtra("网址"));
		agentWeb.webCreator.webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		// Lets page media start playing without a tap.
		agentWeb.webCreator.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		agentWeb.webCreator.webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition,
											String mimeType, long contentLength) {
					// Download links are not saved here. The URL goes to whichever activity
					// handles ACTION_VIEW.
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
	}
	@Override
	public void onBackPressed() {
		// Closes the activity only when agentWeb.back() reports that it did not go back.
		if(!agentWeb.back()){
			finish();
		}
	}
}
