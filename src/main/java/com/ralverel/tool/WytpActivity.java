/*
 * Screen for pulling image links out of web page HTML and showing them as a list of cards.
 * extractImageSources scans HTML with one regex and returns each image src in document order.
 * onCreate sets up the status bar, toolbar, address field and image RecyclerView, and hands the
 * floating button to FabClickListener. ImageAdapter loads each row's "img" value with Glide,
 * writing the resolved URL into the shared currentImageUrl field on every bind.
 */
package com.ralverel.tool;

import com.bumptech.glide.Glide;
import lib.statusbar.core.StatusBar;
import app.ui.listener.FabClickListener;
import app.ui.listener.ImageClickListener;
import app.util.common.helper.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WytpActivity extends AppCompatActivity {

    public HashMap<String, Object> imageItem = new HashMap<String, Object>();
    public ArrayList<HashMap<String, Object>> imageItems = new ArrayList<HashMap<String, Object>>();

    public String pageUrl;
    /**
     * Overwritten on every bind, so it holds the URL of the most recently bound row, which need
     * not be the row the user last clicked.
     */
    public String currentImageUrl;

    public TextInputEditText urlInputEditText;
    public TextInputLayout urlInputLayout;
    public RecyclerView imageList;

    // 正则提取图片链接
    public static List<String> extractImageSources(String code) {
        List<String> imageSources = new ArrayList<String>();
        // Group 1 is the optional opening quote and group 2 is the src value, which must end in
        // one of the listed extensions followed by a word boundary; CASE_INSENSITIVE lets
        // "PHOTO.JPG" match as well, and a src without such an extension yields nothing.
        String regex = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.gif|\\.png|\\.jpe|\\.jpeg|\\.pic)\\b)[^>]*>";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(code);
        while (matcher.find()) {
            String quote = matcher.group(1);
            // Group 2 may contain spaces, because its character class does not exclude them, so
            // unquoted values are cut at the first whitespace: for <img src=a.png alt=b.png> group
            // 2 is "a.png alt=b.png" and "a.png" is kept, while a quoted "x y.jpg" stays whole.
            String src = (quote == null || quote.trim().length() == 0)
                    ? matcher.group(2).split("\\s+")[0] // 没有引号时，取第一个空白分隔出来的内容
                    : matcher.group(2);
            imageSources.add(src);
        }

        return imageSources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wytp);
        StatusBar immersionBar = StatusBar.with(this);//顶部状态栏
        immersionBar.setTransparent(true);
        immersionBar.setStatusBarColor(R.color.appbarColor);
        immersionBar.setNavigationBarColor(R.color.backgroundColor);
        immersionBar.setFitsSystemWindows(true);
        immersionBar.setDarkMode(true, 0.2f);
        immersionBar.apply();
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("网页图片提取");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        CollapsingToolbarLayout ctl = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) findViewById(R.id.fab);
        urlInputEditText = findViewById(R.id.textInputEditText);
        urlInputLayout = findViewById(R.id.textInputLayout);

        imageList = findViewById(R.id.rv);
        // Keeps up to 9999 off-screen rows before recycling, so scrolled-away rows are mostly kept
        // rather than rebound.
        imageList.setItemViewCacheSize(9999);
        // 删除错误提示
        urlInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before any edit, so the error shown under the address field disappears as
                // soon as the user changes the text.
                urlInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 获取链接按钮
        fab.setOnClickListener(new FabClickListener(this));
    }

    public class ImageAdapter extends RecyclerView.Adapter {
        public ArrayList<HashMap<String, Object>> items;

        /**
         * The list is stored, not copied, so getItemCount and binding always read the caller's
         * current contents.
         */
        public ImageAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so its XML layout params are dropped, and the
            // next line sets full width and wrapped height explicitly.
            View view = ((LayoutInflater) AppUtils.getSystemService(parent, Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_bza, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;
            MaterialCardView cv1 = itemView.findViewById(R.id.cardview1);
            ImageView tp1 = itemView.findViewById(R.id.tp1);
            if (items.get(position).get("img").toString().startsWith("//")) {
                currentImageUrl = AppUtils.newBuilder("https:").append(items.get(position).get("img")).toString();
            } else {
                currentImageUrl = (String) items.get(position).get("img");
            }
            Glide.with(WytpActivity.this)
                    .load(currentImageUrl)
                    .into(tp1);
            // position is fixed at bind time. If rows move without a rebind, the listener keeps the
            // old index.
            cv1.setOnClickListener(new ImageClickListener(this, position));
        }


        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
