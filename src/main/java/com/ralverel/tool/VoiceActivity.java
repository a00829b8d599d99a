/*
 * Shows and manages a screen that reports two permission states and a saved account id, and keeps
 * a fixed voice folder under the storage path stocked with audio files. onCreate binds the views,
 * lists the folder newest first, seeds it from a bundled asset zip when it is empty, wires every
 * button, restores the saved id from the "qq" preferences and then asks for storage and overlay
 * permissions. The permission callback recolors the two permission cards, the id dialog writes and
 * re-reads the preference, and the import button's result returns through onActivityResult, which
 * copies a picked file into the folder and recounts it. The folder path is rebuilt in onCreate and
 * onActivityResult and must stay the same in both.
 */
package com.ralverel.tool;

import lib.permissions.core.PermissionRequest;
import lib.permissions.core.PermissionCallback;
import app.ui.main.ItemClickListener;
import lib.voice.core.helper.AudioPickerHelper;
import app.ui.main.OverlayPermissionCallback;
import lib.utils.support.DensityUtils;
import lib.support.core.common.AppUtils;
import lib.alert.core.TopAlert;
import lib.bars.core.SystemBars;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VoiceActivity extends AppCompatActivity {
	
	public AudioPickerHelper audioPickerHelper;
	public SharedPreferences preferences;
	
	public TextView storageStatusText;
	public TextView floatStatusText;
	public MaterialCardView storageCard;
	public MaterialCardView floatCard;
	public Button storageButton;
	public Button floatButton;
	public ImageView storageIcon;
	public ImageView floatIcon;
	
	public TextView qqStatusText;
	public MaterialCardView qqCard;
	public Button qqButton;
	public Button tutorialButton;
	public Button importButton;
	public ImageView qqIcon;
	
	public TextView voiceCountText;
	/**
	 * Listing of the voice folder, newest first, taken in onCreate and used only for the count
	 * shown at startup.
	 */
	public List<File> audioFiles;
	/**
	 * Type and multi-select extra are set in onCreate before the import button can launch it.
	 */
	public Intent pickAudioIntent = new Intent(Intent.ACTION_GET_CONTENT);
	public boolean isReady = false;
	
	public HashMap<String, Object> settingsMap = new HashMap<>();
	public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice);
		
		SystemBars systemBars = SystemBars.with(this);
		systemBars.darkStatusBarText(true);
		systemBars.statusBarColor(R.color.appbarColor);
		systemBars.navigationBarColor(R.color.backgroundColor);
		systemBars.fitSystemWindows(true);
		systemBars.autoDarkMode(true, 0.2f);
		systemBars.apply();
		
		audioPickerHelper = new AudioPickerHelper(this,11);
		// The file "qq" holds one key, also "qq"; a missing value reads back as the placeholder
		// "无", which every check treats as not bound.
		preferences = getSharedPreferences("qq", MODE_PRIVATE);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		ExtendedFloatingActionButton fab = findViewById(R.id.fab);
		
		TextView storageTitleText = findViewById(R.id.cctv1);
		storageStatusText = findViewById(R.id.cctv2);
		TextView floatTitleText = findViewById(R.id.xfctv1);
		floatStatusText = findViewById(R.id.xfctv2);
		storageCard = findViewById(R.id.card1);
		floatCard = findViewById(R.id.card2);
		storageButton = findViewById(R.id.button1);
		floatButton = findViewById(R.id.button2);
		storageIcon = findViewById(R.id.ccimg);
		floatIcon = findViewById(R.id.xfcimg);
		
		qqStatusText = findViewById(R.id.qqtv2);
		qqCard = findViewById(R.id.card3);
		qqButton = findViewById(R.id.button3);
		tutorialButton = findViewById(R.id.button4);
		importButton = findViewById(R.id.button5);
		qqIcon = findViewById(R.id.qqimg);
		
		voiceCountText = findViewById(R.id.yytv2);
		toolbar.setTitle("QQ变音");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		pickAudioIntent.setType("audio/*");
		pickAudioIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		
		// If the folder is missing, the listing is simply empty, which triggers the seeding below.
		audioFiles = listAudioFiles(DensityUtils.getStoragePath().concat("/红灯笼/QQ语音/"));
		if (audioFiles.size() == 0) {
			// Fill the empty folder with the bundled sample voices
			try {
				extractAssetZip("QQ语音.zip", DensityUtils.getStoragePath().concat("/红灯笼/QQ语音/"));
				// A failed extraction is swallowed, so the count falls back to whatever the first
				// listing found.
				audioFiles = listAudioFiles(DensityUtils.getStoragePath().concat("/红灯笼/QQ语音/"));
			} catch (IOException e) {
			}
		}
		// With 3 files, the text is the prefix, then "3", then the suffix.
		voiceCountText.setText(AppUtils.newStringBuilder("共").append(audioFiles.size() + "条音频").toString());
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		
		storageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestStorageAndOverlayPermissions();
			}
		});
		
		floatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestStorageAndOverlayPermissions();
			}
		});
		
		qqButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// The two null listeners leave button handling to the onShow hook below, so clicks
				// can be checked before the dialog closes.
				final AlertDialog qqDialog = AppUtils.createDialog(new AlertDialog.Builder(view.getContext()), "绑定", null, "取消", null);
				qqDialog.setTitle("绑定QQ");
				View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
				qqDialog.setView(dialogView);
				final TextInputLayout inputLayout = dialogView.findViewById(R.id.textInputLayout);
				final TextInputEditText inputEditText = dialogView.findViewById(R.id.editText);
				inputEditText.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						// Any edit clears the error shown for an empty submit.
						inputLayout.setErrorEnabled(false);
					}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						
					}

					@Override
					public void afterTextChanged(Editable editable) {
						
					}
				});
				// getButton returns the buttons only after the dialog is shown; a listener set on
				// the button replaces the default click handling, so an empty submit keeps the
				// dialog open.
				qqDialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialogInterface) {
						final Button ok = qqDialog.getButton(AlertDialog.BUTTON_POSITIVE);
						final Button cancel = qqDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (AppUtils.isEmpty(inputEditText)) {
									inputLayout.setError("请输入QQ号");
									inputLayout.setErrorEnabled(true);
								} else {
									qqDialog.dismiss();
									// commit() writes synchronously, so the read just below
									// already sees the new value.
									preferences.edit().putString("qq", inputEditText.getText().toString()).commit();
									// The same branch as the startup check; typing the placeholder
									// itself makes the card show the unbound state.
									if (preferences.getString("qq", "无").equals("无")) {
										
										qqCard.setStrokeColor(0xfff44336);
										qqStatusText.setText("未绑定QQ");
										qqButton.setVisibility(View.VISIBLE);
										qqIcon.setVisibility(View.GONE);
									} else {
										
										qqCard.setStrokeColor(0xff4caf50);
										qqStatusText.setText(preferences.getString("qq", "无"));
										qqButton.setText("切换QQ");
										qqIcon.setVisibility(View.VISIBLE);
									}
								}
							}
						});
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								qqDialog.dismiss();
							}
						});
					}
				});
				qqDialog.show();
				// The width is applied after show(); the window is created by then.
				final WindowManager.LayoutParams layoutParams = qqDialog.getWindow().getAttributes();
				// Integer division runs first: 1080 px gives 216 * 4 = 864, and 1079 gives 215 * 4
				// = 860.
				layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
				qqDialog.getWindow().setAttributes(layoutParams);
			}
		});
		
		tutorialButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both buttons of this read-only help dialog only dismiss it.
				final AlertDialog dialog = AppUtils.createDialog(new AlertDialog.Builder(view.getContext(), R.style.Dialog_Alert_红灯笼), "确定", null, "取消", null);
				dialog.setTitle("使用教程");
				dialog.setMessage("1.如何使用\n请授予软件权限后，点击开始变音后屏幕会出现一个悬浮窗，然后进入QQ点击语音按钮，选择最后一个录音，然后点击录音，几秒后点击停止录音，这时我们点击悬浮窗上的音频替换，然后发送即可\n\n2.如何导入音频\n点击界面导入按钮，选择音频导入即可\n你也可以使用文件管理器将音频文件复制粘贴到(手机储存/红灯笼/QQ语音/)文件夹内\n\n3.为什么对方无法收听\n可能是你的音频文件内存大于1MB");
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialogInterface) {
						final Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
						final Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
					}
				});
				dialog.show();
				final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				layoutParams.width = view.getContext().getResources().getDisplayMetrics().widthPixels / 5 * 4;
				dialog.getWindow().setAttributes(layoutParams);
			}
		});
		
		importButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 101 must match the case handled in onActivityResult.
				startActivityForResult(pickAudioIntent, 101);
			}
		});
		
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Asks for the same two permissions as requestStorageAndOverlayPermissions but
				// hands the result to OverlayPermissionCallback instead of updating the cards.
				VoiceActivity activity = VoiceActivity.this;
				PermissionRequest permissionRequest = new PermissionRequest(activity);
				permissionRequest.permission(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
				permissionRequest.permission(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
				permissionRequest.request(new OverlayPermissionCallback(activity));
			}
		});
		
		// Restores the id card from the saved preference; this must match the branch in the
		// dialog's OK handler.
		if (preferences.getString("qq", "无").equals("无")) {
			
			qqCard.setStrokeColor(0xfff44336);
			qqStatusText.setText("未绑定QQ");
			qqButton.setVisibility(View.VISIBLE);
			qqIcon.setVisibility(View.GONE);
		} else {
			
			qqCard.setStrokeColor(0xff4caf50);
			qqStatusText.setText(preferences.getString("qq", "无"));
			qqButton.setText("切换QQ");
			qqIcon.setVisibility(View.VISIBLE);
		}
		// Runs last so the card views it updates are already bound.
		requestStorageAndOverlayPermissions();
	}
	
	/**
	 * Called at startup and from both permission buttons; each call rebuilds a request for both
	 * permissions, and the callback sets each card from whether its permission is in the updated
	 * list, so a card can change independently of the other.
	 */
	public void requestStorageAndOverlayPermissions() {
		
		PermissionRequest permissionRequest = new PermissionRequest(this);
		permissionRequest.permission(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
		permissionRequest.permission(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
		permissionRequest.request(new PermissionCallback() {
			@Override
			public void onPermissionsUpdated(List<String> list, boolean all) {
				// Present in the list: success stroke, button hidden, check icon shown; absent:
				// the reverse.
				if (list.contains(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
					storageCard.setStrokeColor(0xff4caf50);
					storageStatusText.setText("已获取储存权限");
					storageButton.setVisibility(View.GONE);
					storageIcon.setVisibility(View.VISIBLE);
				} else {
					storageCard.setStrokeColor(0xfff44336);
					storageStatusText.setText("未获取储存权限");
					storageButton.setVisibility(View.VISIBLE);
					storageIcon.setVisibility(View.GONE);
				}
				if (list.contains(android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
					floatCard.setStrokeColor(0xff4caf50);
					floatStatusText.setText("已获取悬浮窗权限");
					floatButton.setVisibility(View.GONE);
					floatIcon.setVisibility(View.VISIBLE);
				} else {
					floatCard.setStrokeColor(0xfff44336);
					floatStatusText.setText("未获取悬浮窗权限");
					floatButton.setVisibility(View.VISIBLE);
					floatIcon.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onPermissionsDenied(List<String> list, boolean never) {
				// Settings are opened only when the denial is marked permanent, since asking again
				// cannot show a prompt then.
				if (never) {
					PermissionRequest.openPermissionSettings(VoiceActivity.this, list);
				}
			}
		});
	}
	
	/**
	 * Collects every regular file below rootPath, at any depth and of any extension, then sorts it
	 * by modification time.
	 */
	public static List<File> listAudioFiles(String rootPath) {
		List<File> fileList = new ArrayList<>();
		collectAudioFiles(rootPath, fileList);
		if (fileList.size() > 0) {
			// Newest files first
			Collections.sort(fileList, new Comparator<File>() {
					@Override
					public int compare(File file1, File file2) {
						// With file1 at 2000 and file2 at 1000, diff is 1000 > 0, so -1 puts file1
						// first; equal times keep 0.
						long diff = file1.lastModified() - file2.lastModified();
						return diff > 0 ? -1 : (diff == 0 ? 0 : 1);
					}
				});
		}
		return fileList;
	}
	
	/**
	 * Appends to and returns the list it is given; a root that is absent or not a directory leaves
	 * the list unchanged.
	 */
	public static List<File> collectAudioFiles(String rootPath, List<File> fileList) {
		File root = new File(rootPath);
		if (root.isDirectory()) {
			File[] children = root.listFiles();
			// listFiles returns null on an I/O error, so this stops the walk of this branch
			// instead of throwing.
			if (children == null) {
				return fileList;
			}
			for (File file : children) {
				if (file.isDirectory()) {
					collectAudioFiles(file.getAbsolutePath(), fileList);
				} else {
					fileList.add(file);
				}
			}
		}
		return fileList;
	}
	
	/**
	 * Streams each zip entry into destPath, creating the folder first; an IOException from the
	 * asset or a write propagates to the caller.
	 */
	public void extractAssetZip(String assetName, String destPath) throws IOException {
		File destDir = new File(destPath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		InputStream inputStream = this.getAssets().open(assetName);
		ZipInputStream zipInputStream = new ZipInputStream(inputStream);
		ZipEntry zipEntry = zipInputStream.getNextEntry();
		// One 1 MiB buffer is reused for every entry.
		byte[] buffer = new byte[1024 * 1024];
		while (zipEntry != null) {
			if (zipEntry.isDirectory()) {
				File dir = new File(AppUtils.newStringBuilder(destPath).append(File.separator).append(zipEntry.getName()).toString());
				if (!dir.exists()) {
					// mkdir creates only one level, so a nested folder appears only if its parent
					// entry came earlier.
					dir.mkdir();
				}
			} else {
				File file = new File(AppUtils.newStringBuilder(destPath).append(File.separator).append(zipEntry.getName()).toString());
				// Existing files are left untouched
				if (!file.exists()) {
					file.createNewFile();
					FileOutputStream outputStream = new FileOutputStream(file);
					int bytesRead;
					// ZipInputStream returns -1 at the end of the current entry, so this loop
					// copies exactly one file.
					while ((bytesRead = zipInputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, bytesRead);
					}
					outputStream.close();
				}
			}
			// getNextEntry also skips the unread data of an entry left alone because its file
			// already existed.
			zipEntry = zipInputStream.getNextEntry();
		}
		zipInputStream.close();
	}
	
	/**
	 * Binds a list of maps to rows; each map's "name" value is read as a path.
	 */
	public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
		
		public ArrayList<HashMap<String, Object>> items;
		
		/**
		 * Keeps the given list itself, so later changes to it show after the adapter is notified.
		 */
		public AudioAdapter(ArrayList<HashMap<String, Object>> initialItems) {
			items = initialItems;
		}
		
		@Override
		public AudioAdapter.AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			
			LayoutInflater layoutInflater = (LayoutInflater) AppUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the layout's root params, so the next line sets a
			// full-width, wrap-height row.
			View view = layoutInflater.inflate(R.layout.item_voice, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return new AudioViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(AudioViewHolder holder, int position) {
			
			View v = holder.itemView;
			final MaterialCardView audioCard = v.findViewById(R.id.card1);
			final TextView audioName = v.findViewById(R.id.text1);
			// Shows only the last path segment, so "/a/b/voice.mp3" appears as "voice.mp3".
			audioName.setText(new File(items.get(position).get("name").toString()).getName());
			// A new listener is attached on every bind, so a recycled row carries its current
			// position.
			audioCard.setOnClickListener(new ItemClickListener(this,position));
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		
		public class AudioViewHolder extends RecyclerView.ViewHolder {
			
			public AudioViewHolder(View itemView) {
				super(itemView);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			case 101:
				if (resultCode == Activity.RESULT_OK) {
					ArrayList<String> pathList = new ArrayList<>();
					if (data != null) {
						// A multi-select arrives as ClipData, a single pick as getData, so both
						// shapes land in pathList.
						if (data.getClipData() != null) { 
							int count = data.getClipData().getItemCount(); 
							int index = 0; 
							while (index < count) { 
								Uri audioUri = data.getClipData().getItemAt(index).getUri(); 
								// A Uri that cannot be resolved adds null, which the check below
								// catches for the first entry.
								pathList.add(DensityUtils.getPathFromUri(getApplicationContext(), audioUri)); 
								
								index = index + 1; 
							} 
						} else { 
							Uri audioUri = data.getData(); 
							pathList.add(DensityUtils.getPathFromUri(getApplicationContext(), audioUri)); 
						} 
					}
					// A pick that gives no file that can be read imports nothing.
					if (pathList.isEmpty() || pathList.get(0) == null) {
						break;
					}
					// Only the first picked path is copied, keeping its file name inside the voice
					// folder.
					DensityUtils.copyFile(pathList.get(0), DensityUtils.getStoragePath() + "/红灯笼/QQ语音/" + new File(pathList.get(0)).getName());
					TopAlert alert = TopAlert.create(VoiceActivity.this);
					alert.setTitle("导入成功");
					alert.setText(DensityUtils.getStoragePath() + "/红灯笼/QQ语音/" + new File(pathList.get(0)).getName());
					alert.setBackgroundColor(0xff4caf50);
					alert.show();
					// The fresh listing is used only to update the count text.
					List<File> importedFiles = listAudioFiles(DensityUtils.getStoragePath().concat("/红灯笼/QQ语音/"));
					voiceCountText.setText(AppUtils.newStringBuilder("共").append(importedFiles.size() + "条音频").toString());
				}
				break;
			default:
				
				break;
		}
	}
	
}
