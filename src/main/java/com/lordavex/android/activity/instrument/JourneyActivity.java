/*
 * Shows the user's trips, loaded page by page through a JourneyModelFetch whose tripListBeanList
 * backs the adapter and is read by index throughout. Lifecycle, pull and load-more events call the
 * request helpers. Every reply returns through OnMessageResponse or OnNetWorkError, which redraw
 * the list, drop a deleted row or re-request the list after an edit. A row menu opens via
 * myHandler, which stores the row in the shared position field; the three lazily built popups and
 * the album and camera results all act on that trip.
 */
package com.lordavex.android.activity.instrument;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.PhotoAlbumPickActivity;
import com.lordavex.android.adapter.instrument.JourneyAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.TripListBean;
import com.lordavex.android.modelfetch.instrument.JourneyModelFetch;
import com.lordavex.android.tool.DeviceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的游记
 */
public class JourneyActivity extends BaseActivity implements BusinessResponse {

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
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Created on the first list reply and reused after that; it holds the model's own list, so
     * later changes need only notifyDataSetChanged.
     */
    private JourneyAdapter adapter;

    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Owns the trip list, the paging state and all network calls. The activity registers as its
     * listener in initModelFetch and removes itself in onDestroy.
     */
    private JourneyModelFetch journeyModelFetch;


