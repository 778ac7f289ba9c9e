/*
 * Shows the user's saved collection in a pull-to-refresh, load-more list and lets rows be removed
 * after a confirm dialog. onCreate requests the list, and OnMessageResponse handles both the
 * COLLECT_LIST and COLLECT_DELETE replies. setCollectList switches between the empty page and the
 * list, and creates the adapter the first time there are rows. Edit mode is the adapter's flag set
 * to 2 (1 is normal mode); the edit button, the action-bar item and a tap on the root background
 * all switch it. A successful delete marks the activity so that finish() returns result code 3.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.E_CollectionAdapter;
import com.galmeto.mobile.modelfetch.CollectListModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class E_CollectionActivity extends BaseActivity implements BusinessResponse,XListView.IXListViewListener{  
	
    private ImageView back;
    private Button edit;
    private LinearLayout collection_root_bg;
    private View null_pager;
    private ArrayList<String> items = new ArrayList<String>();
    public Handler messageHandler;
	private XListView collect_listview;
	private E_CollectionAdapter collectAdapter;
	private CollectListModelFetch collectListModel;
	
	private int position;
	private int rec_id;
	/**
	 * The list element captured when the dialog opened; ArrayList.remove(Object) later removes it
	 * by equals, not by index.
	 */
	private Object pendingDelete;
	/**
	 * Null until onCreateOptionsMenu runs, yet the edit toggles call setTitle on it.
	 */
	private MenuItem action_button;
	
	/**
	 * Kept in step with the adapter: true exactly while collectAdapter.flag is 2.
	 */
	private boolean isEdit = false;	
	private MyDialog myDialog;
	
	/**
	 * Set only after a delete succeeds; finish() reads it to choose the result code.
	 */
	boolean is_ammount_change = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_collection);
		
		initActionBar();
		back=(ImageView)findViewById(R.id.collect_back);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		collection_root_bg = (LinearLayout) findViewById(R.id.collection_root_bg);
		// A background tap only leaves edit mode; it never enters it.
		collection_root_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (collectAdapter != null) {
					if (isEdit) {
						collectAdapter.flag = 1;
						// 刷新列表
						collectAdapter.notifyDataSetChanged();
						isEdit = false;
						String com = getResources().getString(R.string.collect_compile);
						edit.setText(com);
						action_button.setTitle(com);

					}
				}
			}
		});
		
		null_pager=findViewById(R.id.null_pager);
		edit=(Button)findViewById(R.id.collect_edit);
		collect_listview=(XListView)findViewById(R.id.collect_list);
		collect_listview.setPullLoadEnable(true);
		collect_listview.setRefreshTime();
		// Listener id 1; onRefresh and onLoadMore ignore the id they get back.
		collect_listview.setXListViewListener(this, 1);
		
		edit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				clickEditButton( );			
			}
			
		});
		
		// The listener is registered before the first request so the COLLECT_LIST reply reaches
		// OnMessageResponse.
		collectListModel = new CollectListModelFetch(this);
		collectListModel.addResponseListener(this);
		collectListModel.getCollectList();
		
		// The adapter posts what == 1 with arg1 = rec_id and arg2 = list position. Both, and the
		// row item at that position, are saved before the dialog opens because the confirm click
		// and the later response read them from these fields.
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					rec_id = msg.arg1;
					position = msg.arg2;
					// position indexes the model's list as it stands at click time, which is why
					// the element itself is kept.
					pendingDelete = collectListModel.collectList.get(position);
					showDialog("提示", "你确定要取消收藏该服务吗？");
				}

			}
		};
	
	}
	private void showDialog(String title, String info) {
		myDialog = new MyDialog(this, title, info);
		myDialog.show();

		myDialog.positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss(); 
				// Only rec_id goes to the server. The saved item is used later, when the
				// COLLECT_DELETE response arrives.
				collectListModel.collectDelete(rec_id + "");
			}
		});

		myDialog.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();

			}

		});
	}
	/**
	 * Does nothing while collectAdapter is null, that is, until a non-empty list has arrived once.
	 */
	private void clickEditButton( ) {
	Resources resource = (Resources) getBaseContext().getResources();
	String fin = (String) resource.getString(R.string.manage2_over);
	String com = (String) resource.getString(R.string.collect_compile);
		if (collectAdapter != null) { 
			if (!isEdit) {
				collectAdapter.flag = 2;
				collectAdapter.notifyDataSetChanged();
				isEdit = true;
				edit.setText(fin);
				action_button.setTitle(fin);
			} else {
				collectAdapter.flag = 1;
				collectAdapter.notifyDataSetChanged();
				isEdit = false;
				edit.setText(com);
				action_button.setTitle(com);
			}
		}
	}
	public void setCollectList() {
		Resources resource = (Resources) getBaseContext().getResources();
		String nof = (String) resource.getString(R.string.no_favorite);
		String com = (String) resource.getString(R.string.collect_compile);
		
		// Empty list: show a toast, disable editing, hand the empty list to any existing adapter
		// so old rows disappear, and show null_pager instead of the list.
		if(collectListModel.collectList.size()==0){
			ToastView toast=new ToastView(E_CollectionActivity.this,nof);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			edit.setEnabled(false);
			if (collectAdapter != null) {
				collectAdapter.list = collectListModel.collectList;
				collectAdapter.notifyDataSetChanged();
				edit.setText(com);
			}
			null_pager.setVisibility(View.VISIBLE);
			collect_listview.setVisibility(View.GONE);
		}else{
			collect_listview.setVisibility(View.VISIBLE);
			null_pager.setVisibility(View.GONE);
			edit.setEnabled(true);
			// The adapter is built once; later replies only swap its list reference and refresh
			// it.
			if( collectAdapter == null){
				collectAdapter = new E_CollectionAdapter(E_CollectionActivity.this,collectListModel.collectList,1);
				collect_listview.setAdapter(collectAdapter);
			}else{
				collectAdapter.list = collectListModel.collectList;
				collectAdapter.notifyDataSetChanged();
			}
			// Re-attached on every non-empty load, so rows always post delete requests to this
			// activity's handler.
			collectAdapter.parentHandler = messageHandler;
		}
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.COLLECT_LIST)) {
			collect_listview.setRefreshTime();
			collect_listview.stopRefresh();
			collect_listview.stopLoadMore();
			// A value of 0 means the server reports no further page, so pull-to-load is turned
			// off; anything else turns it back on.
			if(collectListModel.paginated.more == 0){
				collect_listview.setPullLoadEnable(false);
			}else{
				collect_listview.setPullLoadEnable(true);
			}
			setCollectList();
		}else if (url.endsWith(ProtocolConst.COLLECT_DELETE)) {
			// Removes the item saved when the dialog opened, so a reload in between cannot make a
			// different row go.
			collectListModel.collectList.remove(pendingDelete);
			// No null check here: a delete can only start from an adapter row, so the adapter
			// already exists.
			collectAdapter.list = collectListModel.collectList;
			collectAdapter.notifyDataSetChanged();
			is_ammount_change = true;
		}
		
	}
	@Override
	public void onRefresh(int id) {
		// The reply comes back through the COLLECT_LIST branch, which stops the refresh indicator
		// and rebuilds the list.
		collectListModel.getCollectList(1);
		
	}
	@Override
	public void onLoadMore(int id) {
		collectListModel.getCollectListMore();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	};
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.action_save, menu);
		action_button = menu.findItem(R.id.action_save);
		action_button.setIcon(R.drawable.ic_action_del);
		// The first title is a literal; later toggles switch between the collect_compile and
		// manage2_over strings.
		action_button.setTitle("编辑");

		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.action_save:
		clickEditButton( );
            break;
        default:
			ret = super.onOptionsItemSelected(item);
            break;
        }

		return ret;
    }

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("我的收藏");
	}
	
	@Override
	public void finish() {
		// Result code 3 is set only if at least one delete succeeded; otherwise no result is set.
		if( is_ammount_change ){
			setResult(3);
		}
		super.finish();
	}
}
