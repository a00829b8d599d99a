/*
 * Lets the user pick an image and shows it with rounded corners whose radius follows a seek bar.
 * onActivityResult decodes the first picked path into bitmap, limits the seek bar to half the
 * image width and draws the image through Glide with a rounded-corner transformation. When the
 * user releases the seek bar, the same bitmap is redrawn with the new radius.
 */
package com.ralverel.tool;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.common.util.DensityUtils;
import com.tool.ui.BackClickListener;
import com.tool.ui.SaveButtonListener;
import com.tool.ui.PickPhotoListener;
import com.gyf.immersionbar.ImmersionBar;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.hongdenglong.appandroid.R;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TpyjActivity extends AppCompatActivity {
	/**
	 * Configured in onCreate to accept only images and to allow picking several at once.
	 */
	public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
	public MaterialButton selectButton;
	public MaterialButton saveButton;
	public ImageView imageView;
    /**
     * Null until the first successful pick; the seek bar listener checks it before redrawing.
     */
    public Bitmap bitmap;
	public String imagePath;
	public DiscreteSeekBar seekBar;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled picker, leaves the screen unchanged.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			//上面，判断用户是否点了确定按钮，没有则不进行任何操作
			//下面才是我们真正要进行的内容
			//创建一个数组
			ArrayList<String> list = new ArrayList<String>();

			//判断data是否为空
			if (data != null) {
				//判断是否是多选的情况，一般分为两种，一种是多选是单击项目的情况呢，另一种的单选，下面对这两种情况具体实现
				if (data.getClipData() != null) {
					//这里表示的是多选的情况

					//首先获取到多张图片的长度 如果不是为空就遍历，提取出来每张图片的路径

					for (int i = 0; i < data.getClipData().getItemCount(); i++) {

						//这里是获取到了每一张图片的信息，接下来就简单了，我们把它转成path路径的形式
						ClipData.Item item = data.getClipData().getItemAt(i);

						list.add(DensityUtils.getPathFromUri(getApplicationContext(), item.getUri()));
					}
				} else {
					//单独选择一张的情况，取出数据
					list.add(DensityUtils.getPathFromUri(getApplicationContext(), data.getData()));
				}
			}
			// Stops when nothing was picked or the first URI gives no path; only the first of
			// several picked images is shown.
			if (list.isEmpty() || list.get(0) == null) {
				return;
			}
			//显示
			bitmap=DensityUtils.decodeSampledBitmap(list.get(0), 1024, 1024);
			// The radius can reach half the width: for an 800-pixel-wide bitmap the maximum is
			// 400, which rounds a square image into a circle.
			seekBar.setMax(bitmap.getWidth() / 2);
			// The radius comes from the current progress and the margin is 0, so the corners sit
			// on the image edge.
			Glide.with(this)
				.asBitmap()
				.load(bitmap)
				.apply(RequestOptions.bitmapTransform(
						   new RoundedCornersTransformation(
							   seekBar.getProgress(), 0)))
				.into(imageView);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpyj);

		// 状态栏与导航栏样式
		ImmersionBar statusBar = ImmersionBar.with(this);
		statusBar.transparentStatusBar();
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarDarkFont(true, 0.2f);
		statusBar.init();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("圆角图片生成");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
		//只选择图片
        pickIntent.setType("image/*");
        //开启多选
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);

		selectButton = (MaterialButton) findViewById(R.id.xztp);
		saveButton = (MaterialButton) findViewById(R.id.bctp);
		imageView = (ImageView) findViewById(R.id.tp);
        seekBar = (DiscreteSeekBar) findViewById(R.id.seekbar1);
        // Redrawing happens only when a drag ends, not on every progress step, so Glide runs once
        // per adjustment.
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener(){

				@Override
				public void onStartTrackingTouch(DiscreteSeekBar seekBar){
				}
				@Override
				public void onProgressChanged(DiscreteSeekBar seekBar,int value, boolean fromUser){
				}

				@Override
				public void onStopTrackingTouch(DiscreteSeekBar seekBar){
					// Before any image is picked there is nothing to redraw, so releasing the bar
					// does nothing.
					if(bitmap!=null){
						//用Glide按当前进度重新生成圆角图片
						Glide.with(TpyjActivity.this)
							.asBitmap()
							.load(bitmap)
							.apply(RequestOptions.bitmapTransform(
									   new RoundedCornersTransformation(
										   TpyjActivity.this.seekBar.getProgress(), 0)))
							.into(TpyjActivity.this.imageView);
					}
				}
        
			});
		// Both listeners receive this activity, giving them access to its public fields.
		selectButton.setOnClickListener(new PickPhotoListener(this));
		saveButton.setOnClickListener(new SaveButtonListener(this));

	}
}
