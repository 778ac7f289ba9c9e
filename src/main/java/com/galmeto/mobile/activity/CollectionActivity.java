/*
 * Shows the user's favorites in a pull-to-refresh list whose data lives in a FavoriteManager,
 * which makes the network requests and reports back through OnMessageResponse. onCreate wires the
 * views, registers this activity as the manager's listener and starts the first load. Replies for
 * the list URL stop the list's indicators, set whether more pages may be pulled and rebuild the
 * list through refreshList; delete replies drop the entry at removePosition. Edit mode is switched
 * from both the in-layout button and the action-bar item, and a completed delete makes finish hand
 * result code 3 back to the caller.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxStatus;
import com.external.xlistview.XListView;
import com.galmeto.mobile.adapter.FavoriteAdapter;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.manager.FavoriteManager;
import com.galmeto.qzframework.activity.BaseActivity;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.view.ConfirmDialog;
import com.galmeto.qzframework.view.TipView;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏夹界面
 *
 */
public class CollectionActivity extends BaseActivity implements XListView.IXListViewListener, ResponseCallback
{
    /**
     * Assigned only in onCreateOptionsMenu, and toggleEditMode sets its title, so the menu must
     * exist before edit mode is toggled.
     */
    private MenuItem saveMenuItem; //标题栏保存按钮
    ConfirmDialog confirmDialog; //确认框
    /**
     * Created at the end of onCreate and copied into the adapter by refreshList on every non-empty
     * refresh.
     */
    public Handler handler;
    
    private XListView listView; //列表
    FavoriteAdapter adapter; //列表适配器
    FavoriteManager favoriteManager; //收藏数据模型
    /**
     * Index into favoriteManager.collectList that a COLLECT_DELETE reply removes, so it must point
     * at the deleted entry before that reply arrives.
     */
    int removePosition; //正在删除的数据索引
    
    private View emptyView; //空页面
    private LinearLayout rootLayout; //背景布局
    private ImageView backButton; //后退按钮
    private Button editButton; //编辑按钮
    
    /**
     * 选中删除的收藏id列表，这是一个可选项
     */
    private ArrayList<String> itemIds = new ArrayList<String>();
    
