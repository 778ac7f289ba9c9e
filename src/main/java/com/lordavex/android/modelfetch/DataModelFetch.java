/*
 * Wraps the home, crash-log and follow-up question requests. Each public method posts to a
 * caller-given URL through AsyncHttpClientUtil and handles the reply in an anonymous
 * JsonHttpResponseHandler. On a reply whose status has succeed equal to 1, the home and question
 * calls first fill a public list and then call OnMessageResponse, so the listener finds the data
 * already in place. The answer submit only notifies, and the log upload deletes the sent file
 * instead. Other statuses toast error_desc when it is present. Network failures toast a fixed
 * message and go to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.FolderUtils;
import com.framework.android.tool.PreferencesUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.model.BACKVISITQUESTION;
import com.lordavex.android.model.HOME_ITEM;
import com.lordavex.android.model.PLAYER;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据模块
 */
public class DataModelFetch extends BaseModelFetch {
    /**
     * Each list below is filled in place, and callers read it after the callback. A list is
     * cleared only when a response brings a non-empty "data" array (quetionList: "data.questions").
     */
    private static final String TAG = "DataModelFetch";
    /**
     * Filled by resolveHomeData from the "data" array of getHomeData replies, whether they come
     * from the cache or the network.
     */
    public ArrayList<PLAYER> playersList = new ArrayList<PLAYER>();
    /**
     * Filled by resolveHomeItem for getHomeItem replies, one HOME_ITEM per array element in array
     * order.
     */
    public ArrayList<HOME_ITEM> homeItemArrayList = new ArrayList<HOME_ITEM>();
    /**
     * Holds one BACKVISITQUESTION per entry of data.questions in getBackVisitQuetion replies; no
     * cached copy ever feeds it.
     */
    public ArrayList<BACKVISITQUESTION> quetionList = new ArrayList<BACKVISITQUESTION>();
    public DataModelFetch(Context context) {
        super(context);
    }

    /**
     * Every request on this instance overwrites this field, so after overlapping calls it holds
     * whichever reply was handled last, not necessarily the one the caller waits on.
     */
    public STATUS responseStatus;

