/*
 * Shows a fixed remote HTML page in the WebView of the activity_ysxy layout when the screen is
 * created, with no other WebView settings applied.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.hongdenglong.appandroid.R;

public class YhxyActivity extends AppCompatActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysxy);
        WebView yhxy = findViewById(R.id.webView);
        yhxy.loadUrl("http://agreement.example:8090/yhxy.html");

    }
}
