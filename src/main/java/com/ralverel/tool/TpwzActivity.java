/*
 * Lets the user pick an image, type some text, and save a copy of the image with that text drawn
 * on it to a fixed folder under external storage, then shows and opens the result.
 * onActivityResult stores the first picked path in sourceFile, shows a downsampled preview and
 * reveals the save button and edit card. Confirming the edit card's text dialog starts a
 * SaveThread with the current text colour, text and seek bar progress. SaveThread renders and
 * writes the PNG off the main thread, then posts message 1 to resultHandler. resultHandler clears
 * saveThread, dismisses the loading dialog and reports success or failure, so sourceFile must be
 * set before a conversion starts.
 */
package com.ralverel.tool;

import app.common.dialog.builder.DialogHelper;
import app.util.image.DensityUtils;
import app.tool.ui.dialog.ConnectionUtils;
import app.tool.ui.file.FileOpener;
import app.tool.ui.SelectImageClickListener;
import app.tool.ui.ChipClickListener;
import app.tool.ui.SaveImageClickListener;
import lib.alert.main.AlertBanner;
import lib.statusbar.core.StatusBar;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TpwzActivity extends AppCompatActivity {

    public MaterialButton selectButton, saveButton;
    public MaterialCardView editCard;
    public ImageView imageView;
    public Bitmap bitmap;
    public File sourceFile;
    /**
     * Set up in onCreate for image MIME types with multiple selection allowed, though
     * onActivityResult only uses the first returned item.
     */
    public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
    public Chip chip;
    /**
     * Default colour of the drawn text; its value at the moment confirm is pressed is copied into
     * the SaveThread.
     */
    public int textColor=Color.BLACK;
    public TextView contentText;
    public FileOpener fileOpener;
    public String pendingText;
    public DiscreteSeekBar seekBar;
    /**
     * Index of the picked item that onActivityResult uses; every other selected image is ignored.
     */
    public final static int defaultIndex = 0;
    public String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public SaveThread saveThread;

    /**
     * Builds <storageRoot>/示例工具箱/图片文字化 and creates it if it is missing, returning null when mkdirs
     * fails. The output keeps the source file's name, so /sdcard/DCIM/a.jpg maps to
     * .../图片文字化/a.jpg, holding PNG bytes; saving the same image again overwrites it. sourceFile
     * must be non-null here.
     */
    public final File getOutputFile() {
        File dir = new File(storageRoot + File.separator + "示例工具箱" + File.separator + "图片文字化");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        String fileName = sourceFile.getName();
        return new File(dir, fileName);
    }


    /**
     * Takes every input in its constructor, so later changes to the activity's colour, text or
     * seek bar cannot change a conversion that is already running.
     */
    public class SaveThread extends Thread {
        public Handler handler;
        public File sourceFile, targetFile;
        public String text;
        public int textSize, color;


        public SaveThread(Handler handler, File sourceFile, File targetFile, int color, String text, int textSize) {
            this.handler = handler;
            this.sourceFile = sourceFile;
            this.targetFile = targetFile;
            this.text = text;
            this.textSize = textSize;
            this.color = color;
        }

        @Override
        public void run() {
            // Decodes the full original file again rather than reusing the preview bitmap, which
            // onActivityResult bounded to about 1024x1024.
            Bitmap bitmap = DensityUtils.addTextToBitmap(BitmapFactory.decodeFile(sourceFile.getAbsolutePath()), color, text, textSize);
            FileOutputStream outputStream = null;
            ByteArrayOutputStream bos = null;
            // Stays null when saving fails, which the handler reports as a failed conversion
            byte[] array = null;

            try {
                // When getOutputFile returned null, constructing the stream throws, the catch
                // below handles it, and array stays null, so the handler reports a failed
                // conversion.
                outputStream = new FileOutputStream(targetFile);
                bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] bytes = bos.toByteArray();
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
                // Assigned only after the write and flush both succeed, so a non-null result means
                // the file was fully written.
                array = bytes;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in finally whether or not the write succeeded, and a
                // failed close is only logged.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Sent on every path with what=1 and the PNG bytes or null; the Handler runs it on the
            // looper of the thread that created resultHandler.
            handler.sendMessage(handler.obtainMessage(1, array));
        }
    }
	//保存成功与失败Handler
    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing the reference here is what lets the confirm button start another
                    // conversion.
                    saveThread = null;
                    byte[] result = (byte[]) msg.obj;
                    if (result == null) {
                        AlertBanner dialog = AlertBanner.create(TpwzActivity.this);
                        dialog.setTitle("提示");
                        dialog.setText("转换失败");
                        dialog.setBackgroundColor(Color.parseColor("#F44336"));
                        dialog.show();
                        ConnectionUtils.loadingDialog.dismiss();

                    } else {
                        // The preview is refreshed from the bytes that were just written, not by
                        // reading the file back.
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(result, 0, result.length));
                        AlertBanner dialog = AlertBanner.create(TpwzActivity.this);
                        dialog.setTitle("转换成功");
                        // The path is computed again from the current sourceFile, not taken from
                        // the SaveThread's target.
                        dialog.setText("已保存到：" + getOutputFile().getAbsolutePath());
                        dialog.setBackgroundColor(Color.parseColor("#4CAF50"));
                        dialog.show();

                        ConnectionUtils.loadingDialog.dismiss();
                        // The opener is created lazily on the first success and reused after that.
                        if (fileOpener == null) {
                            fileOpener = new FileOpener(TpwzActivity.this);
                        }
                        fileOpener.openFile(getOutputFile().getAbsolutePath(), "image/*");
                    }


                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the only request code handled, and cancelled or failed picks are ignored.
        if (requestCode==101&&resultCode==RESULT_OK){
            List<String> filePaths = new ArrayList<>();
            if (data != null) {
                // A multi-select result arrives as ClipData, while a single pick comes only
                // through getData().
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        filePaths.add(DensityUtils.getPathFromUri(getApplicationContext(), item.getUri()));
                    }
                } else {
                    filePaths.add(DensityUtils.getPathFromUri(getApplicationContext(), data.getData()));
                }
            }
            // When nothing was returned or the first URI could not be resolved to a path, it
            // returns early and leaves the earlier selection and visible state unchanged.
            if (filePaths.isEmpty() || filePaths.get(defaultIndex) == null) {
                return;
            }
            saveButton.setVisibility(View.VISIBLE);
            editCard.setVisibility(View.VISIBLE);
            sourceFile = new File(filePaths.get(defaultIndex));
            // Only the preview is downsampled; the saved image is drawn on the full-resolution
            // file.
            bitmap = DensityUtils.decodeSampledBitmap(filePaths.get(defaultIndex), 1024, 1024);
            imageView.setImageBitmap(bitmap);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tpwz);

        StatusBar statusBarUtil = StatusBar.with(TpwzActivity.this);
        statusBarUtil.setTransparent(true);
        statusBarUtil.setStatusBarColor(R.color.appbarColor);
        statusBarUtil.setNavigationBarColor(R.color.backgroundColor);
        statusBarUtil.setFitsSystemWindows(true);
        statusBarUtil.setDarkMode(true, 0.2f);
        statusBarUtil.apply();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("图片文字化");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pickIntent.setType("image/*");
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        selectButton = findViewById(R.id.xztp);
        saveButton = findViewById(R.id.bctp);
        imageView = findViewById(R.id.tp);
        chip = findViewById(R.id.chip2);
        editCard=findViewById(R.id.edit);
        contentText=findViewById(R.id.nr);
        seekBar =findViewById(R.id.seekbar1);

        editCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both button listeners are passed as null, and the positive button's handler is
                // replaced in onShow, so a failed validation does not auto-dismiss the dialog.
                AlertDialog dialog = DialogHelper.createDialog(new AlertDialog.Builder(v.getContext()), "确定", null,"取消", null);

                dialog.setTitle("文字内容");
                View layout = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(layout);
                TextInputLayout textInputLayout = layout.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请输入文字内容");
                TextInputEditText editText = layout.findViewById(R.id.editText);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(false);
                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Any edit clears an error shown from an earlier empty submission.
                        textInputLayout.setErrorEnabled(false);
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String str = editText.getText().toString();
                                // Empty input shows an error and keeps the dialog open;
                                // whitespace-only text is accepted.
                                if (Objects.equals(str, "")) {
                                    textInputLayout.setError("请输入文字内容");
                                } else {
                                    // A conversion starts only while none is running (the handler
                                    // clears saveThread when it ends); pressing confirm meanwhile
                                    // starts nothing, and the dialog stays open.
                                    if (saveThread == null) {
                                        // The seek bar's progress is used directly as the text
                                        // size passed to addTextToBitmap.
                                        saveThread = new SaveThread(resultHandler, sourceFile, getOutputFile(), textColor, editText.getText().toString(), seekBar.getProgress());
                                        // Marked as a daemon so that the worker does not hold up
                                        // process shutdown.
                                        saveThread.setDaemon(true);
                                        // The loading dialog is shown before the thread starts,
                                        // and resultHandler dismisses it in both the success and
                                        // failure branches.
                                        ConnectionUtils.showLoading(TpwzActivity.this);
                                        saveThread.start();
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                    }

                });
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // The width is set after show() so it applies to the created window, using integer
                // division: for a 1080-pixel screen, 1080 / 5 * 4 = 864.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        selectButton.setOnClickListener(new SelectImageClickListener(this));


        saveButton.setOnClickListener(new SaveImageClickListener(this));


        chip.setOnClickListener(new ChipClickListener(this));
    }
}