    /**
     * 开始当前页面
     *
     * @param activity
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        // The caller gets its requestCode back in its own onActivityResult when this screen
        // closes.
        Intent intent = new Intent(activity, JourneyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // timeStamp names the photo file the camera was told to write. Restoring it lets
        // onActivityResult rebuild that path if the activity was recreated while the camera was
        // open.
        if (savedInstanceState != null) {
            timeStamp = savedInstanceState.getString("timeStamp", "");
        }
        setContentView(R.layout.activity_journey);
        ButterKnife.bind(this);
        // position and savedTripId come back, but the list is fetched again instead, so
        // tripListBeanList may not reach position yet. That is why onSaveInstanceState, the delete
        // reply and the camera result check its size.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", 0);
            savedTripId = savedInstanceState.getString("tripId");
        }
        // The model fetch must exist before the listeners that call into it are installed and
        // before onResume sends the first request.
        initModelFetch();
        initView();
        initLinstener();
    }

    /**
     * True only until the first onResume, so the loading dialog shows on the first load. Later
     * resumes, such as returning from JourneyDataActivity or SetRouteActivity, reload without it.
     */
    private boolean stateDialog = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (stateDialog) {
            // Results of the 1000 and 1002 launches are not handled in onActivityResult; this
            // reload of 10 trips on every resume is what brings changes made there onto the
            // screen.
            requestGetTripList(SweetAlertDialog.getSweetAlertDialog(this), 10);
            stateDialog = false;
        } else {
            requestGetTripList(null, 10);
        }
    }

    private void initModelFetch() {
        journeyModelFetch = new JourneyModelFetch(this);
        journeyModelFetch.addResponseListener(this);
    }

    private void initLinstener() {
        //行程列表点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into the model list that backs
                // the adapter.
                TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
                JourneyDataActivity.startActivityForResult(JourneyActivity.this, bean.trip_id, 1000);
            }
        });

        MaterialHeader header = new MaterialHeader(this);
        // The Material pull header takes its colours from google_colors and gets 15dp top and 10dp
        // bottom padding converted to pixels. It is registered both as the header view and as a UI
        // handler so it animates with the pull.
        int[] colors = JourneyActivity.this.getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(JourneyActivity.this, 15), 0, DensityUtils.dp2px(JourneyActivity.this, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(JourneyActivity.this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh indicator stays at least 1000 ms even when the reply is faster. Pinned
        // content keeps the list in place while the header shows.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses listView rather than the passed content, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh shows no dialog; initListView or OnNetWorkError ends the refresh
                // with refreshComplete.
                requestGetTripList(null, 10);
            }
        });
        loadMore.useDefaultFooter();
        //加载更多
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The footer is reset from TRIP_LIST_PAGINATED.more only when initListView runs
                // for a list reply.
                requestGetTripListMore();
            }
        });
    }

    private void initView() {
        // The footer starts as not empty with more to load. The progress view stays up until the
        // first reply shows content or a network error.
        loadMore.loadMoreFinish(false, true);
        progressLayout.showProgress();
        //重新加载
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-runs the first request with a loading dialog, so the user can retry after a
                // failed load.
                requestGetTripList(SweetAlertDialog.getSweetAlertDialog(JourneyActivity.this), 10);
            }
        });
    }


    @OnClick({R.id.logoLayout, R.id.ivAdd})
    public void onClick(View view) {
        // logoLayout closes the screen. ivAdd opens SetRouteActivity through the overload without
        // a trip id, under request code 1000.
        switch (view.getId()) {
            case R.id.logoLayout:
                this.finish();
                break;
            case R.id.ivAdd:
                SetRouteActivity.startActivityForResult(this, 1000);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private PopupWindow popupWindow;
    /**
     * Index of the trip whose menu was opened. myHandler sets it, and every popup action, the
     * delete reply and both cover results read it.
     */
    private int position;

    public void showWindow() {
        // The window and its listeners are built once. The listeners read position at click time,
        // so the reused popup always acts on the most recently selected trip.
        if (popupWindow == null) {
            LinearLayout popupWindowNoteDetail = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_window_journey, null);
            holder1 = new ViewHolder1(popupWindowNoteDetail);

            holder1.tvSZXC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each action dismisses the menu first, and the dismiss listener restores the
                    // window alpha.
                    popupWindow.dismiss();
                    TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
                    // Opens SetRouteActivity for the existing trip under request code 1002.
                    SetRouteActivity.startActivityForResult(JourneyActivity.this, bean.trip_id, 1002);
                }
            });
            holder1.tvBJBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    showWindow1();
                }
            });
            holder1.tvBJFM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    showWindow2();
                }
            });
            holder1.tvBJNR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
                    JourneyDataActivity.startActivityForResult(JourneyActivity.this, bean.trip_id, 1000);
                }
            });
            holder1.tvSCYJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting needs confirmation. The trip is looked up again when the user
                    // confirms, and the row leaves the list only when the delete reply arrives.
                    new SweetAlertDialog(JourneyActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("确定要删除该游记？")
                            .showCancelButton(true)
                            .setCancelText("取消")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmText("确定")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    popupWindow.dismiss();
                                    TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
                                    requestDelTrip(bean.trip_id);
                                }
                            })
                            .show();
                }
            });

            //设为/取消私密游记
            holder1.tvSWSMYJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
                    // Flips the flag: is_private "1" is sent as "0", and any other value is sent
                    // as "1".
                    if (bean.is_private.equals("1")) {
                        requestSetPrivate(bean.trip_id, "0");
                    } else {
                        requestSetPrivate(bean.trip_id, "1");
                    }
                }
            });
            //取消按钮
            holder1.tvQX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // The width of 600 is in pixels, so the menu does not scale with screen density; the
            // height wraps its content.
            popupWindow = new PopupWindow(popupWindowNoteDetail, 600, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that outside touches and the back key can dismiss
            // the popup on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The privacy label is refreshed on every show, because is_private may have changed after
        // a reload while the window was reused.
        TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
        if (bean.is_private.equals("1")) {
            holder1.tvSWSMYJ.setText("取消私密游记");
        } else {
            holder1.tvSWSMYJ.setText("设为私密游记");
        }
        // Shown centred, with the activity window at 0.4 alpha until a dismiss sets it back to 1.
        popupWindow.showAtLocation(actionBar, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    private ViewHolder1 holder1;

    /**
     * Holds the menu popup's seven TextViews, bound from the inflated popup view in the
     * constructor.
     */
    static class ViewHolder1 {
        @Bind(R.id.tvSZXC)
        TextView tvSZXC;
        @Bind(R.id.tvBJBT)
        TextView tvBJBT;
        @Bind(R.id.tvBJFM)
        TextView tvBJFM;
        @Bind(R.id.tvBJNR)
        TextView tvBJNR;
        @Bind(R.id.tvSWSMYJ)
        TextView tvSWSMYJ;
        @Bind(R.id.tvSCYJ)
        TextView tvSCYJ;
        @Bind(R.id.tvQX)
        TextView tvQX;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the title editor's three views, bound from the inflated popup view in the constructor.
     */
    static class ViewHolder2 {
        @Bind(R.id.etTitle)
        EditText etTitle;
        @Bind(R.id.tvCancel)
        TextView tvCancel;
        @Bind(R.id.tvConfirm)
        TextView tvConfirm;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private PopupWindow popupWindow1;
    private ViewHolder2 holder2;

    public void showWindow1() {
        if (popupWindow1 == null) {
            LinearLayout popWindowView = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_window_journey_1, null);
            holder2 = new ViewHolder2(popWindowView);
            holder2.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    // The typed text is sent as it is, even when empty. The reused EditText keeps
                    // it for the next time the window opens.
                    String title = holder2.etTitle.getText().toString();
                    TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
                    requestUpdateTripTitle(bean.trip_id, title);
                }
            });

            holder2.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                }
            });

            // Full width with wrapped height, shown centred with the same 0.4 dimming as the menu.
            popupWindow1 = new PopupWindow(popWindowView, ActionBar.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        popupWindow1.showAtLocation(actionBar, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);

    }

    private PopupWindow popupWindow2;
    /**
     * Request code for the camera launch, kept apart from 2, which the album picker uses.
     */
    private final int PHOTO_GRAPH = 10;
    private String timeStamp = "";
    /**
     * Trip id of the selected trip, restored after the activity is recreated.
     */
    private String savedTripId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("timeStamp", timeStamp);
        outState.putInt("position", position);
        // The trip id is stored only when the list reaches position. For example, position 3 with
        // two loaded trips saves just timeStamp and position.
        if (journeyModelFetch.tripListBeanList.size() > position) {
            outState.putString("tripId", journeyModelFetch.tripListBeanList.get(position).trip_id);
        }
    }

    public void showWindow2() {
        if (popupWindow2 == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout popupWindowNoteDetail = (LinearLayout) mLayoutInflater.inflate(R.layout.publish_window, null);
            TextView tvLetter = (TextView) popupWindowNoteDetail.findViewById(R.id.tvLetter);
            TextView tvReport = (TextView) popupWindowNoteDetail.findViewById(R.id.tvReport);
            TextView tvCancel = (TextView) popupWindowNoteDetail.findViewById(R.id.tvCancel);

            tvLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On API 23 and later, storage permission is requested first. The picker then
                    // starts in the same click under request code 2, and the chosen image arrives
                    // in onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                    }
                    PhotoAlbumPickActivity.startActivityForResult(JourneyActivity.this, 2, false,1);
                    popupWindow2.dismiss();
                }
            });

            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // timeStamp is set from the current time in the yyyyMMdd_HHmmss pattern
                        // and kept in a field. onActivityResult rebuilds the same paizhao_img plus
                        // timeStamp plus .jpg path under getCameraDir2 to find the photo.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        Date date = new Date();
                        timeStamp = dateFormat.format(date);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(DeviceUtils.getCameraDir2(), "/paizhao_img" + timeStamp + ".jpg")));
                        startActivityForResult(intent, PHOTO_GRAPH);
                        popupWindow2.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                        }
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                }
            });

            popupWindow2 = new PopupWindow(popupWindowNoteDetail, ActionBar.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setAnimationStyle(R.style.PopupAnimation);
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Anchored at the bottom right with 0.6 alpha. Any open soft keyboard is hidden so that it
        // does not cover the sheet.
        popupWindow2.showAtLocation(actionBar, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.6f);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Sets the activity window's alpha. A value of exactly 1 clears FLAG_DIM_BEHIND and any other
     * value sets it, for example 0.4 while the menu shows, then 1 again from each popup's dismiss
     * listener.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * countNumber is 10 for a fresh load and the current list size when the list is fetched again
     * after an edit.
     */
    private void requestGetTripList(SweetAlertDialog dialog, int countNumber) {
        journeyModelFetch.getTripList(dialog, countNumber);
    }

    private void requestGetTripListMore() {
        journeyModelFetch.getTripListMore();
    }

    private void requestUpdateTripTitle(String trip_id, String title) {
        journeyModelFetch.updateTripTitle(trip_id, title);
    }

    private void requestUpdateTripCover(String trip_id, String imgPath) {
        journeyModelFetch.updateTripCover(trip_id, imgPath);
    }

    private void requestDelTrip(String trip_id) {
        journeyModelFetch.delTrip(trip_id);
    }

    private void requestSetPrivate(String trip_id, String is_private) {
        journeyModelFetch.setPrivate(trip_id, is_private);
    }


    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // Dispatches on the request URL. A list reply redraws the list, and a delete removes the
        // row locally. Title, cover and privacy changes re-request the list, passing the number of
        // trips loaded instead of 10: 23 loaded trips give 23.
        if (requestUrl.equals(UrlConst.TOOLS_TRIP_GET_TRIP_LIST)) {
            initListView();
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_UPDATE_TRIP_TITLE)) {
            requestGetTripList(null, journeyModelFetch.tripListBeanList.size());
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_UPDATE_TRIP_COVER)) {
            requestGetTripList(null, journeyModelFetch.tripListBeanList.size());
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_DEL_TRIP)) {
            // The size check skips the removal when the list has become shorter than position
            // before the reply arrives.
            if (journeyModelFetch.tripListBeanList.size() > position) {
                journeyModelFetch.tripListBeanList.remove(position);
                adapter.notifyDataSetChanged();
            }
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_SET_PRIVATE)) {
            requestGetTripList(null, journeyModelFetch.tripListBeanList.size());
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        ptrFrame.refreshComplete();
        // A failed refresh keeps a list that is already shown. The error view appears only when no
        // content has been shown yet.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }


    private void initListView() {
        ptrFrame.refreshComplete();
        // more equal to 1 leaves load-more enabled, and any other value marks the end. With no
        // paging data, the footer keeps its last state.
        if (journeyModelFetch.TRIP_LIST_PAGINATED != null) {
            if (journeyModelFetch.TRIP_LIST_PAGINATED.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
        }
        // Created on first use with the model's own list, so later replies need only
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new JourneyAdapter(this, myHandler, journeyModelFetch.tripListBeanList);
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        progressLayout.showContent();
    }


    /**
     * Passed to the adapter. A message with what 1 carries the row index in its bundle under
     * "position", which becomes the selected trip before the menu opens. Other what values are
     * ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                position = bundle.getInt("position", 0);
                showWindow();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册选择回调
        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            // In the album branch, the first path in the "images" extra becomes the cover of the
            // trip at position. An empty list sends nothing.
            if (null != data) {
                ArrayList<String> mDataLis = data.getStringArrayListExtra("images");
                if (mDataLis.size() > 0) {
                    TripListBean bean = journeyModelFetch.tripListBeanList.get(position);
                    requestUpdateTripCover(bean.trip_id, mDataLis.get(0));
                }
            }
        } else if (requestCode == PHOTO_GRAPH && resultCode == Activity.RESULT_OK) {
            // In the camera branch, the photo path is rebuilt from timeStamp. The trip id comes
            // from the list when it reaches position, and from savedTripId otherwise; with
            // neither, no update is sent.
            String path = DeviceUtils.getCameraDir2() + "/paizhao_img" + timeStamp + ".jpg";
            String tripId = savedTripId;
            if (journeyModelFetch.tripListBeanList.size() > position) {
                tripId = journeyModelFetch.tripListBeanList.get(position).trip_id;
            }
            if (tripId != null) {
                requestUpdateTripCover(tripId, path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The whole camera directory is deleted recursively, so photos taken here last only as
        // long as this activity. Removing the listener stops replies from reaching the destroyed
        // screen.
        DeviceUtils.RecursionDeleteFile(DeviceUtils.getCameraDir2());
        journeyModelFetch.removeResponseListener(this);
    }
}
