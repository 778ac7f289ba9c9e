/*
 * Lets the user pick a destination by swapping two fragments in one container as the search text
 * changes. Empty text shows SwitchDestinationFragment, and non-empty text shows PlaceFragment2 fed
 * with the trimmed query. Both fragment fields are shared by initView and the text watcher. Every
 * transaction first hides whichever fragments exist through hideFragment and then shows one, so
 * one fragment is visible at a time. onCreate must call initView before initActionBar, because the
 * clear button's listener needs the view that initView looks up.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.childfragment.SwitchDestinationFragment;
import com.lordavex.android.fragment.custom.PlaceFragment2;

public class SwitchDestinationActivity extends BaseActivity {
	/*** Fragment ****/
	private PlaceFragment2 placeFragment2 = null;
	private SwitchDestinationFragment switchDestinationFragment = null;
	private static final String TAG_SWITCH_DESTINATION = "switchDestinationFragment";
	private static final String TAG_PLACE = "placeFragment2";

	private EditText etSearch;
	private Button clearButton;

	/**
	 * Starts this screen for a result under requestCode; no extras are added to the intent.
	 */
	public static void startActivityForResult(Activity context, int requestCode) {
		Intent intent = new Intent(context, SwitchDestinationActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_destination);
		// Order matters: initActionBar sets a listener on clearButton, which stays null until
		// initView assigns it.
		initView();
		initActionBar();
		initListener();
	}

	private void initView() {
		etSearch = (EditText) findViewById(R.id.etSearch);
		clearButton = (Button) findViewById(R.id.clearButton);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// After a re-creation the fragments are restored by the manager, so they are looked up by
		// tag first. The default fragment is added only if none was restored, then shown.
		switchDestinationFragment = (SwitchDestinationFragment) getSupportFragmentManager().findFragmentByTag(TAG_SWITCH_DESTINATION);
		placeFragment2 = (PlaceFragment2) getSupportFragmentManager().findFragmentByTag(TAG_PLACE);
		if (switchDestinationFragment == null) {
			switchDestinationFragment = new SwitchDestinationFragment();
			transaction.add(R.id.fragmentContainer1, switchDestinationFragment, TAG_SWITCH_DESTINATION);
		}
		// A PlaceFragment2 restored under its tag is hidden here as well, so only the switch
		// fragment ends up visible.
		hideFragment(transaction);
		transaction.show(switchDestinationFragment);
		transaction.commit();

	}

	private void initListener() {
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change builds one transaction: hide both fragments, show the one that fits
				// the text, then commit.
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				hideFragment(transaction);
				// The text is read back from the EditText and trimmed, so input of only spaces has
				// length 0 and takes the empty branch, hiding the clear button.
				final String text = etSearch.getText().toString().trim();
				int length = text.length();

				if (length > 0) {
					clearButton.setVisibility(View.VISIBLE);
					// PlaceFragment2 is created on the first non-empty query and reused
					// afterwards; textStr is called on every change, before the fragment is shown.
					if (placeFragment2 == null) {
						placeFragment2 = new PlaceFragment2();
						transaction.add(R.id.fragmentContainer1, placeFragment2, TAG_PLACE);
					}
					placeFragment2.textStr(text);
					transaction.show(placeFragment2);
				} else {
					clearButton.setVisibility(View.GONE);
					if (switchDestinationFragment == null) {
						switchDestinationFragment = new SwitchDestinationFragment();
						transaction.add(R.id.fragmentContainer1, switchDestinationFragment, TAG_SWITCH_DESTINATION);
					}
					transaction.show(switchDestinationFragment);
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
		if (switchDestinationFragment != null) {
			transaction.hide(switchDestinationFragment);
		}
		if (placeFragment2 != null) {
			transaction.hide(placeFragment2);
		}
	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("选择目的地");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() sets no result, so the caller receives RESULT_CANCELED.
				finish();
			}
		});
		clearButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the text fires onTextChanged above, which hides this button and brings
				// the default fragment back.
				etSearch.setText("");
			}
		});
	}

}
