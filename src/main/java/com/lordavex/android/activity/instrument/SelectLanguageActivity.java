/*
 * Shows a list of languages to pick from and returns the pick to the caller as result code 1001,
 * with name and shortName extras. onCreate binds the views, reads the current selection from the
 * intent, registers for TranslateModelFetch responses and requests the full list.
 * OnMessageResponse then builds the list from the fetcher's languageBeanList, with a fixed 中文 row
 * added as a header above it, and the side index jumps within that list. A popup opened from
 * ivAddFriend runs keyword searches through the fetcher and shows languageBeanListByName. Tapping
 * a row in either list ends the activity with the chosen language.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.SelectLanguageAdapter;
import com.lordavex.android.adapter.instrument.SelectLanguageSearchAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.LanguageBean;
import com.lordavex.android.modelfetch.instrument.TranslateModelFetch;
import com.lordavex.android.tool.CharacterParser;
import com.lordavex.android.tool.community.SideBar;
import com.lordavex.android.tool.instrument.LanguageComparator;

import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectLanguageActivity extends BaseActivity implements BusinessResponse {

    private SelectLanguageAdapter adapter;
    private SelectLanguageSearchAdapter selectLanguageSearchAdapter;

    private TranslateModelFetch translateModelFetch;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /** 汉字转换成拼音的类 */
    private CharacterParser characterParser;
    private LanguageComparator languageComparator;
    private LanguageBean languageBean;
    /**
     * Name of the language the caller marked as current. It is compared with equals against each
     * name, so it must be non-null once the list loads.
     */
    private String selectLanguage;

    /**
     * Search popup and its status text, built once by initWindow.
     */
    private PopupWindow popupWindow1;
    private TextView tvState1;

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.ivAddFriend)
    ImageView ivAddFriend;
    @Bind(R.id.viewZz)
    View viewZz;

    /**
     * Starts this screen for a result. The caller's onActivityResult gets result code 1001 and the
     * extras set in setResultFinish or setBack.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String selectLanguage) {
        Intent intent = new Intent(activity, SelectLanguageActivity.class);
        intent.putExtra("selectLanguage", selectLanguage);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // Binds the views before the init steps below use them. initIntent and initModelFetch come
        // before the request because the response handler reads selectLanguage, and this listener
        // must be registered for the response to reach it.
        ButterKnife.bind(this);
        initIntent();
        initModelFetch();
        initView();
        initListener();
        requestGetbls(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initIntent() {
        selectLanguage = getIntent().getStringExtra("selectLanguage");
    }

    private void initModelFetch() {
        translateModelFetch = new TranslateModelFetch(this);
        translateModelFetch.addResponseListener(this);
    }

    private void initView() {
        // Replaces the SideBar's b with entries that start with 常用 and end with #, matching the
        // header row and the sortLetters values filledData can produce. invalidate makes the bar
        // redraw with them.
        sidrbar.b = new String[] { "常用", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z", "#" };
        sidrbar.invalidate();
        sidrbar.setTextView(dialog);
        characterParser = CharacterParser.getInstance();
        languageComparator = new LanguageComparator();
    }

    private void initListener() {
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 常用 maps to row 0, which is the 中文 header view added in initListView.
                if (s.equals("常用")) {
                    listView.setSelection(0);
                } else {
                    if (adapter != null) {
                        // Adapter positions exclude the header, so one is added. For example, a
                        // letter whose first entry is at adapter index 4 scrolls the list to row
                        // 5. Before the list has loaded, adapter is null and touches are ignored.
                        int position = adapter.getPositionForSection(s.charAt(0));
                        listView.setSelection(position + 1);
                    }
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView item positions count the header as row 0; setResultFinish accounts for
                // that offset.
                setResultFinish(position);
            }
        });
    }

    /**
     * 标记选中语言并填充排序首字母
     */
    private void filledData(List<LanguageBean> sortList) {

        // For each bean, sets isSelect when its name equals selectLanguage. It then sets
        // sortLetters from the upper-cased first character of the spelling returned by
        // characterParser: a spelling starting with f gives F, and one starting with a digit gives
        // #. The spelling must be non-empty for substring(0, 1) to work.
        for (int i = 0; i < sortList.size(); i++) {
            LanguageBean LanguageBean = sortList.get(i);
            if (selectLanguage.equals(LanguageBean.name)) {
                LanguageBean.isSelect = true;
            } else {
                LanguageBean.isSelect = false;
            }
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(LanguageBean.name);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                LanguageBean.sortLetters = sortString.toUpperCase();
            } else {
                LanguageBean.sortLetters = "#";
            }
        }

    }

    @OnClick({ R.id.ivAddFriend, R.id.logoLayout })
    public void onClick(View view) {
        // ivAddFriend opens the search popup. logoLayout closes the screen without calling
        // setResult.
        switch (view.getId()) {
            case R.id.ivAddFriend:
                showWindow();
                break;
            case R.id.logoLayout:
                finish();
                break;
        }
    }

    private void requestGetbls(SweetAlertDialog message) {
        translateModelFetch.getbls(message);
    }

    private void requestGetLanguage(String s) {
        translateModelFetch.getLanguage(s);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Routes responses by request URL: the full-list request builds the main list, and the
        // keyword search refreshes the popup's list. A keyword search is only sent from the
        // popup's text watcher, so the popup's adapter and tvState1 already exist when its
        // response arrives.
        if (url.equals(UrlConst.TOOLS_TRANSLATE_GETBLS)) {
            initListView();

        } else if (url.equals(UrlConst.TOOLS_TRANSLATE_GET_LANGUAGE)) {
            initSearchListView();
        }
    }

    @Override
    public void OnNetWorkError(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, JSONObject paramJSONObject) throws JSONException {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the fetcher stops calling back into this finished activity.
        translateModelFetch.removeResponseListener(this);
    }

    private void initListView() {

        // 手动添加中文到listView
        languageBean = new LanguageBean();
        languageBean.name = "中文";
        languageBean.short_name = "zh";
        languageBean.icon = "http://res.travelapp.example/images/common/national_flag/CNY.png";

        View headview = getLayoutInflater().inflate(R.layout.item_select_language_list, null);
        TextView catalog = (TextView) headview.findViewById(R.id.catalog);
        TextView title = (TextView) headview.findViewById(R.id.title);
        ImageView ivIcon = (ImageView) headview.findViewById(R.id.ivIcon);
        imageLoader.displayImage(languageBean.icon, ivIcon, LordavexApplication.options);

        catalog.setVisibility(View.GONE);
        title.setText(languageBean.name);
        // The header colours itself orange_1 when it is the current selection; adapter rows get
        // isSelect from filledData instead.
        if (selectLanguage.equals(languageBean.name)) {
            title.setTextColor(ContextCompat.getColor(SelectLanguageActivity.this, R.color.orange_1));
        } else {
            title.setTextColor(ContextCompat.getColor(SelectLanguageActivity.this, R.color.text_color_default_1));
        }
        // Added before setAdapter; it shifts every adapter row down by one position.
        listView.addHeaderView(headview);

        // 根据a-z进行排序源数据
        filledData(translateModelFetch.languageBeanList);
        // filledData runs first so each bean has sortLetters and isSelect before sorting.
        // setResultFinish later indexes this same list, so row positions follow the order set
        // here.
        Collections.sort(translateModelFetch.languageBeanList, languageComparator);
        adapter = new SelectLanguageAdapter(this, translateModelFetch.languageBeanList);
        listView.setAdapter(adapter);
    }

    private void setResultFinish(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A position of -1 adds no extras, leaving an empty bundle. Row 0 is the header, and row n
        // maps to languageBeanList.get(n - 1), so tapping row 3 returns the sorted language at
        // index 2.
        if (position > -1) {
            if (position == 0) {// 等于0为手动添加的中文
                bundle.putString("name", languageBean.name);
                bundle.putString("shortName", languageBean.short_name);
            } else {
                LanguageBean languageBean = translateModelFetch.languageBeanList.get(position - 1);
                bundle.putString("name", languageBean.name);
                bundle.putString("shortName", languageBean.short_name);
            }
        }

        intent.putExtras(bundle);
        setResult(1001, intent);
        finish();
    }

    public void showWindow() {
        // Built once and then reused, so the search text and results remain between openings.
        if (popupWindow1 == null) {
            initWindow();
        }
        popupWindow1.showAsDropDown(actionBar);
        // viewZz is shown while the popup is open and hidden again by the popup's dismiss
        // listener.
        viewZz.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings({ "deprecation" })
    private void initWindow() {
        if (popupWindow1 == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            LinearLayout popupWindowNoteDetail = (LinearLayout) inflater.inflate(R.layout.popup_window_select_currency, null);
            popupWindow1 = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final ImageView clearButton = (ImageView) popupWindowNoteDetail.findViewById(R.id.clearButton);
            final EditText etSearch = (EditText) popupWindowNoteDetail.findViewById(R.id.etSearch);
            etSearch.setHint("请输入语种关键字");
            tvState1 = (TextView) popupWindowNoteDetail.findViewById(R.id.tvState);
            ListView listView = (ListView) popupWindowNoteDetail.findViewById(R.id.listView);
            // The adapter is built over the fetcher's languageBeanListByName, and the item
            // listener reads that same list by position, so a tap returns whatever the latest
            // search placed there.
            selectLanguageSearchAdapter = new SelectLanguageSearchAdapter(this, translateModelFetch.languageBeanListByName);
            listView.setAdapter(selectLanguageSearchAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setBack(translateModelFetch.languageBeanListByName.get(position));
                }
            });

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change that leaves non-empty trimmed text sends a new keyword request.
                    // Emptying the box instead clears the results and hides both the status text
                    // and the clear button. Text made only of spaces counts as empty.
                    String content = etSearch.getText().toString().trim();
                    int textLenght = content.length();
                    if (textLenght > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                        requestGetLanguage(content);

                    } else {
                        tvState1.setVisibility(View.GONE);
                        translateModelFetch.languageBeanListByName.clear();
                        selectLanguageSearchAdapter.notifyDataSetChanged();
                        clearButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text fires onTextChanged, and its empty branch does the
                    // clearing.
                    etSearch.setText("");
                }
            });

            popupWindow1.setAnimationStyle(R.style.mypopwindow_anim_style);
            // Focusable so the EditText can take typing. Touches outside dismiss the popup, and
            // the empty BitmapDrawable gives it the background PopupWindow needs for that on older
            // platforms.
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());

            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewZz.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Returns a search hit with the same extras and result code as setResultFinish, then finishes.
     */
    private void setBack(LanguageBean languageBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name", languageBean.name);
        bundle.putString("shortName", languageBean.short_name);
        intent.putExtras(bundle);
        setResult(1001, intent);
        finish();
    }

    private void initSearchListView() {
        selectLanguageSearchAdapter.notifyDataSetChanged();
        // After the adapter refreshes, tvState1 appears only when the search returned no
        // languages.
        if (translateModelFetch.languageBeanListByName.size() > 0) {
            tvState1.setVisibility(View.GONE);
        } else {
            tvState1.setVisibility(View.VISIBLE);
        }
    }

}
