/*
 * Builds a travel proof image away from the calling thread. run inflates a detached layout, fills
 * it from the TravelProve given to the constructor and downloads the voucher picture. It then
 * appends one row for each order item, passport, hotel and flight entry, renders the content
 * container to a bitmap and writes it as a PNG in the proof directory. The result reaches the
 * caller only through a Message to the supplied Handler. holder is the state shared by init and
 * SaveView, so SaveView depends on init having filled it first.
 */
package com.lordavex.android.tool.shequ;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.FolderUtils;
import com.framework.android.tool.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.model.shqu.TravelProve;
import com.lordavex.android.model.shqu.TravelProve.BookingInfoBean;
import com.lordavex.android.model.shqu.TravelProve.BookingInfoBean.FlightInfoBean;
import com.lordavex.android.model.shqu.TravelProve.BookingInfoBean.HotelInfoBean;
import com.lordavex.android.model.shqu.TravelProve.BookingInfoBean.PassportInfoBean;
import com.lordavex.android.model.shqu.TravelProve.OrderGoodsBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelProveSaveTool extends Thread {

    /**
     * Set in init and read by SaveView.
     */
    private ViewHolder holder;
    /**
     * Receives SaveView's result message. It is called from this worker thread and delivers on the
     * Looper the Handler was created with.
     */
    private Handler myHandler;
    private String savePath = ConfigConst.PROOF_DIR_PATH;
    private ImageLoader imageLoader;
    private BitmapFactory.Options opts;
    private Context context;
    private LayoutInflater inflater;
    private TravelProve travelProve;



    public TravelProveSaveTool(Handler myHandler, Context context, TravelProve travelProve) {
        super();
        this.myHandler = myHandler;
        this.travelProve = travelProve;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        opts = new BitmapFactory.Options();
        opts.inTempStorage = new byte[100 * 1024];
        opts.inPreferredConfig = Bitmap.Config.RGB_565; // 设置为16位
        opts.inPurgeable = true;
        // A sample size of 4 keeps one pixel in four along each axis. A 2000 x 1600 voucher
        // decodes to 500 x 400, and at 2 bytes per pixel from RGB_565 it takes 400,000 bytes
        // instead of 12,800,000 at full size in ARGB_8888.
        opts.inSampleSize = 4;
        opts.inInputShareable = true;
    }

    @Override
    public void run() {
        // Attaches a Looper to this new thread so that objects created during inflation that look
        // up the current thread's Looper can find one. A thread can prepare only once, so calling
        // run() directly on a thread that already has a Looper, such as the main thread, throws
        // here.
        Looper.prepare();
        // init() runs to completion, including the save; no loop follows, so the thread ends.
        init();
    }

    /**
     * Fetches the URL synchronously and decodes the body with the shared opts, blocking the
     * calling thread for the whole download, so it must not run on the main thread. It returns
     * null when the URL is malformed, when connecting or reading fails, or when the body does not
     * decode as an image. The connection is disconnected in the finally block.
     */
    public Bitmap down(String StringUrl) {
        URL url;
        Bitmap downBitmap = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(StringUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            downBitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();
        } catch (MalformedURLException e1) {
            Log.e("downBitmap", "图片下载错误:" + StringUrl);
            e1.printStackTrace();
        } catch (IOException e) {
            Log.e("downBitmap", "图片下载错误:" + StringUrl);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        Log.e("downBitmap", "图片下载成功");
        return downBitmap;

    }

    /**
     * Fills the layout in a fixed order: voucher and confirmation sections, traveler header, item
     * rows, then passport, hotel and flight rows, then the HTML and contact texts, and last calls
     * SaveView so the bitmap includes every row.
     */
    private void init() {
        // The boolean result is dropped here; a directory that cannot be created shows up only
        // later, when SaveView fails to open the file and reports arg1 0.
        isFolderExists(savePath);
        View view = inflater.inflate(R.layout.view_travel_prove, null);
        holder = new ViewHolder(view);
        // The voucher section is shown only for a non-null URL that is not blank after trimming,
        // so a URL made only of spaces hides it. If the download returns null, the section stays
        // visible without the downloaded image.
        if (null != travelProve.getTravel_voucher() && !"".equals(travelProve.getTravel_voucher().trim())) {
            holder.rlExchange.setVisibility(View.VISIBLE);
            Bitmap downBitmap = down(travelProve.getTravel_voucher());
            if (downBitmap != null) {
                holder.ivTravelVoucher.setImageBitmap(downBitmap);
            }
        } else {
            holder.rlExchange.setVisibility(View.GONE);
        }
        // The confirmation code follows the same trimmed non-empty rule: the text is set and
        // rlImport is shown only when a code is present.
        if (null != travelProve.getConfirmation_code() && !"".equals(travelProve.getConfirmation_code().trim())) {
            holder.tvConfirmationCode.setText(travelProve.getConfirmation_code());
            holder.rlImport.setVisibility(View.VISIBLE);
        } else {
            holder.rlImport.setVisibility(View.GONE);
        }
        holder.tvOrderSn.setText(travelProve.getOrder_sn());
        holder.tvCypzGoodsName.setText(travelProve.getGoods_name());
        holder.tvLocalcontact.setText(travelProve.getLocalcontact());
        holder.tvHzNameCn.setText("护照中文名：	" + travelProve.getCn_name());
        holder.tvHzNameEn.setText("护照英文名：	" + travelProve.getEn_name());
        holder.tvHzNumber.setText("护照号码：	" + travelProve.getPassportNo());

        // Codes "1" and "2" each select a fixed label; any other value leaves the line with only
        // its prefix.
        String sex = "";
        if (travelProve.getSex().equals("1")) {
            sex = "男";
        } else if (travelProve.getSex().equals("2")) {
            sex = "女";
        }
        holder.tvHzSex.setText("性别：	" + sex);
        holder.tvHzDate.setText("出生日期：	" + travelProve.getBirthday());
        // Adds one row per order-goods entry to lyInformationContext, in list order; an empty list
        // adds none.
        List<OrderGoodsBean> orderGoods = travelProve.getOrderGoods();
        for (int i = 0; i < orderGoods.size(); i++) {
            OrderGoodsBean bean = orderGoods.get(i);

            View itemInformationTravelProve = inflater.inflate(R.layout.item_information_travel_prove, null);
            ViewHolder4 holder4 = new ViewHolder4(itemInformationTravelProve);
            holder4.tvGoodsAttr.setText(bean.getGoods_attr());
            holder4.tvGoodsNumber.setText(bean.getGoods_number());
            holder4.tvSvrDate.setText(bean.getSvr_date());


            holder.lyInformationContext.addView(itemInformationTravelProve);
        }

        // A null booking info skips all three lists. Otherwise every passport row is added to
        // lyTravelProveInfo first, then every hotel row, then every flight row, and they appear in
        // that order in the saved image.
        BookingInfoBean bookingInfo = travelProve.getBookingInfo();
        if (bookingInfo != null) {
            List<PassportInfoBean> passportInfoBeanList = bookingInfo.getPassport_info();
            for (int i = 0; i < passportInfoBeanList.size(); i++) {
                PassportInfoBean infoBean = passportInfoBeanList.get(i);

                View itemGuestDetailsTravelProve = inflater.inflate(R.layout.item_guest_details_travel_prove, null);
                ViewHolder1 holder1 = new ViewHolder1(itemGuestDetailsTravelProve);
                // Text fields are hidden when StringUtils.isBlank reports them blank; otherwise
                // they are shown with their prefix.
                if (!StringUtils.isBlank(infoBean.getCn_name())) {
                    holder1.tvHzNameCn1.setVisibility(View.VISIBLE);
                    holder1.tvHzNameCn1.setText("护照中文名：	" + infoBean.getCn_name());
                } else {
                    holder1.tvHzNameCn1.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(infoBean.getEn_name())) {
                    holder1.tvHzNameEn1.setVisibility(View.VISIBLE);
                    holder1.tvHzNameEn1.setText("护照英文名：	" + infoBean.getEn_name());
                } else {
                    holder1.tvHzNameEn1.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(infoBean.getPassport_no())) {
                    holder1.tvHzNumber1.setVisibility(View.VISIBLE);
                    holder1.tvHzNumber1.setText("护照号码：	" + infoBean.getPassport_no());
                } else {
                    holder1.tvHzNumber1.setVisibility(View.GONE);
                }
                String sex1 = "";
                if (infoBean.getSex().equals("1")) {
                    sex1 = "男";
                } else if (infoBean.getSex().equals("2")) {
                    sex1 = "女";
                }
                // An unrecognised sex code gives an empty sex1, which hides the line rather than
                // showing a bare prefix as the header does.
                if (!StringUtils.isBlank(sex1)) {
                    holder1.tvHzSex1.setVisibility(View.VISIBLE);
                    holder1.tvHzSex1.setText("性别：	" + sex1);
                } else {
                    holder1.tvHzSex1.setVisibility(View.GONE);
                }
                // Birth date, height, weight and shoe size use "0" as the empty marker instead of
                // blankness: "0" hides the line, while an empty string still shows it with just
                // its prefix.
                if (!infoBean.getBrith_date().equals("0")) {
                    holder1.tvHzDate1.setVisibility(View.VISIBLE);
                    holder1.tvHzDate1.setText("出生日期：	" + infoBean.getBrith_date());
                } else {
                    holder1.tvHzDate1.setVisibility(View.GONE);
                }
                if (!infoBean.getHeight().equals("0")) {
                    holder1.tvHzHeig1.setVisibility(View.VISIBLE);
                    holder1.tvHzHeig1.setText("身高：	" + infoBean.getHeight());
                } else {
                    holder1.tvHzHeig1.setVisibility(View.GONE);
                }
                if (!infoBean.getWeight().equals("0")) {
                    holder1.tvWeight1.setVisibility(View.VISIBLE);
                    holder1.tvWeight1.setText("体重：	" + infoBean.getWeight());
                } else {
                    holder1.tvWeight1.setVisibility(View.GONE);
                }
                if (!infoBean.getShoe_size().equals("0")) {
                    holder1.tvShoeSize.setVisibility(View.VISIBLE);
                    holder1.tvShoeSize.setText("鞋码：	" + infoBean.getShoe_size());
                } else {
                    holder1.tvShoeSize.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(infoBean.getPhone())) {
                    holder1.tvPhone.setVisibility(View.VISIBLE);
                    holder1.tvPhone.setText("联系电话：	" + infoBean.getPhone());
                } else {
                    holder1.tvPhone.setVisibility(View.GONE);
                }


                holder.lyTravelProveInfo.addView(itemGuestDetailsTravelProve);
            }

            List<HotelInfoBean> hotelInfo = bookingInfo.getHotel_info();
            for (int i = 0; i < hotelInfo.size(); i++) {
                HotelInfoBean infoBean = hotelInfo.get(i);

                View itemHotelInfoTravelProve = inflater.inflate(R.layout.item_hotel_info_travel_prove, null);
                ViewHolder2 holder2 = new ViewHolder2(itemHotelInfoTravelProve);
                holder2.tvHotelName.setText("酒店名称：	" + infoBean.getHotel());
                holder2.tvHotelAddress.setText("酒店地址：	" + infoBean.getHotel_add());
                holder2.tvHotelPhone.setText("酒店电话：	" + infoBean.getHotel_tel());


                holder.lyTravelProveInfo.addView(itemHotelInfoTravelProve);
            }


            List<FlightInfoBean> flightInfo = bookingInfo.getFlight_info();
            for (int i = 0; i < flightInfo.size(); i++) {
                FlightInfoBean infoBean = flightInfo.get(i);

                View itemFlightInfoTravelProve = inflater.inflate(R.layout.item_flight_info_travel_prove, null);
                ViewHolder3 holder3 = new ViewHolder3(itemFlightInfoTravelProve);
                holder3.tvFlightNumber.setText("航班号：	" + infoBean.getFlight());
                holder3.tvFlightBeginTime.setText("起飞时间：	" + infoBean.getStart_time());
                holder3.tvFlightEndTime.setText("到达时间：	" + infoBean.getArrival_time());
                holder.lyTravelProveInfo.addView(itemFlightInfoTravelProve);
            }

        }
        // Html.fromHtml turns markup in these two texts into styled spans, so a tag such as <br>
        // becomes a line break instead of literal text.
        holder.tvCostinclude.setText(Html.fromHtml(travelProve.getCostinclude()));
        holder.tvVoucher.setText(Html.fromHtml(travelProve.getVoucher()));
        holder.tvMfzx.setText("全球：	" + travelProve.getHot_line());
        holder.tvJwlx.setText("东南亚：	" + travelProve.getEmergency_line());
        holder.tvEmail.setText("美欧澳：	" + travelProve.getEmail());
        holder.tvZyContext.setText(travelProve.getAttation());
        SaveView();
    }


    /**
     * Renders lyContext, writes it under savePath and sends one message to myHandler: what is 2,
     * and arg1 is 1 after the file is closed or 0 if an Exception is thrown on the way. The path
     * is put in the bundle under "fname" before writing starts. A failure while writing therefore
     * still carries the path, while a failure before that point carries no bundle.
     */
    public void SaveView() {
        Message msg = Message.obtain();
        msg.what = 2;
        try {
            Bitmap bitmap = convertViewToBitmap(holder.lyContext);
            List<OrderGoodsBean> orderGoods = travelProve.getOrderGoods();
            // Locale.US keeps the digits and separators ASCII whatever the device locale is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String svrDate = sdf.format(new Date());
            // Only the first order item's service date is used. When it is null or empty, or there
            // are no items, today's date is used instead.
            if (orderGoods.size() > 0) {
                String sveDateStr =
                        orderGoods.get(0).getSvr_date();
                if (!TextUtils.isEmpty(sveDateStr)) {
                    svrDate = sveDateStr;
                }
            }

            // Service date D, goods name G and order number N give the file name "D-G-N.png".
            File file = FolderUtils.getFilePath(savePath, svrDate + "-"
                    + travelProve.getGoods_name() + "-"
                    + travelProve.getOrder_sn() + ".png");

            Bundle bundle = new Bundle();
            bundle.putString("fname", file.getAbsolutePath());
            msg.setData(bundle);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // Reached only after close returns; an exception from opening, writing or closing the
            // stream skips it, and the catch sets 0.
            fos.close();
            msg.arg1 = 1;
        } catch (Exception e) {
            msg.arg1 = 0;
        }
        myHandler.sendMessage(msg);
    }

    /**
     * Measures the view with UNSPECIFIED width and height, so each dimension is whatever its
     * content asks for, with no screen limit. It then lays the view out at the origin at that size
     * and draws it into a new RGB_565 bitmap of exactly that size. A measured width or height of 0
     * makes createBitmap throw IllegalArgumentException, which SaveView turns into arg1 0.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Returns true when the path already exists, even as a plain file, or when mkdirs creates it
     * together with any missing parents; it returns false only when creation fails.
     */
    private boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Views of view_travel_prove, filled by ButterKnife.bind through the matching binder; every id
     * must exist in that layout, or construction throws.
     */
    static class ViewHolder {

        @Bind(R.id.tvOrderSn)
        TextView tvOrderSn;
        @Bind(R.id.tvCypzGoodsName)
        TextView tvCypzGoodsName;
        @Bind(R.id.tvLocalcontact)
        TextView tvLocalcontact;
        @Bind(R.id.tvImportantInformationCn)
        TextView tvImportantInformationCn;
        @Bind(R.id.tvZyxxContentName)
        TextView tvZyxxContentName;
        @Bind(R.id.tvConfirmationCode)
        TextView tvConfirmationCode;
        @Bind(R.id.ivTravelVoucher)
        ImageView ivTravelVoucher;
        @Bind(R.id.tvHzNameCn)
        TextView tvHzNameCn;
        @Bind(R.id.tvHzNameEn)
        TextView tvHzNameEn;
        @Bind(R.id.tvHzNumber)
        TextView tvHzNumber;
        @Bind(R.id.tvHzSex)
        TextView tvHzSex;
        @Bind(R.id.tvHzDate)
        TextView tvHzDate;
        @Bind(R.id.lyInformationContext)
        LinearLayout lyInformationContext;
        @Bind(R.id.lyTravelProveInfo)
        LinearLayout lyTravelProveInfo;
        @Bind(R.id.tvCostinclude)
        TextView tvCostinclude;
        @Bind(R.id.tvVoucher)
        TextView tvVoucher;
        @Bind(R.id.tvMfzx)
        TextView tvMfzx;
        @Bind(R.id.tvJwlx)
        TextView tvJwlx;
        @Bind(R.id.tvEmail)
        TextView tvEmail;
        @Bind(R.id.tvZyContext)
        TextView tvZyContext;
        @Bind(R.id.lyContext)
        LinearLayout lyContext;
        @Bind(R.id.rlImport)
        RelativeLayout rlImport;
        @Bind(R.id.rlExchange)
        RelativeLayout rlExchange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holders for the row layouts (order item, flight, hotel, passport below). init creates a new
     * one for each row and does not keep it after the row is added.
     */
    static class ViewHolder4 {

        @Bind(R.id.tvGoodsAttr)
        TextView tvGoodsAttr;
        @Bind(R.id.tvGoodsNumber)
        TextView tvGoodsNumber;
        @Bind(R.id.tvSvrDate)
        TextView tvSvrDate;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder3 {

        @Bind(R.id.tvFlightNumber)
        TextView tvFlightNumber;
        @Bind(R.id.tvFlightBeginTime)
        TextView tvFlightBeginTime;
        @Bind(R.id.tvFlightEndTime)
        TextView tvFlightEndTime;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder2 {

        @Bind(R.id.tvHotelName)
        TextView tvHotelName;
        @Bind(R.id.tvHotelAddress)
        TextView tvHotelAddress;
        @Bind(R.id.tvHotelPhone)
        TextView tvHotelPhone;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Which lines of a passport row are visible depends on which values that entry has, so rows in
     * the same image can differ in height.
     */
    static class ViewHolder1 {

        @Bind(R.id.tvHzNameCn1)
        TextView tvHzNameCn1;
        @Bind(R.id.tvHzNameEn1)
        TextView tvHzNameEn1;
        @Bind(R.id.tvHzNumber1)
        TextView tvHzNumber1;
        @Bind(R.id.tvHzSex1)
        TextView tvHzSex1;
        @Bind(R.id.tvHzDate1)
        TextView tvHzDate1;
        @Bind(R.id.tvHzHeig1)
        TextView tvHzHeig1;
        @Bind(R.id.tvWeight1)
        TextView tvWeight1;
        @Bind(R.id.tvShoeSize)
        TextView tvShoeSize;
        @Bind(R.id.tvPhone)
        TextView tvPhone;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
