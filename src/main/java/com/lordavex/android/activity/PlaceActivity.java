/*
 * Switches a search screen between two fragments that share one container, based on the search box
 * text. On creation the default fragment is reused from the fragment manager by tag, or added, and
 * then shown. Each text change hides both fragments in one transaction and shows either the
 * default one (trimmed text empty) or the second one, which receives the trimmed text. The clear
 * button is visible only while there is text, and clearing the box takes the same text-change path
 * back to the default fragment.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.custom.PlaceFragment1;
import com.lordavex.android.fragment.custom.PlaceFragment2;

public class PlaceActivity extends BaseActivity {

	private PlaceFragment1 placeFragment1;
	private PlaceFragment2 placeFragment2;

	private EditText etSearch;
	private Button clearButton;

	/**
	 * Starts the screen for a result, so the caller's onActivityResult receives the given request
	 * code.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, PlaceActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_place);

		initView();

		// Must run after initView, because the clear-button listener set here uses the clearButton
		// field that initView assigns.
		initActionBar();

		initListener();
	}

	private void initView() {
		etSearch = (EditText) findViewById(R.id.etSearch);
		clearButton = (Button) findViewById(R.id.clearButton);

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();

		// These tags must match the ones used in add below and in the text watcher. Otherwise a
		// recreated activity would not find its restored fragment and would add another one.
		placeFragment1 = (PlaceFragment1) manager.findFragmentByTag("placeFragment1");
		placeFragment2 = (PlaceFragment2) manager.findFragmentByTag("placeFragment2");

		// Fragments restored by the manager are reused; otherwise the default fragment is added
		// to the container once here.
		if (placeFragment1 == null) {
			placeFragment1 = new PlaceFragment1();
			transaction.add(R.id.fragmentContent, placeFragment1, "placeFragment1");
		}

		transaction.show(placeFragment1);

		transaction.commit();
	}

	private void initListener() {
		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				FragmentManager manager = getSupportFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				// Hiding both fragments first leaves exactly one visible after commit, whichever
				// branch runs.
				hideFragment(transaction);

				// The text is trimmed, so input made only of spaces counts as empty and keeps the
				// default fragment.
				String text = etSearch.getText().toString().trim();
				int length = text.length();

				if (length > 0) {
					clearButton.setVisibility(View.VISIBLE);

					// The second fragment is created and added on the first non-empty text, then
					// reused; later keystrokes only pass it the new text.
					if (placeFragment2 == null) {
						placeFragment2 = new PlaceFragment2();
						transaction.add(R.id.fragmentContent, placeFragment2, "placeFragment2");
					}
					placeFragment2.textStr(text);
					transaction.show(placeFragment2);

				} else {
					clearButton.setVisibility(View.GONE);

					if (placeFragment1 == null) {
						placeFragment1 = new PlaceFragment1();
						transaction.add(R.id.fragmentContent, placeFragment1, "placeFragment1");
					}
					transaction.show(placeFragment1);
				}

				transaction.commit();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void hideFragment(FragmentTransaction transaction) {
		if (placeFragment1 != null) {
			transaction.hide(placeFragment1);
		}

		if (placeFragment2 != null) {
			transaction.hide(placeFragment2);
		}
	}

	private void initActionBar() {
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting empty text fires onTextChanged, which hides this button and shows the
				// default fragment again.
				etSearch.setText("");
			}
		});
	}

}
