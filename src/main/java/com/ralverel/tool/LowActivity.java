/*
 * Shows a screen where the user picks an image, which is decoded at a bounded size and displayed,
 * with select, save and share buttons handled by separate listener classes. onCreate styles the
 * system bars and toolbar, sets a global image size limit, prepares the picker intent and binds
 * the views and listeners. onActivityResult handles picker results for request code 101, turning
 * the returned URIs into file paths and showing the first one. The public fields hold the views,
 * the current bitmap and the busy flag that this result handling updates.
 */
package com.ralverel.tool;

import app.statusbar.core.StatusBarHelper;
import app.media.util.FileUtil;
import app.tool.ui.image.ImageConfig;
import app.tool.ui.SelectClickListener;
import app.tool.ui.ShareClickListener;
import app.tool.ui.SaveClickListener;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.hongdenglong.appandroid.R;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class LowActivity extends AppCompatActivity {
	
    public boolean busy;
    public Bitmap bitmap;
    public MaterialButton selectButton;
	public MaterialButton saveButton;
	public MaterialButton shareButton;
	public ImageView imageView;
	public String title;
	/**
	 * Configured in onCreate to accept any image MIME type and to allow selecting several images
	 * at once.
	 */
	public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT); 

	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		// Only request code 101 with RESULT_OK is handled here; every other result goes only to
		// the superclass.
		if (_requestCode == 101 && _resultCode == RESULT_OK) {
			ArrayList<String> _filePath = new ArrayList<>();
			if (_data != null) {
				// When several images are chosen, their URIs arrive in ClipData; a single choice
				// arrives through getData instead.
				if (_data.getClipData() != null) {
					for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
						ClipData.Item _item = _data.getClipData().getItemAt(_index);
						_filePath.add(FileUtil.getImagePath(getApplicationContext(), _item.getUri()));
					}
				}
				else {
					_filePath.add(FileUtil.getImagePath(getApplicationContext(), _data.getData()));
				}
			}
			// Only the first collected path is decoded, with 1024 by 1024 passed as the size
			// bounds.
			bitmap = FileUtil.decodeBitmap(_filePath.get(0), 1024, 1024);
			imageView.setImageBitmap(bitmap);
			// busy is cleared only after the new bitmap has been set on the view.
			busy = false;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_low);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setFitsSystemWindows(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setDarkFont(true);
		statusBar.setAutoDarkMode(true, 0.2f);
		statusBar.apply();
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("LowPoly图片生成");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// maxSize is a static field, so this value applies wherever ImageConfig is read, not only
		// on this screen.
		ImageConfig.maxSize = 1200;
		pickIntent.setType("image/*");
		pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		
		selectButton = (MaterialButton) findViewById(R.id.xztp);
		saveButton = (MaterialButton) findViewById(R.id.bctp);
		shareButton = (MaterialButton) findViewById(R.id.sctp);
		imageView = (ImageView) findViewById(R.id.tp);
		DiscreteSeekBar seekBar = (DiscreteSeekBar) findViewById(R.id.seekbar1);
		
		// Each listener is given this activity, so it can reach the public fields above.
		selectButton.setOnClickListener(new SelectClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}
}
