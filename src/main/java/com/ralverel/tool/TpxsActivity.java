/*
 * Lets the user pick an image, shows a downsampled preview, and turns the picked file into a
 * pixelated PNG on a background thread. onActivityResult records the first picked path in
 * selectedFile and reveals the save button. An ImageConvertThread rereads that file, converts it
 * and writes the PNG to the path from getOutputFile, then posts the bytes (or null on failure) to
 * resultHandler. On the main thread, resultHandler shows the result and a success or failure
 * dialog and dismisses the shared progress dialog.
 */
package com.ralverel.tool;

import com.common.util.DensityUtils;
import com.tool.ui.dialog.ConnectionUtils;
import com.tool.ui.file.ImageOpener;
import com.tool.ui.SaveClickListener;
import com.tool.ui.PickImageListener;
import com.widget.dialog.MessageDialog;
import com.gyf.immersionbar.ImmersionBar;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.hongdenglong.appandroid.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TpxsActivity extends AppCompatActivity {
	
	/**
	 * Mode value tested in ImageConvertThread.run: only this value selects
	 * DensityUtils.convertBitmap; any other value uses convertBitmapSimple.
	 */
	public static final int DEFAULT_MODE=0;
    
	
	/**
	 * Set only from the first picked path; getOutputFile reads its name, so it must be set before
	 * an output path is requested.
	 */
	public File selectedFile;
	public ImageOpener imageOpener;
	public MaterialButton selectButton;
	public MaterialButton saveButton;
	public ImageView imageView;
	/**
	 * Configured in onCreate to accept only images and to allow picking several at once.
	 */
	public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
	public ImageConvertThread convertTask;
	/**
	 * Preview decoded with a 1024x1024 request size; the conversion thread decodes the original
	 * file again rather than using this bitmap.
	 */
	public Bitmap bitmap;
	public DiscreteSeekBar seekBar;
	/**
	 * Root of shared external storage; getOutputFile builds the output folder under it.
	 */
	public String rootDir=Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Returns null only when the output folder is missing and cannot be created; otherwise the
	 * output keeps the input's file name, so converting the same picture twice writes to the same
	 * file.
	 */
	public final File getOutputFile(){
		File outputDir=new File(rootDir+File.separator+"红灯笼"+File.separator+"图片像素化");
		if(!outputDir.exists()&&!outputDir.mkdirs()){
			return null;
		}
		String fileName=selectedFile.getName();
		return new File(outputDir,fileName);
	}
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

						// Every picked item is converted to a path, but only the first entry is
						// used below.
						list.add(DensityUtils.getPathFromUri(getApplicationContext(), item.getUri()));
					}
				} else {
					//单独选择一张的情况，取出数据
					list.add(DensityUtils.getPathFromUri(getApplicationContext(), data.getData()));
				}
			}
			// Stops when nothing was picked or the first URI could not be resolved to a path, so
			// selectedFile keeps its previous value.
			if (list.isEmpty() || list.get(0) == null) {
				return;
			}
			// The save button appears only after a usable image has been picked.
			saveButton.setVisibility(View.VISIBLE);
			selectedFile=new File(list.get(0));
			//显示
			bitmap= DensityUtils.decodeSampledBitmap(list.get(0), 1024, 1024);
			imageView.setImageBitmap(bitmap);
		}
	}

	//建立一个派生于Thread的ImageConvertThread，在后台进行转换
	public class ImageConvertThread extends Thread{
		
		// 我们来记住hander
		public Handler handler;
		// 记住文件
		public File inputFile;
		// 你也要记住输出文件啊
		public File outputFile;
		// 传给转换函数的尺寸参数
		public int size;
		// 这是转换模式啊
		public int mode=DEFAULT_MODE;
		
		//创建构造函数
		public ImageConvertThread(Handler handler , File inputFile,File outputFile, int size){
			this.handler=handler;
			this.inputFile = inputFile;
            this.outputFile = outputFile;
            this.size = size;
            // This overrides the DEFAULT_MODE initializer, so run takes the convertBitmapSimple
            // branch unless mode is reassigned after construction.
            mode=1;
		}
		
		@Override
		public void run(){
			//首先是解析图片为bitmap
			Bitmap source = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
			//然后进行像素化
			//现在我们要根据mode来进行选择函数
			Bitmap result;
			if(mode==DEFAULT_MODE){
				result= DensityUtils.convertBitmap(source, 0, null, size);
			}else{
				result= DensityUtils.convertBitmapSimple(source, size);
			}
			//下一步，执行完成后，将结果保存在outputFile中
			FileOutputStream oStream=null;
			ByteArrayOutputStream byteStream=null;
			byte[] data = null;
			// A null outputFile makes the FileOutputStream constructor throw, which the catch
			// below turns into a failed result.
			try{
				oStream=new FileOutputStream(outputFile);
				byteStream = new ByteArrayOutputStream();
				//我们接着上面的，要将bitmap输出
				result.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
				data = byteStream.toByteArray();
				oStream.write(data, 0, data.length);
				oStream.flush();
			}catch(Exception e){
				e.printStackTrace();
				// 失败时不传出数据
				data = null;
			}finally{
				//不要忘记把文件流关闭
				if(oStream!=null){
					try{
						oStream.close();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
				if(byteStream!=null){
					try{
						byteStream.close();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
			}
			//将data传递出去
			handler.sendMessage(handler.obtainMessage(1, data));
		}
	}
	
	/**
	 * Built in a field initializer on the main thread, so handleMessage runs there and may update
	 * views and show dialogs.
	 */
	@SuppressLint("HandlerLeak")
	public Handler resultHandler=new Handler(){
		public void handleMessage(Message msg){
			// What-code 1 matches the message the conversion thread sends; a null payload means
			// conversion or saving failed.
			if(msg.what==1){
				byte[] data = (byte[])msg.obj;
				if(data==null){
                    //data为空的情况，提示转换失败
                    MessageDialog messageDialog = MessageDialog.create(TpxsActivity.this);
                    messageDialog.setTitle("提示");
                    messageDialog.setMessage("转换失败");
                    messageDialog.setHeaderColor(Color.parseColor("#F44336")); // Red color

                    messageDialog.show();
                    // The progress dialog is dismissed in both branches, so every finished
                    // conversion clears it.
                    ConnectionUtils.progressDialog.dismiss();
				}else{
					//非空，下面我们首先要将data解析成bitmap然后更改imagview，再把进度条消失掉
					TpxsActivity.this.imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                    MessageDialog messageDialog = MessageDialog.create(TpxsActivity.this);
                    messageDialog.setTitle("转换成功");
                    // The shown path is rebuilt from the current selectedFile rather than carried
                    // in the message.
                    messageDialog.setMessage("已保存到：" + getOutputFile().getAbsolutePath());
                    messageDialog.setHeaderColor(Color.parseColor("#4CAF50")); // Green color

                    messageDialog.show();

                    ConnectionUtils.progressDialog.dismiss();
                    // Created on first success and reused for later conversions.
                    if (imageOpener == null) {
                        imageOpener = new ImageOpener(TpxsActivity.this);
                    }

                    imageOpener.openFile(getOutputFile().getAbsolutePath(), "image/*");

				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpxs);
		// 状态栏与导航栏样式
		ImmersionBar statusBar = ImmersionBar.with(this);
		statusBar.transparentStatusBar();
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarDarkFont(true, 0.2f);
		statusBar.init();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("图片像素化");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
				@Override
                public void onClick(View v) {
					onBackPressed();
                }
            });
		//只选择图片
        pickIntent.setType("image/*");
        //开启多选
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
        
		selectButton = (MaterialButton) findViewById(R.id.xztp);
		saveButton=(MaterialButton) findViewById(R.id.bctp);
		imageView = (ImageView) findViewById(R.id.tp);
		seekBar = (DiscreteSeekBar) findViewById(R.id.seekbar1);
		// Both listeners receive this activity, giving them access to its public fields.
		selectButton.setOnClickListener(new PickImageListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}
}
