/*
 * Builds the second product-detail tab: a vertical list backed by ProductdetailTabs2Adapter, plus
 * a request to the goods/detail_explain endpoint sent every time the view is created. onCreateView
 * inflates the layout, binds the RecyclerView through ButterKnife, then runs setView and setData
 * in that order so the adapter is in place before any reply. The success callback parses the
 * response with Gson into productDetailTabs2Bean; the error callback shows a Toast.
 */
package com.lordavex.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ProductdetailTabs2Adapter;
import com.lordavex.android.bean.ProductDetailTabs2Bean;
import com.lordavex.android.consts.UrlConst;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductDetailTabs2Fragment extends Fragment{
    private View rootview;
    private ProductDetailTabs2Bean productDetailTabs2Bean;
    @Bind(R.id.fragment_product_detail_tans_2_re)
    RecyclerView fragmentProductDetailTans2Re;
    private ProductdetailTabs2Adapter productdetailTabs2Adapter;
    /**
     * Starts empty; the adapter is constructed over this list in setView.
     */
    private List<ProductDetailTabs2Bean.DataBean.DetailValueBean> data = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the returned root is not attached here and is
        // handed back for the fragment to place.
        rootview = inflater.inflate(R.layout.fragment_product_detail_tans_2,null);
        ButterKnife.bind(this,rootview);
        setView();
        setData();
        return rootview;
    }
    private void setView(){
        // LinearLayoutManager defaults to vertical orientation, so no setOrientation call is
        // needed.
        fragmentProductDetailTans2Re.setLayoutManager(new LinearLayoutManager(getContext()));
        productdetailTabs2Adapter = new ProductdetailTabs2Adapter(R.layout.adapter_product_tab_2,data);
        fragmentProductDetailTans2Re.setAdapter(productdetailTabs2Adapter);
    }
    private void setData(){
        // goods_id is a fixed number rather than a field, so the body always ends with
        // "goods_id":237}.
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "goods/detail_explain")
                .addParams("json", "{\"session\":{\"sid\":\"YOUR_SESSION_ID\",\"uid\":\"66\"},\"goods_id\":"+237+"}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getContext(), "123", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson mgson = new Gson();
                        // The parsed bean is kept in a field; the adapter's list is left as it
                        // was.
                        productDetailTabs2Bean = mgson.fromJson(response, ProductDetailTabs2Bean.class);
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the generated ViewBinder set fragmentProductDetailTans2Re back to null when the
        // view goes away.
        ButterKnife.unbind(this);
    }
}