    /** 获取主页推荐游玩项目数据 */
    public void getHomeData(String url) {
        // Defaults to using the cached copy, then delegates on with no dialog.
        getHomeData(url,true);
    }
    /** 获取主页推荐游玩项目数据 */
    public void getHomeData(String url,boolean hasCache) {
        // Passes a null dialog to the handler constructor.
        getHomeData(url,hasCache,null);
    }
    /** 获取主页推荐游玩项目数据 */
    public void getHomeData(final String url,final boolean useCache,SweetAlertDialog sweetAlertDialog) {
        // No RequestParams are built here; the optional dialog is handed to the handler.
        AsyncHttpClientUtil.postNew(url, new JsonHttpResponseHandler(url,sweetAlertDialog) {

            @Override
            public void onCache(boolean hasUrl,boolean isRefreshing,String response) {
                super.onCache(hasUrl,isRefreshing,response);
                // Cached text is used only when the handler reports a cached copy for this URL and
                // the call is not a refresh. With useCache false, a cached copy is ignored and
                // only the live reply reaches the listener.
                if (hasUrl && isRefreshing==false) {
                    try {
                        if (!response.isEmpty() && useCache) {
                            JSONObject jsonObject = new JSONObject(response);
                                resolveHomeData(jsonObject);
                                // resolveHomeData runs first so the listener sees playersList
                                // already updated. The flag is true here and false in onSuccess,
                                // which tells the two sources apart.
                                OnMessageResponse(url, jsonObject,true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    // Only succeed == 1 updates data and notifies. Any other value ends with a
                    // toast of error_desc, or silently when that is null, and the listener is not
                    // called.
                    if (responseStatus.succeed == 1) {
                        // If an element of data is not an object, getJSONObject throws inside
                        // resolveHomeData, the catch below swallows it, and OnMessageResponse is
                        // skipped. Example: data with 3 entries where index 1 is a string leaves
                        // playersList holding 1 PLAYER.
                        resolveHomeData(response);
                        OnMessageResponse(url, response,false);
                    } else {
                        if (responseStatus.error_desc != null)
                            ToastViewUtils.show(responseStatus.error_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The toast is shown before OnNetWorkError, so it appears whether or not that call
                // throws.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));

                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void resolveHomeData(JSONObject response) throws JSONException {
        JSONArray playerJSONArray = response.optJSONArray("data");
        // A missing or empty array leaves playersList as it was, but the caller still calls
        // OnMessageResponse afterwards, so the listener sees the previous players.
        if (playerJSONArray != null && playerJSONArray.length() > 0) {
            playersList.clear();
            for (int i = 0; i < playerJSONArray.length(); i++) {
                JSONObject playerJsonObject = playerJSONArray.getJSONObject(i);
                PLAYER playItem = PLAYER.fromJson(playerJsonObject);
                playersList.add(playItem);
            }
        }
    }


    /**
     * 获取主页首次列车数据
     */
    public void getHomeItem(String url) {
        // Defaults to using the cached copy.
        getHomeItem(url,true);
    }
    /**
     * 获取主页首次列车数据
     */
    public void getHomeItem(final String url,final boolean useCache) {
        // Same flow as getHomeData but with no dialog, filling homeItemArrayList through
        // resolveHomeItem.
        AsyncHttpClientUtil.postNew(url, new JsonHttpResponseHandler(url) {

            @Override
            public void onCache(boolean hasUrl,boolean isRefreshing, String response) {
                super.onCache(hasUrl,isRefreshing,response);
                if (hasUrl && isRefreshing==false) {
                    try {
                        if (!response.isEmpty() && useCache) {
                            JSONObject jsonObject = new JSONObject(response);
                            resolveHomeItem(jsonObject);
                            OnMessageResponse(url, jsonObject,true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // A bad element aborts resolveHomeItem midway and skips the listener, just
                        // as in getHomeData.
                        resolveHomeItem(response);
                        OnMessageResponse(url, response,false);
                    } else {
                        if (responseStatus.error_desc != null) ToastViewUtils.show(responseStatus.error_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));

                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    private void resolveHomeItem(JSONObject response) throws JSONException {
        JSONArray categoryJSONArray = response.optJSONArray("data");
        // An empty or absent array keeps the old items, yet the listener is still called by the
        // callers above.
        if (categoryJSONArray != null && categoryJSONArray.length() > 0) {
            homeItemArrayList.clear();
            for (int i = 0; i < categoryJSONArray.length(); i++) {
                JSONObject categoryObject = categoryJSONArray.getJSONObject(i);
                HOME_ITEM category = HOME_ITEM.fromJson(categoryObject);
                homeItemArrayList.add(category);
            }
        }
    }

    /**
     * 提交错误日志
     */
    public void uploadLog(String url,final String pathString){
        // The body is sent as one form field named json, holding the serialized object built
        // below.
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        JSONObject localItemObject = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        // All fields go into one object, wrapped in a one-element post_data array. Any exception,
        // such as the package lookup or the file read failing, stops the remaining puts. The
        // request is still sent with whatever was added, possibly an empty object.
        try {
            PackageManager pm=context.getPackageManager();
            PackageInfo pi=pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            localItemObject.put("mobile_model", Build.MODEL);// 手机型号
            localItemObject.put("os", "Android");             // 手机操作系统
            // Joins release and SDK level with an underscore; example: release 9 on SDK 28 gives
            // "9_28".
            localItemObject.put("os_sys_ver",Build.VERSION.RELEASE+"_"+Build.VERSION.SDK_INT); // 操作系统版本
            localItemObject.put("app_ver", pi.versionCode);  // APP versionCode及版本号
            // The whole text of the file at pathString becomes the error text; the file itself is
            // deleted only after the server reports success.
            localItemObject.put("err_info", FolderUtils.ReadTxtFile(pathString));  ///错误信息
            jsonArray.put(localItemObject);
            requestJsonObject.put("post_data",jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Work goes on only when verify accepts the reply; otherwise the log file stays on
                // disk and the preference is untouched.
                if (verify(response)) {


                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {

                            /** 删除该数据文件 */
                            File file=new File(pathString);
                            // Deleting the uploaded file first lets the emptiness check below see
                            // whether other logs remain.
                            FolderUtils.deleteFile(file);

                            File logDir=new File(ConfigConst.LOG_DIR_PATH);
                            // hasCarsh is set to false when the log directory is absent (it is
                            // then created) or when it has no files left. If other logs remain,
                            // the preference keeps its value.
                            if (!logDir.exists()) {
                                /** false删除本地日志，否则为true */
                                PreferencesUtils.putBoolean("hasCarsh",false);
                                logDir.mkdirs();
                            } else {
                                if (logDir.list().length == 0) {
                                    PreferencesUtils.putBoolean("hasCarsh",false);
                                }
                            }
                        } else if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));

                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }





    /** 获取回访问题 */
    public void getBackVisitQuetion(String url) {
        // The request carries the current SESSION as JSON under "session", sent in the json form
        // field.
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            JSONObject dataJsonObject = response.optJSONObject("data");
                            // The listener is called only when "data" is an object. A success with
                            // no data object does nothing at all. Its "questions" fill quetionList.
                            if (dataJsonObject != null) {
                                JSONArray questions = dataJsonObject.optJSONArray("questions");
                                // An empty or missing questions array keeps the previous
                                // questions, yet OnMessageResponse below still fires.
                                if (questions != null && questions.length() > 0) {
                                    quetionList.clear();
                                    for (int i = 0; i < questions.length(); i++) {
                                        // One entry that is not an object throws, leaving
                                        // quetionList partly rebuilt and skipping the listener.
                                        quetionList.add(BACKVISITQUESTION.fromJson(questions.getJSONObject(i)));
                                    }
                                }
                                OnMessageResponse(url, response,false);
                            }
                        } else {
                            // A failed status always shows a toast here: error_desc when present,
                            // otherwise a generic request-failed string.
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }else{
                                ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));//没有获取到服务器的错误时，将错误信息显示给用户知道
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));

                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 提交回访问题答案 */
    public void submmitBackVisitAnswer(String url, JSONArray answers) {
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // answers is placed as given next to the session, with no local check of its contents.
            requestJsonObject.put("answers", answers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler(url) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Nothing is parsed or stored on success; only the raw response is
                        // forwarded.
                        if (responseStatus.succeed == 1) {
                            /**回调，有下一步动作*/
                            OnMessageResponse(url, response,false);
                        } else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));

                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
