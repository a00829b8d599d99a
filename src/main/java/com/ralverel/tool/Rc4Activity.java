/*
 * Sets up a screen with a text input, a key input, a result view, an encrypt button, a decrypt
 * button and a card, and hands all of the work to listener objects that are constructed with this
 * activity. Typing in either input clears the error on its surrounding layout. The view fields are
 * public and are filled in onCreate, so they stay null until onCreate has run.
 */
package com.ralverel.tool;

import shared.statusbar.core.StatusBar;
import shared.tool.core.BackClickListener;
import shared.tool.core.EncryptClickListener;
import shared.tool.core.DecryptClickListener;
import shared.tool.core.CardClickListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

public class Rc4Activity extends AppCompatActivity {

    public TextInputEditText inputEdit;
    public TextInputLayout inputLayout;
    public TextInputEditText keyEdit;
    public TextInputLayout keyLayout;
    public AutoCompleteTextView resultView;
    public MaterialButton encryptButton;
    public MaterialButton decryptButton;
    public MaterialCardView card;

    /**
     * setContentView must run before the findViewById calls, and setSupportActionBar before
     * getSupportActionBar, which returns null until a toolbar is installed. The status bar manager
     * is configured fully and then applied once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc4);
        StatusBar manager = StatusBar.with(this);
        manager.setTranslucent(true);
        manager.setStatusBarColor(R.color.appbarColor);
        manager.setNavigationBarColor(R.color.backgroundColor);
        manager.setLightStatusBar(true);
        manager.setBarDim(true, 0.2f);
        manager.apply();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("RC4加解密");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        inputEdit = findViewById(R.id.textInputEditText);
        inputLayout = findViewById(R.id.textInputLayout);
        keyEdit = findViewById(R.id.textInputEditText1);
        keyLayout = findViewById(R.id.textInputLayout1);
        resultView = findViewById(R.id.textview);
        card = findViewById(R.id.card1);
        // The encrypt and decrypt buttons are looked up here but receive their listeners only at
        // the end of onCreate, after every field has been assigned.
        encryptButton = findViewById(R.id.jia);
        decryptButton = findViewById(R.id.jie);
        // beforeTextChanged fires before each edit, so an error shown on the input layout is
        // hidden as soon as the user starts changing the text; the other two callbacks do nothing.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rule for the key field: any edit turns its layout's error off.
        keyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                keyLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        encryptButton.setOnClickListener(new EncryptClickListener(this));
        decryptButton.setOnClickListener(new DecryptClickListener(this));
        card.setOnClickListener(new CardClickListener(this));
    }

}
