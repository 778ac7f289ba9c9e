/*
 * Runs a currency converter screen with a calculator keypad. Currency rows come from LitePal
 * storage, with four defaults seeded on first use. Tapping a row makes it the source currency and
 * asks ExchangRateModelFetch for rates. Key presses build an arithmetic expression in
 * mStr_display; CalcTool evaluates it, and the result times each rate in huiLvList fills every
 * row's amount. Rate replies arrive in OnMessageResponse. A what-1 message from the adapter opens
 * the currency picker for a row, and onActivityResult writes the choice to that row and to
 * storage, then asks for rates again.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.litepal.crud.DataSupport;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.ExchangeRateAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.CurrencyCache;
import com.lordavex.android.modelfetch.instrument.ExchangRateModelFetch;
import com.lordavex.android.tool.instrument.CalcTool;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRateActivity extends BaseActivity implements BusinessResponse {
    @Bind(R.id.backIconImageView)
    ImageView    backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView    logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout    logoLayout;
    @Bind(R.id.title)
    TextView           title;
    @Bind(R.id.actionBar)
    RelativeLayout     actionBar;
    @Bind(R.id.listView)
    ListView           listView;
    @Bind(R.id.bt1)
    TextView bt1;
    @Bind(R.id.bt2)
    TextView bt2;
    @Bind(R.id.bt3)
    TextView bt3;
    @Bind(R.id.btAdd)
    TextView btAdd;
    @Bind(R.id.bt4)
    TextView bt4;
    @Bind(R.id.bt5)
    TextView bt5;
    @Bind(R.id.bt6)
    TextView bt6;
    @Bind(R.id.btSub)
    TextView btSub;
    @Bind(R.id.bt7)
    TextView bt7;
    @Bind(R.id.bt8)
    TextView bt8;
    @Bind(R.id.bt9)
    TextView bt9;
    @Bind(R.id.btMultiply)
    TextView btMultiply;
    @Bind(R.id.bt0)
    TextView bt0;
    @Bind(R.id.btPoint)
    TextView btPoint;
    @Bind(R.id.lyDel)
    LinearLayout lyDel;
    @Bind(R.id.btDivide)
    TextView     btDivide;

    /**
     * The row picked as the source currency. It stays null until a row is tapped, and most key
     * handlers do nothing while it is null.
     */
    private CurrencyCache              bean;
    /**
     * The expression typed so far, for example "12+3.5". It is reset to empty when a row is tapped
     * or the delete key is long-pressed.
     */
    private StringBuffer               mStr_display = new StringBuffer();
    /**
     * Replaced in initListView by the rows loaded from storage. Its order matters, because rate i
     * in huiLvList is applied to row i.
     */
    private List<CurrencyCache>        currencyCacheList = new ArrayList<>();
    private ExchangeRateAdapter        rateAdapter;
    private ExchangRateModelFetch      rateModelFetch;
    /**
     * On a what-1 message, records the row from the "selectPosition" extra and opens the currency
     * picker with request code 1000, which onActivityResult matches.
     */
    private Handler  myHandler    = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                selectPosition = bundle.getInt("selectPosition");
                SelectCurrencyActivity.startActivityForResult(ExchangeRateActivity.this, 1000, (ArrayList<CurrencyCache>) currencyCacheList);
            }
        }
    };
    /**
     * The value of the last expression that evaluated successfully in jsAmount.
     */
    private double     mValue;

    /**
     * The row whose currency the picker will replace; it is set by the handler before the picker
     * opens.
     */
    private int selectPosition;
    /**
     * Set after a currency swap so that the next rate reply recomputes all amounts;
     * OnMessageResponse clears it once it has been used.
     */
    private boolean stateyResult = false;
    /**
     * Starts this screen so the caller can receive a result.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ExchangeRateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and bind must run before
        // initListView uses listView.
        setContentView(R.layout.activity_exchange_rate);
        ButterKnife.bind(this);
        // The fetcher has to exist before the list listeners can call requestTransferCurrency
        // through it.
        initModelFetch();
        initListView();
        initListener();
    }
    /**
     * 获取modelFetch
     */
    private void initModelFetch() {
        rateModelFetch = new ExchangRateModelFetch(this);
        rateModelFetch.addResponseListener(this);
    }

    private void initListView() {
        // Loads every stored currency row, in the order LitePal returns them.
        currencyCacheList = DataSupport.findAll(CurrencyCache.class);
        // With nothing stored, seeds four rows with ids 0 to 3 and saves each one, so the next
        // launch finds them.
        if (currencyCacheList.size() < 1) {
            CurrencyCache cny = new CurrencyCache();
            cny.setId(0);
            cny.setCurId("33");
            cny.setCurName("人民币");
            cny.setCurEnName("CNY");
            cny.setIcon("http://res.flags-host.example/images/common/national_flag/CNY.png");
            cny.setAmount("0.00");
            cny.save();

            CurrencyCache pound = new CurrencyCache();
            pound.setId(1);
            pound.setCurId("53");
            pound.setCurName("英镑");
            pound.setCurEnName("GBP");
            pound.setIcon("http://res.flags-host.example/images/common/national_flag/pound.png");
            pound.setAmount("0.00");
            pound.save();

            CurrencyCache usa = new CurrencyCache();
            usa.setId(2);
            usa.setCurId("153");
            usa.setCurName("美元");
            usa.setCurEnName("USD");
            usa.setIcon("http://res.flags-host.example/images/common/national_flag/America.png");
            usa.setAmount("0.00");
            usa.save();

            CurrencyCache euro = new CurrencyCache();
            euro.setId(3);
            euro.setCurId("49");
            euro.setCurName("欧元");
            euro.setCurEnName("EUR");
            euro.setIcon("http://res.flags-host.example/images/common/national_flag/Euro.png");
            euro.setAmount("0.00");
            euro.save();

            currencyCacheList.add(cny);
            currencyCacheList.add(pound);
            currencyCacheList.add(usa);
            currencyCacheList.add(euro);
        }

        // The adapter gets myHandler so a row can post the what-1 message that opens the picker.
        rateAdapter = new ExchangeRateAdapter(this, currencyCacheList, myHandler);
        listView.setAdapter(rateAdapter);

    }


    private void initListener() {
        // Long-pressing delete clears the whole expression and zeroes the selected row. Returning
        // true consumes the long press, so the normal click does not also remove a character.
        lyDel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bean == null) {
                    return true;
                }
                bean.setAmount("0.00");
                bean.setYsAmout("");
                mStr_display = new StringBuffer();
                notifYsAmout(bean.getYsAmout());
                // Posted so it runs after the adapter refresh. The child index is the position
                // minus the first visible position, because a ListView keeps children only for
                // visible rows: row 5 with row 3 at the top is child 2.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) listView.getChildAt(rateAdapter.getSelectPosition() - listView.getFirstVisiblePosition()).findViewById(R.id.etJg)).setText("请输入金额");
                    }
                });
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Makes the tapped row the source and starts a fresh expression. The amounts of
                // the other rows are recomputed once rates arrive and a key is pressed.
                rateAdapter.setSelectPosition(position);
                bean = currencyCacheList.get(position);
                mStr_display = new StringBuffer();
                bean.setYsAmout("");
                // Asks for rates based on the new source row; huiLvList is replaced when the reply
                // arrives.
                requestTransferCurrency(bean, currencyCacheList);

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.etJg)).setText("请输入金额");
                    }
                });
            }
        });
    }

    @OnClick({
            R.id.logoLayout, R.id.bt9, R.id.bt6, R.id.bt3, R.id.btPoint,
            R.id.bt8, R.id.bt5, R.id.bt2, R.id.bt0,
            R.id.bt7, R.id.bt4, R.id.bt1, R.id.lyDel,
            R.id.btDivide, R.id.btSub, R.id.btAdd, R.id.btMultiply})
    public void onClick(View view) {
        // The logo closes the screen. Digits go to clickShuZhi, the four operators to
        // clickYunSuanFu, and the point and delete keys are handled inline.
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.bt7:
                clickShuZhi("7");
                break;
            case R.id.bt8:
                clickShuZhi("8");
                break;
            case R.id.bt9:
                clickShuZhi("9");
                break;
            case R.id.btDivide:
                clickYunSuanFu("/");
                break;
            case R.id.bt4:
                clickShuZhi("4");
                break;
            case R.id.bt5:
                clickShuZhi("5");
                break;
            case R.id.bt6:
                clickShuZhi("6");
                break;
            case R.id.btMultiply:
                clickYunSuanFu("*");
                break;
            case R.id.bt1:
                clickShuZhi("1");
                break;
            case R.id.bt2:
                clickShuZhi("2");
                break;
            case R.id.bt3:
                clickShuZhi("3");
                break;
            case R.id.btSub:
                clickYunSuanFu("-");
                break;
            case R.id.btPoint:
                if (bean == null) {
                    break;
                }
                // A point with no digit before it becomes "0.": an empty expression gives "0.",
                // and "12+" gives "12+0.".
                if (mStr_display.length() == 0) {
                    mStr_display.append("0.");
                }else if(mStr_display.toString().endsWith("+")||mStr_display.toString().endsWith("-")||
                        mStr_display.toString().endsWith("*")||mStr_display.toString().endsWith("/")){
                    mStr_display.append("0.");
                } else {
                    ifDian();
                }
                bean.setYsAmout(mStr_display.toString());
                notifYsAmout(bean.getYsAmout());
                break;
            case R.id.bt0:
                clickShuZhi("0");
                break;
            case R.id.btAdd:
                clickYunSuanFu("+");
                break;
            case R.id.lyDel:
                // Delete removes one character. If what is left ends in an operator, the amounts
                // are left as they were, since the expression is incomplete. If nothing is left,
                // every row resets to "0.00".
                if (mStr_display.length() != 0) {
                    mStr_display.delete(mStr_display.length() - 1, mStr_display.length());
                    bean.setYsAmout(mStr_display.toString());
                    if (mStr_display.length() != 0) {
                        if(!mStr_display.toString().endsWith("+")&&!mStr_display.toString().endsWith("-")&&
                                !mStr_display.toString().endsWith("*")&&!mStr_display.toString().endsWith("/")) {
                            jsAmount();
                        }
                    } else {
                        for (int i = 0; i < currencyCacheList.size(); i++) {
                            currencyCacheList.get(i).setAmount("0.00");
                        }
                    }
                    notifYsAmout(bean.getYsAmout());
                }
                break;
        }
    }

    /**
     * Returns the text after the last operator. For "1.5*2." the last operator is at index 3,
     * giving "2."; with no operator, lastIndexOf is -1 and the whole text is returned.
     */
    private String currentOperand() {
        int start = Math.max(Math.max(mStr_display.lastIndexOf("+"), mStr_display.lastIndexOf("-")),
                Math.max(mStr_display.lastIndexOf("*"), mStr_display.lastIndexOf("/")));
        return mStr_display.substring(start + 1);
    }

    /**
     * 判断点是否还能添加
     */
    private void ifDian(){
        // With an operator in the text and none at its end (CalcTool.isYsFh), the text after the
        // last operator is the current operand, and "." is added only if that operand has none,
        // e.g. "1.5*2" becomes "1.5*2." but "1.5*2." stays. Otherwise "." is always added.
        String text = mStr_display.toString();
        if ((text.contains("+") || text.contains("-") || text.contains("*") || text.contains("/"))
                && !CalcTool.isYsFh(text)) {
            if (!currentOperand().contains(".")) {
                mStr_display.append(".");
            }
            return;
        }
        mStr_display.append(".");

    }

    /**
     * 点击运算符
     */
    private void clickYunSuanFu(String fh) {
        // Operators are ignored on an empty expression. A trailing operator is swapped for the new
        // one, so "12+" followed by "*" becomes "12*".
        if (mStr_display.length() != 0) {
            // Tells the adapter an operator is pending; notifYsAmout clears this flag again when
            // CalcTool.isYsFh returns false for the text.
            rateAdapter.setSelectYs(true);
            if(mStr_display.toString().endsWith("+")||mStr_display.toString().endsWith("-")||
                    mStr_display.toString().endsWith("*")||mStr_display.toString().endsWith("/")){
                mStr_display.replace(mStr_display.length()-1,mStr_display.length(),fh);
            }else {
                mStr_display.append(fh);
            }
            bean.setYsAmout(mStr_display.toString());
            notifYsAmout(bean.getYsAmout());
        }
    }


    /**
     * 点击数值
     */
    private void clickShuZhi(String sz) {
        if (bean != null) {
            mStr_display.append(sz);
            // Stops a zero from being typed straight after "/": "8/" followed by "0" shows the
            // toast and goes back to "8/".
            if(mStr_display.toString().endsWith("/0")){
                Toast.makeText(this,"除数不能为0", Toast.LENGTH_SHORT).show();
                mStr_display.delete(mStr_display.length() - 1, mStr_display.length());
            }
            // Recomputes amounts on every digit, so the rows follow the expression as it is typed.
            jsAmount();
            bean.setYsAmout(mStr_display.toString());
            notifYsAmout(bean.getYsAmout());

        }
    }

    /**
     * 通知运算符
     */
    private void notifYsAmout(String ysAmout) {
        // Clears the adapter's operator flag whenever CalcTool.isYsFh returns false, then redraws
        // the list in every case.
        if (!CalcTool.isYsFh(ysAmout.toString())) {
            rateAdapter.setSelectYs(false);
        }
        rateAdapter.notifyDataSetChanged();
    }

    /**
     * 计算比例
     */
    private void jsAmount() {
        try {
            // Stores the evaluated value as its double text: "12*2" gives "24.0".
            mValue = Double.parseDouble(CalcTool.getCacluteMain(mStr_display.toString()));
            bean.setAmount(mValue + "");
        } catch (NumberFormatException ex) {
                // If the result cannot be parsed, the source row shows a text marker and the
                // method returns without updating the other rows.
                bean.setAmount("错误数据");
                rateAdapter.notifyDataSetChanged();
                return;
        }
        // Each row i with a known rate gets rate times the source amount: a rate of 0.5 with
        // "24.0" gives "12.0". Rows beyond the size of huiLvList keep their old amounts.
        for(int i=0;i<currencyCacheList.size();i++){
            if(huiLvList.size()>i){
                Double rate= huiLvList.get(i);
                Double converted=rate*Double.parseDouble(bean.getAmount());
                currencyCacheList.get(i).setAmount(""+converted);
            }
        }
        rateAdapter.notifyDataSetChanged();
    }

    /**
     * Rates from the last reply, indexed like currencyCacheList and filled by OnMessageResponse.
     */
    private List<Double> huiLvList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the code the handler uses to open the picker, and 1001 is the result code this
        // method accepts as a choice.
        if (requestCode == 1000 && resultCode == 1001) {
            Bundle bundle=data.getExtras();
            CurrencyCache clickBean=currencyCacheList.get(selectPosition);
            clickBean.setCurId(bundle.getString("curId"));
            clickBean.setCurName(bundle.getString("curName"));
            clickBean.setCurEnName(bundle.getString("curEnName"));
            clickBean.setIcon(bundle.getString("icon"));
            // Persists only the currency fields of the changed row, matched by its id, through a
            // fresh object, so the amount is not written.
            CurrencyCache updateBean=new CurrencyCache();
            updateBean.setId(clickBean.getId());
            updateBean.setCurId(clickBean.getCurId());
            updateBean.setCurName(clickBean.getCurName());
            updateBean.setCurEnName(clickBean.getCurEnName());
            updateBean.setIcon(clickBean.getIcon());
            updateBean.update(updateBean.getId());
            // Rates are asked for relative to the source row, which may be a different row from
            // the one just changed.
            requestTransferCurrency(bean,currencyCacheList);
            stateyResult=true;//切换汇率转换
        }
    }
    private void cleanAmount() {
        for(int i=0;i<currencyCacheList.size();i++){
            currencyCacheList.get(i).setAmount("0.00");
        }
        rateAdapter.notifyDataSetChanged();
    }
    /**
     * With no source row the list is only redrawn. A source row without a currency id clears every
     * amount. Otherwise rates are requested, and a source amount that parses to zero clears the
     * rows at once.
     */
    private void requestTransferCurrency(CurrencyCache clickBean, List<CurrencyCache> currencyCacheList) {
        if(clickBean!=null) {
            if(!TextUtil.isEmpty(clickBean.getCurId())) {
                rateModelFetch.transferCurrency(clickBean, currencyCacheList);
                try {
                    if(Double.parseDouble(clickBean.getAmount())==0){
                        cleanAmount();
                    }
                } catch (NumberFormatException ex) {
                    // Non-numeric amount: rows are left for the response to update.
                }
            }else{
                cleanAmount();
            }
        }else{
            rateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.TOOLS_CURRENCY_TRANSFER_CURRENCY)) {
            // Replaces the rates with the reply's "data" array; optDouble gives NaN for entries
            // that are not numbers.
            JSONArray dataJA = jo.optJSONArray("data");
            huiLvList.clear();
            for(int i = 0; i < dataJA.length(); i++){
                huiLvList.add(dataJA.optDouble(i));
            }
            // Only after a currency swap are the amounts recomputed here, using the source row's
            // stored amount. After a row tap they are recomputed on the next key press instead.
            if(stateyResult){
                stateyResult=false;
                if (!TextUtil.isEmpty(bean.getAmount())
                        &&Double.parseDouble(bean.getAmount())!=0) {
                    for (int i = 0; i < currencyCacheList.size(); i++) {
                        if (huiLvList.size() > i) {
                            Double rate = huiLvList.get(i);
                            Double converted = rate * Double.parseDouble(bean.getAmount());
                            currencyCacheList.get(i).setAmount("" + converted);
                        }
                    }
                    rateAdapter.notifyDataSetChanged();
            }
        }
    }
}

/**
 * Network errors are not handled, so the rates and amounts stay as they were.
 */
@Override
public void OnNetWorkError(int whatAction, Header[] headers, Throwable error, JSONObject errorResponse)
        throws JSONException {

}

@Override
protected void onDestroy() {
    super.onDestroy();
    // Detaches this screen so the fetcher no longer calls back into it after it is destroyed.
    rateModelFetch.removeResponseListener(this);
}

}
