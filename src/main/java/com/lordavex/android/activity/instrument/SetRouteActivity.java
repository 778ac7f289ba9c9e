/*
 * Lets the user build a trip route: a fixed start row (place and date) followed by up to eight
 * spot rows, each with a place, a start date and an end date. setRouteBeanList holds one bean per
 * row, with index 0 for the start row, while holderList and the children of lyContext hold only
 * the spot rows, so spot row n pairs with bean n+1 and every add and delete must keep the three
 * aligned. Places and dates are picked in LocationActivity and CalendarActivity, and
 * onActivityResult writes each result to the row recorded in clickIndex and timeIndex. Opened with
 * a tripId, the screen loads rows through SetRouteModelFetch and saving updates that trip;
 * otherwise saving creates a new one. On success a dialog closes the screen.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.CalendarActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.SetRouteBean;
import com.lordavex.android.modelfetch.instrument.SetRouteModelFetch;
import com.lordavex.android.tool.instrument.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SetRouteActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.tvQsDestName)
    TextView tvQsDestName;
    @Bind(R.id.tvQsTime)
    TextView tvQsTime;
    @Bind(R.id.lyContext)
    LinearLayout lyContext;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.lySave)
    LinearLayout lySave;
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tvComplete)
    TextView tvComplete;

    /**
     * Position of the spot row that opened the last picker, or -1 when the start row did;
     * onActivityResult uses it to choose bean clickIndex+1 and holder clickIndex, or else bean 0.
     */
    private int clickIndex = -1;
    /**
     * Which date of a spot row the calendar is picking: 0 for the start date, 1 for the end date;
     * it is consulted only when clickIndex is not -1.
     */
    private int timeIndex = -1;
    /**
     * One holder per spot row, in the same order as the views in lyContext; the start row has no
     * holder.
     */
    private List<ViewHolder> holderList = new ArrayList<>();
    /**
     * Bean 0 describes the start row and bean i, for i of 1 or more, describes spot row i-1; this
     * list is what save and update send.
     */
    private List<SetRouteBean> setRouteBeanList = new ArrayList<>();
    private SetRouteModelFetch setRouteModelFetch;

    /**
     * Non-null only in edit mode; it selects loading in initModelFetch, the update branch on save
     * and a skipped check in isCheckSave.
     */
    private String tripId;

    /**
     * Opens the screen in edit mode for the given trip; the caller gets the result under reqCode.
     */
    public static void startActivityForResult(Activity activity, String tripId, int reqCode) {
        Intent intent = new Intent(activity, SetRouteActivity.class);
        intent.putExtra("tripId", tripId);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Opens the screen for a new trip, with no tripId extra.
     */
    public static void startActivityForResult(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, SetRouteActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_route);
        // Binding must come first because initData and addYWDD write to the bound views.
        ButterKnife.bind(this);
        // Must precede the next two calls, since both branch on tripId.
        initIntent();
        initModelFetch();
        initData();
        // A new trip starts with one blank spot row; this must follow initData, because
        // addTripItem derives the row's start date from the start bean that initData adds. In edit
        // mode rows appear later, when the server response reaches initEditTrips.
        if (tripId == null) {
            addYWDD();
        }
    }

    private void initModelFetch() {
        setRouteModelFetch = new SetRouteModelFetch(this);
        setRouteModelFetch.addResponseListener(this);
        if (tripId != null) {
            // The request completes asynchronously; its result reaches OnMessageResponse, which
            // builds the rows from the fetched trips.
            setRouteModelFetch.getTempTrips(tripId, SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    private void initData() {
        // In edit mode the list stays empty here and initEditTrips adds the start bean instead.
        if (tripId == null) {
            SetRouteBean bean = new SetRouteBean();
            // 起始地点
            String destName = PreferencesUtils.getString("CurrentLocalDestName");
            if (!TextUtil.isEmpty(destName)) {
                tvQsDestName.setText(destName);
                bean.dest_name = destName;
            }
            // 日期
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new Date());
            tvQsTime.setText(date);
            // Today fills both dates of the start bean, so the first blank spot row also starts
            // today and isCheckSave compares the first spot's start against today.
            bean.start_date = date;
            bean.end_date = date;
            setRouteBeanList.add(bean);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        tripId = intent.getStringExtra("tripId");
    }

    @OnClick({R.id.ivAdd, R.id.ivDelete, R.id.logoLayout, R.id.tvSave, R.id.tvQsDestName, R.id.tvQsTime, R.id.tvComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                if (isCheckAdd()) {
                    // Caps the spot rows at eight, matching the toast shown otherwise.
                    if (holderList.size() < 8) {
                        addYWDD();
                    } else {
                        ToastUtils.show("最多只能添加8个游玩地点!");
                    }
                }

                break;
            case R.id.ivDelete:
                ivDelete.setVisibility(View.GONE);
                tvComplete.setVisibility(View.VISIBLE);
                // Starting at 1 means this loop never shows the first spot row's delete icon.
                for (int i = 1; i < holderList.size(); i++) {
                    holderList.get(i).ivDel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvQsDestName: // 起始地点
                // Resetting clickIndex to -1 makes onActivityResult write the chosen place into
                // bean 0 and the start row.
                clickIndex = -1;
                LocationActivity.startActivityForResult(this, 1000);
                break;
            case R.id.tvQsTime: // 起始日期
                clickIndex = -1;
                // timeIndex is left as it was; with clickIndex at -1 onActivityResult ignores it
                // and sets both dates of bean 0.
                CalendarActivity.startActivityForResult(this, 1001, true);
                break;
            case R.id.tvSave:
                if (isCheckSave()) {
                    // Validation must pass first; edit mode updates the trip identified by tripId,
                    // otherwise a new trip is saved, and success arrives through
                    // OnMessageResponse.
                    if (tripId != null) {
                        requestUpdateTrip(SweetAlertDialog.getSweetAlertDialog(this));
                    } else {
                        requestSaveTrip(SweetAlertDialog.getSweetAlertDialog(this));
                    }
                }
                break;
            case R.id.tvComplete:
                tvComplete.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                for (int i = 1; i < holderList.size(); i++) {
                    holderList.get(i).ivDel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Adding is refused while the list is empty (edit mode before the response arrives) and, once
     * spot rows exist, while the last spot has no end date, because the new row takes its start
     * date from that end date; with only the start bean present, adding is allowed.
     */
    private boolean isCheckAdd() {
        boolean isAdd = !setRouteBeanList.isEmpty();
        if (setRouteBeanList.size() > 1) {

            SetRouteBean bean = setRouteBeanList.get(setRouteBeanList.size() - 1);
            if (TextUtil.isEmpty(bean.end_date)) {
                ToastUtils.show("请选择，游玩地点结束时间。");
                isAdd = false;
            }
        }
        return isAdd;
    }

    // 添加游玩地点
    public void addYWDD() {
        // Passing three nulls selects the blank-row branch of addTripItem.
        View contentView = addTripItem(null, null, null);

        lyContext.addView(contentView);

        // The scroll is posted to the main thread's queue so it runs after the current pass, once
        // the new row is part of the layout and the scroll view can reach its bottom.
        new Handler().post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    // 处理选择的地点和日期
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers answer with result code 1001; the request code tells the place picker
        // (1000) from the calendar (1001), and any other combination is ignored.
        if (requestCode == 1000 && resultCode == 1001) {
            Bundle extras = data.getExtras();
            String destName = extras.getString("destName");
            extras.getString("destId");

            // A spot row is addressed by its holder position, so its bean sits one further along
            // at clickIndex+1.
            if (clickIndex != -1) {
                SetRouteBean bean = setRouteBeanList.get(clickIndex + 1);
                bean.dest_name = destName;

                ViewHolder holder = holderList.get(clickIndex);
                holder.tvYwDestName.setText(destName);
            } else if (!setRouteBeanList.isEmpty()) {
                SetRouteBean bean = setRouteBeanList.get(0);
                bean.dest_name = destName;
                tvQsDestName.setText(destName);
            }

        } else if (requestCode == 1001 && resultCode == 1001) {
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            int day = data.getIntExtra("day", 0);

            // Month and day are zero-padded to fit the yyyy-MM-dd pattern parsed by isCheckSave:
            // month 3 and day 15 give the suffix -03-15. Missing extras default to 0 and yield
            // 0-00-00.
            String svrData = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);

            if (clickIndex != -1) {
                SetRouteBean bean = setRouteBeanList.get(clickIndex + 1);
                ViewHolder holder = holderList.get(clickIndex);
                if (timeIndex == 0) {
                    bean.start_date = svrData;
                    holder.tvStartTime.setText(svrData);
                } else if (timeIndex == 1) {
                    bean.end_date = svrData;
                    holder.tvEndTIme.setText(svrData);
                }
            } else if (!setRouteBeanList.isEmpty()) {
                // Picking the start date also sets its end date, so the start row always covers
                // one day.
                SetRouteBean bean = setRouteBeanList.get(0);
                bean.start_date = svrData;
                bean.end_date = svrData;
                tvQsTime.setText(svrData);
            }

        }
    }

    // 删除游玩地点
    private void delView(int index) {
        // index is the holder position, so bean index+1 and child view index belong to the same
        // row.
        setRouteBeanList.remove(index + 1);
        lyContext.removeViewAt(index);

        // 后面的条目序号前移并重新编号
        for (int i = index; i < holderList.size(); i++) {
            // The loop also touches the deleted holder, which is removed just after. Example: with
            // four rows, deleting index 1 moves old rows 2 and 3 to positions 1 and 2; their index
            // fields drop to 1 and 2 and their labels become 2 and 3, their new one-based numbers.
            holderList.get(i).index = holderList.get(i).index - 1;
            holderList.get(i).tvYWDD.setText("游玩地点" + i);
        }

        holderList.remove(index);

        // A lone remaining row goes back to the unnumbered label used when only one row exists.
        if (holderList.size() == 1) {
            holderList.get(0).tvYWDD.setText("游玩地点");
        }
    }

    /**
     * Stops at the first problem with a toast and returns false; with only the start bean there is
     * nothing to check.
     */
    private boolean isCheckSave() {
        boolean isSave = true;
        if (setRouteBeanList.size() > 1) {

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            for (int i = 1; i < setRouteBeanList.size(); i++) {
                // In edit mode the first spot is skipped, so it is never compared against the
                // start bean, whose end_date initEditTrips sets to null.
                if (tripId != null && i == 1) {
                    continue;
                }
                SetRouteBean bean = setRouteBeanList.get(i);
                if (TextUtil.isEmpty(bean.dest_name)) {
                    ToastUtils.show("请选择，游玩地点。");
                    isSave = false;
                    return isSave;
                }
                if (TextUtil.isEmpty(bean.start_date)) {
                    isSave = false;
                    ToastUtils.show("请选择，游玩地点起始时间。");
                    return isSave;
                }

                if (TextUtil.isEmpty(bean.end_date)) {
                    ToastUtils.show("请选择，游玩地点结束时间。");
                    isSave = false;
                    return isSave;
                }

                try {
                    SetRouteBean bean2 = setRouteBeanList.get(i - 1);

                    // Dates are compared as millisecond values parsed with the same pattern, and
                    // equal values pass: a previous spot ending on day 5 rejects a start on day 4
                    // but accepts a start on day 5.
                    Date dateStart = sDateFormat.parse(bean.start_date);
                    Date dateEnd = sDateFormat.parse(bean.end_date);

                    long startTime = dateStart.getTime();
                    long endTime = dateEnd.getTime();

                    Date date_last_end = sDateFormat.parse(bean2.end_date);
                    long last_end = date_last_end.getTime();

                    if (startTime > endTime) {
                        ToastUtils.show("请填写正确的时间。");
                        isSave = false;
                        return isSave;
                    } else if (last_end > startTime) {
                        ToastUtils.show("请填写正确的时间。");
                        isSave = false;
                        return isSave;
                    }

                } catch (ParseException e) {
                    // A date that does not fit the pattern only logs the stack trace, so that
                    // spot's ordering checks are skipped and validation continues with the next
                    // spot.
                    e.printStackTrace();
                }

            }

        }
        return isSave;
    }

    // 保存定制
    private void requestSaveTrip(final SweetAlertDialog alertDialog) {
        setRouteModelFetch.saveTrip(setRouteBeanList, alertDialog);
    }

    // 更新定制
    private void requestUpdateTrip(final SweetAlertDialog dialog) {
        setRouteModelFetch.updateTrip(setRouteBeanList, tripId, dialog, null);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Save and update lead to the same success dialog; the fetched-trips response builds the
        // rows for editing, and any other url is ignored.
        if (url.equals(UrlConst.TOOLS_TRIP_SAVE_TRIP) || url.equals(UrlConst.TOOLS_UPDATE_TRIP)) {
            putCustomSucceed();
        } else if (url.equals(UrlConst.TOOLS_GET_TEMP_TRIPS)) {
            initEditTrips();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable arg2, JSONObject jo) throws JSONException {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initModelFetch added.
        setRouteModelFetch.removeResponseListener(this);
    }

    private void putCustomSucceed() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("设置行程成功!");
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("知道了");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }
        }).show();
        // The dismiss listener is attached right after show, before the user can act, so whatever
        // dismisses the dialog, including the confirm button's dismissWithAnimation, finishes the
        // activity.
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Holds one spot row's widgets plus its current position, which the row's listeners read at
     * click time, so positions stay correct after delView shifts them.
     */
    static class ViewHolder {

        @Bind(R.id.tvYWDD)
        TextView tvYWDD;
        @Bind(R.id.tvYwDestName)
        TextView tvYwDestName;
        @Bind(R.id.ly1)
        LinearLayout ly1;
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTIme)
        TextView tvEndTIme;
        @Bind(R.id.ivDel)
        ImageView ivDel;

        /**
         * Equals this row's child index in lyContext and its position in holderList; delView
         * decrements it for rows after a deleted one.
         */
        int index;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private void initEditTrips() {
        // Reads the list that the model fetch kept from the temp-trips response; a null or empty
        // list leaves the screen with no rows.
        List<SetRouteBean> tempTrips = SetRouteModelFetch.getTempTrips();
        if (tempTrips != null && tempTrips.size() > 0) {
            for (int i = 0; i < tempTrips.size(); i++) {
                SetRouteBean setRouteBean = tempTrips.get(i);
                // The first fetched trip becomes the start row with its end_date cleared; each
                // later trip becomes a spot row carrying its stored dates.
                if (i == 0) {
                    tvQsDestName.setText(setRouteBean.dest_name);
                    tvQsTime.setText(setRouteBean.start_date);
                    setRouteBean.end_date = null;
                    setRouteBeanList.add(setRouteBean);
                } else {
                    // 游玩地点
                    View contentView = addTripItem(setRouteBean.dest_name, setRouteBean.start_date, setRouteBean.end_date);
                    lyContext.addView(contentView);

                    // One scroll is posted per loaded row, each running after the rows added so
                    // far are laid out.
                    new Handler().post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                }
            }
        }

    }

    /**
     * Creates the bean and row for one spot and returns the row's view, which the caller must add
     * to lyContext at once, because holder.index is taken from the child count before that add.
     * Three null arguments mean a blank row; otherwise the given values are stored as they are.
     */
    private View addTripItem(String dest_name, String start_date, String end_date) {
        SetRouteBean bean = null;
        if (dest_name == null && start_date == null && end_date == null) {
            // 新条目的起始日期取上一条目的日期
            if (setRouteBeanList.size() > 0) {
                bean = setRouteBeanList.get(setRouteBeanList.size() - 1);
            }
            SetRouteBean newBean = new SetRouteBean();
            // With only the start bean present, the new spot starts on the start date; otherwise
            // it starts on the previous spot's end date, which isCheckAdd has required to be set.
            if (setRouteBeanList.size() == 1) {
                newBean.start_date = bean.start_date;
            } else {
                newBean.start_date = bean.end_date;
            }
            setRouteBeanList.add(newBean);

            start_date = newBean.start_date;
        } else {
            bean = new SetRouteBean();
            bean.dest_name = dest_name;
            bean.start_date = start_date;
            bean.end_date = end_date;
            setRouteBeanList.add(bean);
        }

        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.item_set_route_ly_context, null);
        final ViewHolder holder = new ViewHolder(contentView);

        holder.tvStartTime.setText(start_date);
        holderList.add(holder);
        // Labels use one-based numbers once a second row exists: a lone row shows the plain label,
        // adding the second renames the first to 1 and names itself 2, and a third gets 3.
        if (holderList.size() > 1) {
            if (holderList.size() == 2) {
                ViewHolder holder1 = holderList.get(0);
                holder1.tvYWDD.setText("游玩地点1");
            }
            holder.tvYWDD.setText("游玩地点" + holderList.size());
        } else {
            holder.tvYWDD.setText("游玩地点");
        }

        holder.index = lyContext.getChildCount();
        holder.tvYwDestName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击事件
                // clickIndex is read from holder.index at click time, so it reflects any
                // renumbering by delView.
                clickIndex = holder.index;
                LocationActivity.startActivityForResult(SetRouteActivity.this, 1000);
            }
        });
        // For a blank spot and a loaded spot alike this is the previous bean.
        // The start-time picker receives its end_date as the first date argument.
        final SetRouteBean finalBean = setRouteBeanList.get(setRouteBeanList.size() - 2);
        holder.tvStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickIndex = holder.index;
                timeIndex = 0;
                // The row's current end-date text goes in as the second date argument.
                CalendarActivity.startActivityForResult(SetRouteActivity.this, 1001, finalBean.end_date, holder.tvEndTIme.getText().toString().trim(), true);

            }
        });

        holder.tvEndTIme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickIndex = holder.index;
                timeIndex = 1;
                // The end-date picker receives this row's displayed start date as its first date
                // argument and no second date.
                CalendarActivity.startActivityForResult(SetRouteActivity.this, 1001, holder.tvStartTime.getText().toString().trim(), null, true);

            }
        });

        holder.ivDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the current index rather than the one at creation, so a deletion after
                // earlier deletions removes the right bean and view.
                delView(holder.index);
            }
        });

        // Null or blank values keep the text already shown, so in the blank branch the start date
        // set above stays and the place and end date keep the layout's text.
        holder.tvYwDestName.setText(dest_name == null || "".equals(dest_name.trim()) ? holder.tvYwDestName.getText() : dest_name);
        holder.tvStartTime.setText(start_date == null || "".equals(start_date.trim()) ? holder.tvStartTime.getText() : start_date);
        holder.tvEndTIme.setText(end_date == null || "".equals(end_date.trim()) ? holder.tvEndTIme.getText() : end_date);
        return contentView;
    }

}
