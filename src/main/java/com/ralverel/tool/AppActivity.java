/*
 * Lists every installed package in a RecyclerView, lets the user filter it by name and copies a
 * chosen app's APK file to external storage. LoadAppsTask reads the package list on a worker
 * thread, wraps each package in an AppInfo added to allApps and to systemApps or userApps, and in
 * onPostExecute builds the adapter over allApps. The search listener swaps the adapter's items
 * between allApps and a freshly built filteredApps. SaveApkTask takes the AppInfo at selectedIndex
 * in filteredApps and copies its APK. Both tasks show the shared loading dialog from
 * ConnectionUtils before they run and dismiss it when they finish.
 */
package com.ralverel.tool;

import app.statusbar.main.StatusBarHelper;
import app.alert.main.NoticeBar;
import app.common.utils.DensityUtils;
import app.ui.main.dialog.ConnectionUtils;
import app.ui.main.model.AppInfo;
import app.ui.main.ItemClickListener2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.hongdenglong.appandroid.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Stays null until LoadAppsTask's onPostExecute runs, so the search listener uses it to tell
     * whether loading has finished.
     */
    public AppListAdapter appAdapter;
    /**
     * This is an index into filteredApps, not allApps. SaveApkTask resolves it once, when it
     * starts, so a search typed while it saves does not change the app it saves.
     */
    public int selectedIndex;

    /**
     * Filled on the worker thread in package order; once loading ends it holds one entry for each
     * element of installedPackages.
     */
    public ArrayList<AppInfo> allApps = new ArrayList<>();
    /**
     * userApps and systemApps hold the same AppInfo objects as allApps, split by the FLAG_SYSTEM
     * bit.
     */
    public List<AppInfo> userApps = new ArrayList<>();
    public List<AppInfo> systemApps = new ArrayList<>();
    public List<PackageInfo> installedPackages;
    /**
     * Whatever the adapter currently shows: either allApps itself or a new list of matches. It
     * stays null until loading finishes.
     */
    public ArrayList<AppInfo> filteredApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_app);

		StatusBarHelper statusBarHelper =  StatusBarHelper.from(this);
		statusBarHelper.setTransparentStatusBar(true);
        statusBarHelper.setStatusBarColor(R.color.appbarColor);            // 状态栏颜色
        statusBarHelper.setNavigationBarColor(R.color.backgroundColor);    // 导航栏颜色
        statusBarHelper.setLightStatusBar(true);                          // 深色状态栏图标
        statusBarHelper.setDimOverlay(true, 0.2f);                        // 蒙层
        statusBarHelper.apply();
 
        Toolbar toolbar = findViewById(R.id.toolbar);
         recyclerView = findViewById(R.id.rv);
        toolbar.setTitle("应用管理");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toolbar's up arrow behaves like the back button instead of navigating to a parent
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                   onBackPressed();
                }
            }); 

        // 执行AsyncTask
        new LoadAppsTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app, menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        // The cast relies on the menu item's action view being a SearchView.
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("请输入搜索内容");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String text) {
					// Filtering happens on every keystroke, so submitting adds nothing, and false
					// leaves submit to the SearchView's own handling.
					return false;
				}

				@Override
				public boolean onQueryTextChange(String text) {
					// Until LoadAppsTask has finished there is no adapter, and allApps is still being
					// filled on the worker thread, so the query leaves the list as it is.
					if (appAdapter == null) {
						return false;
					}
					if (!TextUtils.isEmpty(text)) {
						// Built fresh on each change, so the list a previous query produced is
						// never edited. Matching is a case-insensitive substring test on the
						// label, e.g. "cal" matches both "Calculator" and "Calendar".
						filteredApps = new ArrayList<AppInfo>();
						// Matching starts only once one entry per installed package has been
						// added.
						if (allApps.size() == installedPackages.size()) {
							for (int pos = 0;
								 pos < allApps.size();
								 pos++) {
								// 只保留名称含有搜索语句的项
								if (allApps.get(pos).name.toLowerCase().contains(text.toLowerCase())) {
									filteredApps.add(allApps.get(pos));
								}
							}

							// The items reference is replaced rather than edited, so
							// notifyDataSetChanged is needed for every visible row to rebind.
							appAdapter.items = filteredApps;
							appAdapter.notifyDataSetChanged();
						}
					} else {

						// An empty query restores the full list, and filteredApps points at
						// allApps again so that selectedIndex indexes the full list.
						appAdapter.items = allApps;
						appAdapter.notifyDataSetChanged();
						filteredApps = allApps;
					}

					return false;
				}
			});
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Started once from onCreate. onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker, so the adapter is created only after every package has been
     * read.
     */
    public class LoadAppsTask extends AsyncTask<String, Void, Long> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // 显示进度框
            ConnectionUtils.showLoading(AppActivity.this);
        }

        @Override
        public Long doInBackground(String... urls) {

            final PackageManager pm = getPackageManager();
            // Flag 0 asks only for basic package info. The size of this list is also the count the
            // search listener waits for before it filters.
            installedPackages = pm.getInstalledPackages(0);

            for (PackageInfo packageInfo : installedPackages) {

                AppInfo appInfo = new AppInfo();
				appInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
				appInfo.name = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
				appInfo.packageName = packageInfo.applicationInfo.packageName;
				appInfo.versionName = packageInfo.versionName;
				appInfo.apkPath = packageInfo.applicationInfo.sourceDir;
				// Size in bytes of the base APK at sourceDir; File.length returns 0 if the file
				// cannot be read.
				appInfo.size = new File(packageInfo.applicationInfo.sourceDir).length();
                // 是否系统应用
                boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                // A package with FLAG_SYSTEM set is part of the system image; every other package
                // counts as a user app.
                if (isSystem) {
                    systemApps.add(appInfo);
                } else {
                    userApps.add(appInfo);
                }
                // Every package is added here whichever way it was split, which makes
                // allApps.size() equal installedPackages.size() when the loop ends.
                allApps.add(appInfo);
            }

            ConnectionUtils.progressDialog.dismiss();
            return null;
        }

        @Override
        public void onPostExecute(Long result) {
            super.onPostExecute(result);
            ConnectionUtils.progressDialog.dismiss();
            // Created only after the loop, so a non-null appAdapter means allApps is complete.
            appAdapter = new AppListAdapter(allApps);
			// The filter starts as the full list, so a selection made before any search indexes
			// allApps.
			filteredApps = allApps;
            recyclerView.setAdapter(appAdapter);
        }
    }

    /**
     * Copies the chosen app's APK into a fixed folder under the external root, named from the
     * label and version. A non-null result tells onPostExecute that the copy failed.
     */
    public class SaveApkTask extends AsyncTask<String, Void, Long> {
        public AppInfo app;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            app = filteredApps.get(selectedIndex);
            // 显示进度框
            ConnectionUtils.showLoading(AppActivity.this);
        }

        @Override
        public Long doInBackground(String... urls) {
            String path = app.apkPath;
            FileInputStream in = null;
            byte[] arr = null;
            try {
                File apkfile = new File(path);
                in = new FileInputStream(apkfile);
                // The whole APK is read into memory in 1000-byte chunks before anything is
                // written, so a 40 MB APK needs a 40 MB array.
                ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
                byte[] b = new byte[1000];
                int n;
                while ((n = in.read(b)) != -1) {
                    out.write(b, 0, n);
                }
                in.close();
                out.close();
                // If reading throws, arr stays null. bos.write(null) then throws a
                // NullPointerException, which the catch below turns into -1, so the task still
                // reports failure.
                arr = out.toByteArray();
            }

            catch (IOException e) {
                e.printStackTrace();
            }

            String saveDir = DensityUtils.getExternalRoot().concat("/红灯笼/应用管理/安装包/");
            // A label "Notes" with versionName "2.1" gives "Notes-2.1.apk"; a null versionName
            // gives "Notes-null.apk".
            String filename = app.name + "-" + app.versionName + ".apk";

            BufferedOutputStream bos = null;
            FileOutputStream fos = null;
            try {
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(saveDir, filename);
                // A file with the same name is removed first, so extracting the same version again
                // replaces the earlier copy.
                if (file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos);
                bos.write(arr);

            } catch (Exception e) {
                e.printStackTrace();
                // Any non-null result tells onPostExecute that nothing was saved.
                return -1L;
            } finally {
                // Closing bos flushes its buffer into fos. fos is closed on its own in case it was
                // opened but bos never was.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Null means success; onPostExecute only checks whether the result is null.
            return null;
        }

        @Override
        public void onPostExecute(Long result) {
            super.onPostExecute(result);
            ConnectionUtils.progressDialog.dismiss();

            NoticeBar noticeBar = NoticeBar.create(AppActivity.this);
            // Any non-null value is the failure marker from doInBackground.
            if (result != null) {
                noticeBar.setTitle("提示");
                noticeBar.setText("提取失败");
                noticeBar.setBackgroundColor(Color.parseColor("#F44336"));
                noticeBar.show();
                return;
            }
			noticeBar.setTitle("提取成功"); 
            
            // The folder is rebuilt from the same expression used in doInBackground, so the
            // message is right only while the two stay identical.
            String saveDir = DensityUtils.getExternalRoot().concat("/红灯笼/应用管理/安装包/");

            noticeBar.setText("已保存到：" + saveDir + app.name + "-" + app.versionName + ".apk");
            noticeBar.setBackgroundColor(Color.parseColor("#4CAF50"));
            noticeBar.show();
		}
    }

    /**
     * Binds AppInfo entries to item_apk cards. The search listener swaps items and then notifies
     * the adapter.
     */
    public  class AppListAdapter extends RecyclerView.Adapter {
        public List<AppInfo> items;

        public AppListAdapter(List<AppInfo> items) {
            this.items = items;
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public AppViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            // Reads whichever list the search listener last assigned.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // position indexes items, the list currently shown, and it is also passed to the
            // card's click listener.
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            //将视图中的子控件和一项对应
            MaterialCardView card = appViewHolder.itemView.findViewById(R.id.cardview1);
            ImageView iconView = (ImageView) appViewHolder.itemView.findViewById(R.id.img_icon);
            TextView sizeText = (TextView) appViewHolder.itemView.findViewById(R.id.size);
            TextView nameText = (TextView) appViewHolder.itemView.findViewById(R.id.song);
            TextView versionText = (TextView) appViewHolder.itemView.findViewById(R.id.packagename);

			nameText.setText(items.get(position).name);
            versionText.setText("V " + items.get(position).versionName);
            iconView.setImageDrawable(items.get(position).icon);
            //换算文件大小
            DecimalFormat df = new DecimalFormat("0.00");
            // Bytes are converted to MB, and values under 1 MB are shown in KB: 524288 bytes is
            // 0.5 MB, which shows as "512.00KB", while 3145728 bytes shows as "3.00MB".
            double sizeMb = (double) items.get(position).size / 1024 / 1024;
            // 文件的大小
            String size = sizeMb >= 1 ? df.format(sizeMb) + "MB" : df.format(sizeMb * 1024) + "KB";
			sizeText.setText(size);
            //卡片的点击事件交给ItemClickListener2处理
            card.setOnClickListener(new ItemClickListener2(this, position));
        }

        //此方法返回自定义的ViewHolder
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            //使用LayoutInflater的inflate方式加载布局资源文件，得到根view
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout's root params, so RecyclerView params
            // are set below to fill the width and wrap the height.
            View v = inflater.inflate(R.layout.item_apk, null);

            v.setLayoutParams(new RecyclerView.LayoutParams(
								  RecyclerView.LayoutParams.MATCH_PARENT,
								  RecyclerView.LayoutParams.WRAP_CONTENT));
            //返回自定义的ViewHolder
            return new AppViewHolder(v);
        }
    }
}
