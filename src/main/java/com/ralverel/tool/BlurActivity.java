/*
 * Lets the user pick images, decodes the first one scaled down toward 1024 by 1024, and shows a
 * blurred copy whose radius comes from the seek bar. onCreate styles the bars and toolbar,
 * prepares pickIntent for choosing several images, and hands this activity to PickListener and
 * SaveListener for the two buttons. A result with request code 101 fills the shared bitmap field
 * and blurs it at once. Releasing the seek bar blurs the same bitmap again at the new radius, so
 * nothing is blurred before a pick has succeeded.
 */
package com.ralverel.tool;

import lib.statusbar.core.StatusBar;
import lib.utils.common.DensityUtils;
import lib.tool.listeners.SaveListener;
import lib.tool.listeners.PickListener;

import blur.image.core.BlurHelper;
import blur.image.core.BlurOptions;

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

public class BlurActivity extends AppCompatActivity {
	/**
	 * Gets its image MIME filter and multiple-selection extra in onCreate, before the select
	 * button's listener is attached.
	 */
	public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
	public String imagePath;
	/**
	 * Holds the decoded source image. It stays null until onActivityResult handles a successful
	 * pick, and the seek-bar handler checks for that.
	 */
	public Bitmap bitmap;
	public MaterialButton selectButton,saveButton;
	public ImageView imageView;
	public DiscreteSeekBar seekBar;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_blur);
		StatusBar bar = StatusBar.with(this);
		bar.setTransparent(true);
		bar.setStatusBarColor(R.color.appbarColor);
		bar.setNavigationBarColor(R.color.backgroundColor);
		bar.setFitsSystemWindows(true);
		bar.setDarkMode(true,0.2f);
		bar.apply();
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("毛玻璃图片生成");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
		pickIntent.setType("image/*");
		pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		selectButton = findViewById(R.id.xztp);
		saveButton = findViewById(R.id.bctp);
		imageView = findViewById(R.id.tp);
		seekBar = findViewById(R.id.seekbar1);
		seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
				@Override
				public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
					
				}

				@Override
				public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

				@Override
				public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
					// Without a picked image there is nothing to blur, so releasing the slider
					// does nothing.
					if(bitmap != null) {
					BlurOptions options = new BlurOptions();
					// Each release starts again from the stored bitmap field, using the slider's
					// value as the radius.
					options.radius = seekBar.getProgress();
					new BlurHelper.BlurTask(BlurActivity.this, bitmap, options, true).into(imageView);
					}
				}});
		selectButton.setOnClickListener(new PickListener(this));
		saveButton.setOnClickListener(new SaveListener(this));
	}
	
	/**
	 * Handles only request code 101, and only when the picker returned RESULT_OK. A cancelled
	 * pick leaves the current bitmap unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case 101:
				if(resultCode==RESULT_OK){
					// Collects a file path for every URI returned, converted through getRealPath.
					ArrayList<String> _filePath = new ArrayList<>();
					if (data != null)
					{
						// Several selected images arrive as ClipData. A single image arrives only
						// as data.getData(), so both shapes are handled.
						if ( data.getClipData() != null )
						{
							for ( int i = 0 ; i < data.getClipData().getItemCount() ; i++ )
							{
								ClipData.Item item = data.getClipData().getItemAt(i);
								_filePath.add(DensityUtils.getRealPath(getApplicationContext(), item.getUri()));
							}
						}
						else
						{
							_filePath.add(DensityUtils.getRealPath(getApplicationContext(), data.getData()));
						}
					}
					// Only the first collected path is decoded, sampled against a 1024 by 1024
					// target to limit memory.
					bitmap = DensityUtils.decodeSampledBitmap(_filePath.get(0), 1024, 1024);
					BlurOptions options = new BlurOptions();
					// A new image is blurred at the slider's current radius, so it matches what
					// the slider shows.
					options.radius = seekBar.getProgress();
					new BlurHelper.BlurTask(BlurActivity.this, bitmap, options, true).into(imageView);
				}
				break;
			default:
				break;
		}
	}
}
