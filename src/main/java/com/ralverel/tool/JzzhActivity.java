/*
 * Keeps four input fields for decimal, binary, octal and hexadecimal in step. Whichever field has
 * focus is the source, and every edit to it rewrites the other three. onFocusChange records the
 * source field. onTextChanged turns the source text into a binary string, unless binary is itself
 * the source, and derives the remaining bases from that binary string through DensityUtils. Before
 * writing the fields it detaches itself as text watcher from all four and reattaches itself
 * afterwards, so its own setText calls do not re-enter it.
 */
package com.ralverel.tool;

import lib.statusbar.core.StatusBar;
import com.tools.util.radix.DensityUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import java.util.regex.Pattern;

public class JzzhActivity extends AppCompatActivity implements View.OnFocusChangeListener, TextWatcher {
	/**
	 * The four fields in the order decimal, binary, octal, hex, so listeners can be attached and
	 * detached together.
	 */
	public TextInputEditText[] editTexts;
	/**
	 * The field whose edits drive conversion; null until some field gains focus.
	 */
	public TextInputEditText focusedEdit;
	public TextInputEditText decimalEdit;
	public TextInputEditText binaryEdit;
	public TextInputEditText octalEdit;
	public TextInputEditText hexEdit;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_jzzh);
		StatusBar bar = StatusBar.with(this);
		bar.setTransparent(true);
		bar.setStatusBarColor(R.color.appbarColor);
		bar.setNavigationBarColor(R.color.backgroundColor);
		bar.setFitsSystemWindows(true);
		bar.setDarkMode(true, 0.2f);
		bar.apply();
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("\u8fdb\u5236\u8f6c\u6362");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		decimalEdit = (TextInputEditText) findViewById(R.id.textInputEditText1);
		TextInputLayout textInputLayout1 = (TextInputLayout) findViewById(R.id.textInputLayout1);
		binaryEdit = (TextInputEditText) findViewById(R.id.textInputEditText2);
		TextInputLayout textInputLayout2 = (TextInputLayout) findViewById(R.id.textInputLayout2);
		octalEdit = (TextInputEditText) findViewById(R.id.textInputEditText3);
		TextInputLayout textInputLayout3 = (TextInputLayout) findViewById(R.id.textInputLayout3);
		hexEdit = (TextInputEditText) findViewById(R.id.textInputEditText4);
		TextInputLayout hexAdecimalTextInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout4);
		this.editTexts = new TextInputEditText[]{decimalEdit, binaryEdit, octalEdit, hexEdit};
		for (EditText editText : editTexts) {
			editText.setOnFocusChangeListener(this);
			editText.addTextChangedListener(this);
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Looks the view up again by its id; the identity comparisons in onTextChanged depend
			// on this being the same instance as one of the four fields.
			focusedEdit = (TextInputEditText) findViewById(v.getId());
		}
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text restored before any field has had focus, as after a rotation, is left as it is.
		if (focusedEdit == null) {
			return;
		}
		// Each branch below sets all four strings, keeping its own source text unchanged.
		String decimal = "";
		String binary = "";
		String octal = "";
		String hexadecimal = "";
		
		if (focusedEdit == decimalEdit) {
			String str = s.toString();
			decimal = str;
			if (str.length() == 0) {
				binary = "";
			} else {
				// Accepts digits with an optional point and fraction, e.g. "12", "12." or "12.5";
				// a sign, a leading point or an exponent does not match.
				if (Pattern.compile("[0-9]+\\.?[0-9]*").matcher(str).matches()) {
					double num = Double.parseDouble(str);
					// Splits the number, e.g. 10.625 gives integer part 10 and fraction 0.625.
					double deNum = num % 1;
					long inNum = (long) num;
					String intPart = "";
					String floatPart = "";
					// Repeated division by 2 prepends the remainders, e.g. 10 gives "1010"; an
					// integer part of 0 leaves the string empty, which is handled below.
					while (inNum > 0) {
						intPart = inNum % 2 + intPart;
						inNum /= 2;
					}
					// Fraction part: 48 binary digits
					for (int i = 0; i < 48; i++) {
						// Doubling moves the next binary digit into the integer position, e.g.
						// 0.625 gives 1.25 (digit 1, keep 0.25), then 0.5 (0), then 1.0 (1), then
						// only zeros.
						deNum *= 2;
						floatPart = floatPart + (int) deNum;
						deNum %= 1;
					}
					if (intPart.length() == 0) {
						intPart = "0";
					}
					// Here the binary string always holds a point, e.g. 10.625 gives "1010.101"
					// followed by 45 zeros.
					binary = intPart + "." + floatPart;
				} else {
					// Input that does not match is replaced by a fixed message, and that message
					// is also passed to DensityUtils for octal and hex.
					binary = "\u65e0\u6cd5\u8f6c\u6362";
				}
			}
			// Octal and hex are derived from the full 48-digit fraction, before the binary text is
			// shortened for display.
			octal = DensityUtils.binaryToOctal(binary);
			hexadecimal = DensityUtils.binaryToHex(binary);
		}
		if (focusedEdit == binaryEdit) {
			// Binary text is passed exactly as typed to DensityUtils for the other three bases.
			binary = s.toString();
			decimal = DensityUtils.binaryToDecimal(binary);
			octal = DensityUtils.binaryToOctal(binary);
			hexadecimal = DensityUtils.binaryToHex(binary);
		}
		if (focusedEdit == octalEdit) {
			String str = s.toString();
			octal = str;
			if (str.length() == 0) {
				binary = "";
			} else {
				if (Pattern.compile("[0-7]+\\.?[0-7]*").matcher(str).matches()) {
					char[] binLi;
					char[] basicLi;
					int pointPosition = str.indexOf(".");
					// Without a point the fraction is taken as "0", e.g. "17" gives "001111.000".
					if (pointPosition < 0) {
						basicLi = str.toCharArray();
						binLi = "0".toCharArray();
					} else {
						basicLi = str.substring(0, pointPosition).toCharArray();
						binLi = str.substring(pointPosition + 1, str.length()).toCharArray();
					}
					String intPart = "";
					String floatPart = "";
					char binNum;
					// Each octal digit becomes three binary digits
					for (char basic : basicLi) {
						binNum = (char) (basic - '0');
						// Three bits, most significant first, e.g. digit 5 gives "101"; leading
						// zero groups are kept.
						String bits = String.format("%d%d%d", binNum / 4 % 2, binNum / 2 % 2, (binNum % 2));
						intPart = intPart + bits;
					}
					for (char aBinLi : binLi) {
						binNum = (char) (aBinLi - '0');
						String bits = String.format("%d%d%d", binNum / 4 % 2, binNum / 2 % 2, (binNum % 2));
						floatPart = floatPart + bits;
					}
					binary = intPart + "." + floatPart;
				} else {
					binary = "\u65e0\u6cd5\u8f6c\u6362";
				}
			}
			decimal = DensityUtils.binaryToDecimal(binary);
			hexadecimal = DensityUtils.binaryToHex(binary);
		}
		if (focusedEdit == hexEdit) {
			String str = s.toString();
			hexadecimal = str;
			if (str.length() == 0) {
				binary = "";
			} else {
				// Only uppercase A to F match; lowercase letters fall through to the message
				// branch.
				if (Pattern.compile("([0-9]|[A-F])+\\.?([0-9]|[A-F])*").matcher(str).matches()) {
					char[] binNumLi;
					char[] basicNumLi;
					int pointPosition = str.indexOf(".");
					if (pointPosition < 0) {
						basicNumLi = str.toCharArray();
						binNumLi = "0".toCharArray();
					} else {
						basicNumLi = str.substring(0, pointPosition).toCharArray();
						binNumLi = str.substring(pointPosition + 1, str.length()).toCharArray();
					}
					String intPart = "";
					String floatPart = "";
					char binNum;
					// Each hex digit becomes four binary digits
					for (char basicNum : basicNumLi) {
						// Letters map to 10 to 15, e.g. 'C' gives 12 and then "1100".
						binNum = (basicNum >= 'A' && basicNum <= 'F') ? (char) (basicNum - 'A' + 10) : (char) (basicNum - '0');
						String bits = String.format("%d%d%d%d", binNum / 8 % 2, binNum / 4 % 2, binNum / 2 % 2, (binNum % 2));
						intPart = intPart + bits;
					}
					for (char basicNum : binNumLi) {
						binNum = (basicNum >= 'A' && basicNum <= 'F') ? (char) (basicNum - 'A' + 10) : (char) (basicNum - '0');
						String bits = String.format("%d%d%d%d", binNum / 8 % 2, binNum / 4 % 2, binNum / 2 % 2, (binNum % 2));
						floatPart = floatPart + bits;
					}
					// For example "A.8" gives "1010.1000".
					binary = intPart + "." + floatPart;
				} else {
					binary = "\u65e0\u6cd5\u8f6c\u6362";
				}
			}
			decimal = DensityUtils.binaryToDecimal(binary);
			octal = DensityUtils.binaryToOctal(binary);
		}
		// Detaching keeps the setText calls below from firing onTextChanged again.
		for (EditText editText : editTexts) {
			editText.removeTextChangedListener(this);
		}
		// Show at most 16 binary fraction digits
		int pointPosition = binary.indexOf(".");
		// A point at index 0 or no point skips trimming; e.g. the 48-digit fraction of 10.625
		// becomes "1010.1010000000000000".
		if (pointPosition > 0 && binary.substring(pointPosition + 1, binary.length()).length() > 16) {
			binary = binary.substring(0, pointPosition + 16 + 1);
		}
		// The source field is written too, with its own text unchanged unless it is the binary
		// field and was shortened.
		decimalEdit.setText(decimal);
		binaryEdit.setText(binary);
		octalEdit.setText(octal);
		hexEdit.setText(hexadecimal);
		for (EditText editText : editTexts) {
			editText.addTextChangedListener(this);
		}
		// Writing the fields resets the cursor, so it is moved to the end of the text just typed,
		// or of the field where the binary fraction was shortened.
		focusedEdit.setSelection(Math.min(start + count, focusedEdit.length()));
	}
	
	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
	}
}
