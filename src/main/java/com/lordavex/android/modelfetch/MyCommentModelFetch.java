/*
 * Fetches and holds the signed-in user's product-comment data: items still waiting for a comment,
 * comments already written, and a paged list of the user's comments, and it also posts a new
 * comment with optional images. Each request sends the session, and sometimes a pagination object,
 * as one JSON string in the form field "json", then handles the reply asynchronously. On a
 * successful status the reply is parsed into the matching public list, and only then is
 * OnMessageResponse called, so whatever it notifies finds the fields already updated. Network
 * failures show a toast and go to OnNetWorkError. All fetches share the single paginated field.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;
import android.graphics.Bitmap;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.ImageUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.MY_COMMENTS;
import com.lordavex.android.model.MY_COMMENTS_DID_FILL_INFO;
import com.lordavex.android.model.MY_COMMENTS_WAIT_FILL_INFO;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentModelFetch extends BaseModelFetch {
    /**
     * Items the user may still comment on, refilled by resolveWaitingCommentList from the reply's
     * data.goods_list.
     */
    public ArrayList<MY_COMMENTS_WAIT_FILL_INFO> my_wait_comment_list;
    /**
     * Comments already written, refilled by resolveDidCommentList from the reply's top-level data
     * array.
     */
    public ArrayList<MY_COMMENTS_DID_FILL_INFO> my_did_comment_list;
    /**
     * Paged comment list: getCommentList replaces its contents with page 1 and getCommentListMore
     * appends later pages.
     */
    public ArrayList<MY_COMMENTS> my_comment_list;
    /**
     * Null until a parse reaches one of the assignments below; after that it holds the paging info
     * of whichever fetch last succeeded, not of one particular list.
     */
    public PAGINATED paginated;

    public MyCommentModelFetch(Context context) {
        super(context);
        // The lists are created once here and afterwards only cleared or appended to, never
        // reassigned, so a caller that keeps a reference to one sees every refresh.
        my_wait_comment_list = new ArrayList<MY_COMMENTS_WAIT_FILL_INFO>();
        my_did_comment_list = new ArrayList<MY_COMMENTS_DID_FILL_INFO>();
        my_comment_list = new ArrayList<MY_COMMENTS>();

    }


    /**
     * Convenience overload that passes a null dialog to the response handler.
     */
    public void getWaitingCommentLists()
    {
        getWaitingCommentLists(null);
    }

    // 获取待评论商品列表
    public void getWaitingCommentLists(SweetAlertDialog sweetAlertDialog) {

        String url = UrlConst.COMMENTS_REMIND;

        // 请求主体
        RequestParams params = new RequestParams();
        // This request carries only the session, with no pagination.
        JSONObject requestJsonObject = new JSONObject();

        try {
            // If building the session JSON throws, the trace is printed and the request is still
            // sent without a "session" key.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole request goes out as a single form field named "json"; every request in this
        // class uses the same pattern.
        params.put("json", requestJsonObject.toString());

        // The call returns before any reply arrives, so the lists are still unchanged when this
        // method returns.
        AsyncHttpClientUtil.postNew(url, params,
                new JsonHttpResponseHandler(sweetAlertDialog) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        {
                            try {
                                // This handler parses the status directly, without the
                                // verify(response) check the other handlers run first.
                                STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                                // Only succeed == 1 counts as success; any other status leaves the
                                // list as it was, shows nothing and fires no OnMessageResponse.
                                if (responseStatus.succeed == 1) {
                                    resolveWaitingCommentList(response);
                                    // Called after parsing, so the callback sees the refilled
                                    // my_wait_comment_list.
                                    OnMessageResponse(url, response, false);
                                } else if (responseStatus.error_desc != null) {
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {

                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        // Every failure path shows the same generic network message from resources
                        // before handing the details to OnNetWorkError.
                        ToastViewUtils.show(context
                                .getString(R.string.network_on_failure));

                        try {
                            OnNetWorkError(statusCode, headers, throwable, errorResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Reads data.goods_list into my_wait_comment_list, replacing its contents; for example, a
     * reply whose goods_list holds three objects leaves exactly three entries. If "data" is
     * missing, both the list and paginated keep their old values.
     */
    public void resolveWaitingCommentList(JSONObject response) throws JSONException {
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            // 解析商品列表数据
            JSONArray dataJsonArray = data.optJSONArray("goods_list");
            // The length check always passes, so a present goods_list, even an empty one, clears
            // the list, while a missing goods_list keeps the earlier items.
            if (dataJsonArray != null && dataJsonArray.length() >= 0) {
                my_wait_comment_list.clear();
                for (int i = 0; i < dataJsonArray.length(); i++) {

                    // getJSONObject throws if an element is not an object; the exception reaches
                    // the caller's catch, leaving the list partly filled and skipping
                    // OnMessageResponse.
                    JSONObject myCommentJsonObject = dataJsonArray.getJSONObject(i);

                    MY_COMMENTS_WAIT_FILL_INFO myComment_list_Item = MY_COMMENTS_WAIT_FILL_INFO
                            .fromJson(myCommentJsonObject);

                    my_wait_comment_list.add(myComment_list_Item);
                }
            }
            // paginated is read from the top level of the reply, not from inside data.
            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
        }

    }

    /**
     * Posts one comment for a goods_id within an order_id; ratingCount and the two extra ranks are
     * sent as numbers, and Paths may be null or empty when there are no images.
     */
    public void addComment(String goods_id,String order_id,int ratingCount,String content,ArrayList<String> Paths,final int comment_ranka,final int comment_rankb,SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.ADD_MY_COMMENT;

        // 请求主体
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();

        // 请求参数
                    try {
                        // The comment object carries uid, goods_id, order_id, comment_rank,
                        // content, comment_ranka and comment_rankb; if one put throws, the fields
                        // after it are left out.
                        requestJsonObject.put("uid",
                                SESSION.getInstance().uid);
                        requestJsonObject.put("goods_id",goods_id);
                        requestJsonObject.put("order_id",order_id);
                        // ratingCount is sent under the key comment_rank.
                        requestJsonObject.put("comment_rank",ratingCount);
                        requestJsonObject.put("content",content);
                        requestJsonObject.put("comment_ranka",comment_ranka);
                        requestJsonObject.put("comment_rankb",comment_rankb);


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

        // img lists the names of the file parts so the JSON body can refer to them.
        JSONArray img = new JSONArray();
        boolean is_has_img = false;
        if (Paths!=null&&Paths.size()>0) {
            is_has_img = true;
            for(int i = 0;i<Paths.size();i++)
            {
                // Names start at 1: with two paths, img becomes ["img1","img2"] and the files are
                // attached as parts img1 and img2.
                img.put("img" + String.valueOf(i + 1));
                String path = Paths.get(i);
                // Each image is compressed before upload, with the same path passed as both source
                // and destination, so the upload reads the file at that path after the call.
                ImageUtils.compress(path, path, 480, 800, 102400L,

                        Bitmap.CompressFormat.JPEG);
                try {
                    // If attaching the file throws, the trace is printed and the loop goes on; the
                    // name already added to img stays in the array.
                    params.put("img" + String.valueOf(i + 1),
                            new File(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        JSONObject requestJsonObjectFinal = new JSONObject();
        try {

            // Final body shape: {"comment":{...},"session":{...}} plus "img":[...] when at least
            // one path was given.
            requestJsonObjectFinal.put("comment",
                        requestJsonObject);
                requestJsonObjectFinal.put("session",
                        SESSION.getInstance().toJson());
                // is_has_img is true only when Paths is non-null and non-empty, so replies for
                // text-only comments carry no img key.
                if (is_has_img)
                {
                    requestJsonObjectFinal.put("img",
                            img);
                }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }


            // 请求所有参数
        params.put("json", requestJsonObjectFinal.toString());
                    AsyncHttpClientUtil.postNew(url, params,
                        new JsonHttpResponseHandler(sweetAlertDialog) {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);

                                // 验证参数是否合法
                                if (verify(response)) {
                                    // The status is parsed only when verify(response) returns
                                    // true; otherwise nothing more happens for this reply.
                                    try {
                                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                                        if (responseStatus.succeed == 1) {
                                            OnMessageResponse(url, response,false);
                                        } else if (responseStatus.error_desc != null) {
                                            // On a failed status the server's error_desc is shown
                                            // to the user as a toast.
                                            ToastUtils.show(responseStatus.error_desc);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  Throwable throwable, JSONObject errorResponse) {

                                super.onFailure(statusCode, headers, throwable, errorResponse);

                                ToastViewUtils.show(context
                                        .getString(R.string.network_on_failure));

                                try {
                                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });



    }

    /**
     * Loads the first page of the user's comments, 10 per page, and replaces my_comment_list with
     * it.
     */
    public void getCommentList(SweetAlertDialog sweetAlertDialog) {

        String url = UrlConst.MY_COMMENTS;

        // 请求主体
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // 分页请求数据主体
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = 10;

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject
                    .put("pagination", pagination.toJson());

        } catch (JSONException e) {

            e.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());

        // This fetch and getCommentListMore use post, while the other requests here use postNew.
        AsyncHttpClientUtil.post(url, params,
                new JsonHttpResponseHandler(sweetAlertDialog) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        // 验证参数是否合法
                        if (verify(response)) {
                            try {
                                STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                                if (responseStatus.succeed == 1) {
                                    // paginated is replaced before the data array is checked, so
                                    // it is updated even when the reply carries no comments.
                                    paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                                    // 解析评论列表数据
                                    JSONArray dataJsonArray = response.optJSONArray("data");
                                    // Here any present "data" array, even an empty one, clears the
                                    // list. A missing array leaves the earlier comments
                                    // on screen while paginated is still replaced.
                                    if (dataJsonArray != null && dataJsonArray.length() >= 0) {
                                        my_comment_list.clear();
                                        for (int i = 0; i < dataJsonArray.length(); i++) {

                                            // A non-object element throws here, which skips
                                            // OnMessageResponse and leaves the list holding the
                                            // entries parsed so far.
                                            JSONObject myCommentJsonObject = dataJsonArray.getJSONObject(i);

                                            MY_COMMENTS myComment_list_Item = MY_COMMENTS.fromJson(myCommentJsonObject);

                                            my_comment_list.add(myComment_list_Item);
                                        }
                                    }
                                    // Runs after the list is rebuilt, so listeners read the new
                                    // first page.
                                    OnMessageResponse(url, response, false);
                                } else if (responseStatus.error_desc != null) {
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {

                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        ToastViewUtils.show(context
                                .getString(R.string.network_on_failure));

                        try {
                            OnNetWorkError(statusCode, headers, throwable, errorResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the next page and appends it to my_comment_list; its handler is built without a
     * dialog.
     */
    public void getCommentListMore() {

        String url = UrlConst.MY_COMMENTS;

        // 请求主体
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        // 分页请求数据主体
        PAGINATION pagination = new PAGINATION();
        // The next page number comes from the current list size at 10 per page: 0 items gives page
        // 1, 10 gives page 2, 20 gives page 3.
        pagination.page = (int) Math.ceil(my_comment_list.size() * 1.0
                / 10.0) + 1;
        pagination.count = 10;

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject
                    .put("pagination", pagination.toJson());

        } catch (JSONException e) {

            e.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // 验证参数是否合法
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                        if (responseStatus.succeed == 1) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                            // 解析评论列表数据
                            JSONArray dataJsonArray = response.optJSONArray("data");
                            // Unlike the first-page fetch, an empty or missing array leaves the
                            // list untouched and nothing is cleared, because pages are appended
                            // here.
                            if (dataJsonArray != null && dataJsonArray.length() > 0) {
                                for (int i = 0; i < dataJsonArray.length(); i++) {

                                    JSONObject myCommentJsonObject = dataJsonArray.getJSONObject(i);

                                    MY_COMMENTS myComment_list_Item = MY_COMMENTS.fromJson(myCommentJsonObject);

                                    // Items are added after the existing ones in server order, so
                                    // the list grows by one page per successful call.
                                    my_comment_list.add(myComment_list_Item);
                                }

                            }
                            // Listeners are notified even when the page was empty, and they can
                            // read paginated to see the new paging state.
                            OnMessageResponse(url, response, false);
                        } else if (responseStatus.error_desc != null) {
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {

                super.onFailure(statusCode, headers, throwable, errorResponse);

                ToastViewUtils.show(context
                        .getString(R.string.network_on_failure));

                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    // 获取已经评论内容列表
    public void getDidCommentLists(SweetAlertDialog sweetAlertDialog) {

        // Comments already written are requested from a separate endpoint from the paged comment
        // list.
        String url = UrlConst.MY7ZHOU_COMMENTS;

        // 请求主体
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();

        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        // A single page of up to 10000 items is requested, so this list is filled in one call with
        // no load-more counterpart.
        pagination.count = 10000;
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params,
                new JsonHttpResponseHandler(sweetAlertDialog) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        // 验证参数是否合法
                        if (verify(response)) {
                            try {
                                STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));

                                if (responseStatus.succeed == 1) {
                                    // Parsing runs before OnMessageResponse, so the callback reads
                                    // the refreshed my_did_comment_list and paginated.
                                    resolveDidCommentList(response);
                                    OnMessageResponse(url, response, false);
                                } else if (responseStatus.error_desc != null) {
                                    // A failed status with a server message shows that message; a
                                    // failed status without one shows nothing.
                                    ToastUtils.show(responseStatus.error_desc);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {

                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        ToastViewUtils.show(context
                                .getString(R.string.network_on_failure));

                        try {
                            OnNetWorkError(statusCode, headers, throwable, errorResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Reads the top-level "data" array, not data.goods_list as the waiting list does, into
     * my_did_comment_list.
     */
    private void resolveDidCommentList(JSONObject response) throws JSONException {
        // 解析评论列表数据
        JSONArray dataJsonArray = response.optJSONArray("data");
        // Any present array clears the list first, so an empty "data" empties it, while a missing
        // one keeps the old entries.
        if (dataJsonArray != null && dataJsonArray.length() >= 0) {
            my_did_comment_list.clear();
            for (int i = 0; i < dataJsonArray.length(); i++) {

                JSONObject myCommentJsonObject = dataJsonArray.getJSONObject(i);

                MY_COMMENTS_DID_FILL_INFO myComment_list_Item = MY_COMMENTS_DID_FILL_INFO.fromJson(myCommentJsonObject);

                my_did_comment_list.add(myComment_list_Item);
            }
        }
        // Unlike resolveWaitingCommentList, paginated is reassigned here even when "data" is
        // absent.
        paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

    }
}