    int count;
    /**
     * 当前收藏夹是否处于编辑删除模块
     */
    boolean editMode = false;
    /**
     * Set only by a delete reply, and never cleared, so one delete is enough for finish to return
     * result code 3.
     */
    boolean dataChanged = false; //数据是否被修改
    
    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_collection);
        initActionBar();
        
        //back
        backButton = (ImageView) findViewById(R.id.collect_back);
        // Goes through the overridden finish below, so a pending delete still sets the result.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        
        rootLayout = (LinearLayout) findViewById(R.id.collection_root_bg);
        rootLayout.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                //防穿透
            }
        });
        
        emptyView = this.findViewById(R.id.null_pager);
        editButton = (Button) findViewById(R.id.collect_edit);
        listView = (XListView) findViewById(R.id.collect_list);
        // Pull-up loading starts enabled; OnMessageResponse switches it off once the manager
        // reports no further page.
        listView.setPullLoadEnable(true);
        listView.setRefreshTime();
        //Refresh.
        listView.setXListViewListener(this, 1);
        editButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleEditMode();
            }
        });
        //Favorite data model.
        favoriteManager = new FavoriteManager(this);
        // Registered before the first load so its reply reaches OnMessageResponse.
        favoriteManager.addResponseListener(this);
        
        //First load.
        favoriteManager.loadCollections();
        handler = new RefreshHandler(this);
    }
    
    /**
     * 显示确认框给用户
     */
    final void showConfirmDialog(String contentText, String cancelText)
    {
        confirmDialog = new ConfirmDialog(this, contentText, cancelText);
        confirmDialog.show();
        //set listeners
        confirmDialog.positiveButton.setOnClickListener(new DialogPositiveListener(this));
        confirmDialog.negativeButton.setOnClickListener(new DialogNegativeListener(this));
    }
    
    /**
     * 切换编辑模式
     */
    final void toggleEditMode()
    {
        Resources res = getBaseContext().getResources();
        String over = res.getString(R.string.manage2_over);
        String normal = res.getString(R.string.collect_compile);
        
        // The adapter exists only after a non-empty list has been shown, so before that the toggle
        // does nothing and editMode stays false.
        if (adapter != null)
        {
            if (!editMode)
            {
                // Mode 2 goes with editMode true and mode 1 with false; refreshList builds the
                // adapter in mode 1.
                adapter.mode = 2;
                adapter.notifyDataSetChanged();
                editMode = true;
                editButton.setText(over); //修改编辑按钮的文字
                // The action-bar title is kept in step with the button text so both show the same
                // label.
                saveMenuItem.setTitle(over);
            }
            else
            {
                adapter.mode = 1;
                adapter.notifyDataSetChanged();
                editMode = false;
                editButton.setText(normal); //修改编辑按钮的文字
                saveMenuItem.setTitle(normal);
            }
        }
    }
    
    /**
     * 刷新收藏的列表内容
     */
    public void refreshList()
    {
        String empty_text, normal_edit_text;
        Resources res = getBaseContext().getResources();
        empty_text = res.getString(R.string.no_favorite);
        normal_edit_text = res.getString(R.string.collect_compile);
        
        //Data empty layer show.
        if (favoriteManager.collectList.size() == 0)
        {
            TipView tv = new TipView(this, empty_text);
            tv.setGravity(Gravity.CENTER, 0, 0);
            tv.show();
            
            editButton.setEnabled(false);
            
            // An adapter left over from an earlier non-empty load is pointed at the now-empty list
            // so it stops showing stale rows.
            if (adapter != null)
            {
                adapter.list = favoriteManager.collectList;
                adapter.notifyDataSetChanged();
                editButton.setText(normal_edit_text); //修改编辑按钮的文字
            }
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else
        {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            editButton.setEnabled(true);
            
            // The first non-empty result creates the adapter and attaches it; later results reuse
            // it by swapping its list and notifying.
            if (adapter == null)
            {
                adapter = new FavoriteAdapter(this, favoriteManager.collectList, 1);
                listView.setAdapter(adapter);
            }
            else
            {
                adapter.list = favoriteManager.collectList;
                adapter.notifyDataSetChanged();
            }
            adapter.handler = handler;
        }
    }
    
    /**
     * 实现了ResponseCallback接口方法，处理网络请求回调
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
        // Replies are told apart only by how the request URL ends; a reply matching neither ending
        // is ignored.
        if (url.endsWith(ApiConstants.COLLECT_LIST))
        {
            // Both indicators are stopped whether the reply came from a refresh, a load-more or
            // the first load.
            listView.setRefreshTime();
            listView.stopRefresh();
            listView.stopLoadMore();
            
            // Example: more is 0 on the final page, so pull-up is disabled and onLoadMore cannot
            // fire again; any other value re-enables it.
            if (favoriteManager.paginated.more == 0) // Last page?
            {
                listView.setPullLoadEnable(false);
            }
            else
            {
                listView.setPullLoadEnable(true);
            }
            refreshList();
        }
        else if (url.endsWith(ApiConstants.COLLECT_DELETE))
        {
            // Removes by index, and later entries shift down by one, so removePosition only holds
            // for this one delete.
            favoriteManager.collectList.remove(removePosition);
            adapter.list = favoriteManager.collectList;
            adapter.notifyDataSetChanged();
            
            dataChanged = true;
        }
    }
    
    @Override
    public void onRefresh(int i)
    {
        // The gesture index i is not used; the manager's reply returns through OnMessageResponse.
        favoriteManager.refreshCollections(1);
    }
    
    @Override
    public void onLoadMore(int i)
    {
        favoriteManager.fetchMoreCollections();
    }
    
    // 页面统计
    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports the page resume to the Umeng analytics agent, paired with onPause below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
    
    // 页面统计
    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * 创建标题栏保存按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_save, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        saveMenuItem.setIcon(R.drawable.ic_action_del);
        // A literal title; toggleEditMode later replaces it with the string resources.
        saveMenuItem.setTitle("编辑");
        return true;
    }
    
    /**
     * 标题栏菜单点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isConsume = true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                toggleEditMode();
                break;
            default:
                // Items not handled here fall back to the base class, whose return value is passed
                // on.
                isConsume = super.onOptionsItemSelected(item);
                break;
        }
        return isConsume;
    }
    
    /**
     * 初始化标题栏
     */
    private void initActionBar()
    {
        ActionBar bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle("我的收藏");
    }
    
    /**
     * 实现了返回事件
     */
    @Override
    public void finish()
    {
        // Without a delete no result is set, so the caller gets Android's default RESULT_CANCELED.
        if (dataChanged)
        {
            setResult(3);
        }
        super.finish();
    }
}
