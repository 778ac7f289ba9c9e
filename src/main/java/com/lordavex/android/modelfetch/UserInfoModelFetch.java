/*
 * Sends account requests for the signed-in user to the server and hands the answers back to
 * listeners through the inherited OnMessageResponse and OnNetWorkError. Every method builds a JSON
 * object with the session from the SESSION singleton plus its own fields, turns it into one "json"
 * form parameter and posts it with AsyncHttpClientUtil.postNew. The answer arrives later on a
 * handler, not when the method returns. On succeed == 1 a handler may first store data in this
 * object's public fields or the shared USER, then notify listeners, so listeners should read those
 * fields only inside their callback. Several methods share one url and differ only by "act", so
 * the url passed to listeners does not tell them apart.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;
import android.graphics.Bitmap;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ORDER_NUM;
import com.lordavex.android.model.PROFILE;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.USER;
import com.lordavex.android.tool.DeviceUtils;
import com.lordavex.android.tool.ToastViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's account: the user info (shared USER), the editable profile, email and
 * phone verification, the daily check-in, the head picture, the order counts and the saved
 * traveller addresses.
 */
public class UserInfoModelFetch extends BaseModelFetch {

    /**
     * Null until getUserData answers.
     */
    public PROFILE profile;
    /**
     * The order counts of getOrderNumNew, as the server sends them: to confirm, to pay, to travel,
     * finished.
     */
    public String mWaitCheck;
    /**
     * All four counts are set together in one successful answer, so they always come from the same
     * response; this one holds await_pay.
     */
    public String mwaitPay;
    /**
     * Holds the trip count of the last successful answer.
     */
    public String mTrip;
    /**
     * Holds the server's finished count.
     */
    public String mWaitComment;
    /**
     * The status of the last phone-verification answer; the screen reads its error_code.
     */
    public STATUS mobilePhoneVerifyResponseStatus;

    /**
     * The context goes to BaseModelFetch; the failure handlers below use it to look up the
     * network_on_failure string.
     */
    public UserInfoModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取用户信息 into the shared USER
     */
    public void getUserInfo() {
        // The dialog overload below posts to the same url, so listeners cannot tell the two
        // overloads apart by url.
        final String url = UrlConst.USERINFO;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            // If this put fails, the exception is only printed and the request is still sent,
            // without a session.
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as one string form field named "json", not as separate form
        // parameters.
        params.put("json", requestJsonObject.toString());

        // postNew returns before the answer arrives, so a caller must wait for a listener callback
        // rather than read USER right after this call.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Answers that verify rejects are dropped here, with no toast and no listener
                // call.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only a succeed of exactly 1 counts as success; any other value, 0
                        // included, falls to the error branch.
                        if (responseStatus.succeed == 1) {
                            // USER is filled before listeners are told, so a listener can read it
                            // straight away in its callback.
                            USER.fromJson(response.optJSONObject("data"));
                            OnMessageResponse(url, response, false);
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
                // This overload shows no toast on a network failure; only the inherited error path
                // runs.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户信息 into the shared USER
     */
    public void getUserInfo(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.USERINFO;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // This is the same as the overload above, except that the handler is given the dialog and
        // a network failure also shows the network_on_failure toast.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            USER.fromJson(response.optJSONObject("data"));
                            OnMessageResponse(url, response, false);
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
                // The toast comes before the error listeners run, so it shows even when
                // OnNetWorkError throws.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取个人资料
     */
    public void getUserData(SweetAlertDialog sweetAlertDialog) {
        // The getUserData, saveProfile and changeEmail methods and both resend methods all post to
        // this url; only the "act" value picks the action.
        final String url = UrlConst.EDIT_PROFILE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // "get" is the read action; it sends no other fields besides the session.
            requestJsonObject.put("act", "get");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A rejected answer leaves profile as it was, so it stays null if no earlier fetch
                // succeeded.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // profile is replaced only on success, and before listeners are told,
                            // so they read this answer's values in their callback.
                            profile = PROFILE.fromJson(response.optJSONObject("data"));
                            OnMessageResponse(url, response, false);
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

    /**
     * 保存个人资料; every field is sent, changed or not.
     */
    public void saveProfile(String nickname, String sex, String qq, String office_phone, String home_phone, String signature, SweetAlertDialog sweetAlertDialog) {
        // saveProfile posts to the same url as getUserData, with act "save" and the six fields.
        final String url = UrlConst.EDIT_PROFILE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // org.json's put removes the key when the value is null, so a null argument leaves
            // that field out of the request.
            requestJsonObject.put("act", "save");
            requestJsonObject.put("nickname", nickname);
            requestJsonObject.put("sex", sex);
            requestJsonObject.put("qq", qq);
            requestJsonObject.put("office_phone", office_phone);
            requestJsonObject.put("home_phone", home_phone);
            requestJsonObject.put("signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // profile is not updated here; it keeps the values from the last
                            // getUserData until that runs again.
                            OnMessageResponse(url, response, false);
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

    /**
     * 修改邮箱 (checked with the password); the server mails the new address. The screen reads data.msg.
     */
    public void changeEmail(String password, String email, SweetAlertDialog sweetAlertDialog) {
        // changeEmail posts to the same profile url; its action is picked by act "change_email".
        final String url = UrlConst.EDIT_PROFILE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // The password is sent in the same request as the new address.
            requestJsonObject.put("act", "change_email");
            requestJsonObject.put("password", password);
            requestJsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Nothing is parsed here; listeners get the whole answer and read data
                            // themselves.
                            OnMessageResponse(url, response, false);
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

    /**
     * 重新发送注册邮箱的验证邮件. The screen reads data.msg.
     */
    public void resendRegisterEmail(SweetAlertDialog sweetAlertDialog) {
        // Only the session is sent, so the session alone identifies the account whose register
        // mail is resent.
        final String url = UrlConst.EDIT_PROFILE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // This act value is the only difference from resendEditEmail.
            requestJsonObject.put("act", "resend_register_email");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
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

    /**
     * 重新发送新邮箱的验证邮件. The screen reads data.msg.
     */
    public void resendEditEmail(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.EDIT_PROFILE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // Listeners see this answer under the same url as resendRegisterEmail and the other
            // profile actions.
            requestJsonObject.put("act", "resend_edit_email");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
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

    /**
     * 发送手机验证码. Every answer goes to the screen, which reads mobilePhoneVerifyResponseStatus.
     */
    public void getPhoneVerifyCode(String phone, SweetAlertDialog sweetAlertDialog) {
        // Only the session and the phone number are sent; the answer's status is kept in
        // mobilePhoneVerifyResponseStatus.
        final String url = UrlConst.VALID_MOBILE_V2;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in the other methods, any put failure above still posts the partial request.
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // An answer that verify rejects never sets mobilePhoneVerifyResponseStatus, so the
                // field keeps the status of an earlier call.
                if (verify(response)) {
                    try {
                        // Every answer, failed or not, goes to the listeners, which read the status.
                        mobilePhoneVerifyResponseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // No toast is shown for a failed status here; its error_desc reaches the
                        // user only if the listener shows it.
                        OnMessageResponse(url, response, false);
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

    /**
     * 提交手机验证码. Every answer goes to the screen, which reads mobilePhoneVerifyResponseStatus.
     */
    public void confirmPhoneVerifyCode(String phone, String password, String verify_code, SweetAlertDialog sweetAlertDialog) {
        // This writes the same mobilePhoneVerifyResponseStatus as getPhoneVerifyCode, so when both
        // answers are pending, whichever arrives last wins.
        final String url = UrlConst.VALID_MOBILE_IS_OK;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("phone", phone);
            // The password goes in the same request as the phone and the code.
            requestJsonObject.put("password", password);
            requestJsonObject.put("verify_code", verify_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        // Every answer, failed or not, goes to the listeners, which read the status.
                        mobilePhoneVerifyResponseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // The status is stored before listeners run, so they read this answer's
                        // status and not the previous one.
                        OnMessageResponse(url, response, false);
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

    /**
     * 签到. Every answer goes to the screens, which read the status and data themselves.
     */
    public void userCheck() {
        // No dialog is taken, so the handler is built with the no-argument constructor.
        final String url = UrlConst.USERCHECK;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            // "check" and getUserCheckInfo's "info" share the USERCHECK url, so listeners must
            // look at the response to tell them apart.
            requestJsonObject.put("act", "check");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Check-in answers that verify rejects reach no listener.
                if (verify(response)) {
                    try {
                        // Every answer, failed or not, goes to the listeners, which read the status.
                        OnMessageResponse(url, response, false);
                    } catch (JSONException e) {
                        // This catch takes a JSONException thrown from OnMessageResponse; it is
                        // printed and no further callback follows.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Unlike getUserCheckInfo, a failed check-in request also shows the network toast.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 今天的签到情况 (today_has_checked, days_continue, msg), answered like userCheck.
     */
    public void getUserCheckInfo() {
        // This is the same request as userCheck, with act "info" in place of "check".
        final String url = UrlConst.USERCHECK;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("act", "info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        // Every answer, failed or not, goes to the listeners, which read the status.
                        OnMessageResponse(url, response, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // No toast here, so a failed info fetch reaches only the error listeners.
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传头像. The picture is saved as camera_cache2.jpg in the camera folder and sent from there,
     * so the IM avatar upload that follows can send the same file.
     */
    public void uploadHeadPic(Bitmap photo, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.USERUPLOADHEAD;
        RequestParams params = new RequestParams();
        // The same file name is used on every call, so each upload overwrites the previous picture
        // in the camera folder.
        File file = new File(DeviceUtils.getCameraDir(), "camera_cache2.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so the file keeps the most detail and is
            // the largest.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The stream is closed before the file is attached, so the full JPEG is written to
            // disk before the request reads it.
            out.close();
            // The picture goes as a file field named head_pic, beside the json field added below.
            params.put("head_pic", file);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                // Status 0 with null headers and a null response sends the local failure through
                // the same error listeners as a network failure, but without the toast.
                OnNetWorkError(0, null, e, null);
            } catch (JSONException je) {
                je.printStackTrace();
            }
            // Returning here means no request is posted when the file could not be written or
            // attached.
            return;
        }
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The session is added after the file, so both go in the same post.
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Only listeners are told; neither USER nor any field of this object
                            // is updated with the new picture.
                            OnMessageResponse(url, response, false);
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

    /**
     * 各状态的订单数量
     */
    public void getOrderNumNew(SweetAlertDialog sweetAlertDialog) {
        // Only the session is sent; the counts come back in data.
        final String url = UrlConst.ORDER_COUNT;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // The counts stay strings as the server sends them; callers convert
                            // them if they need numbers.
                            ORDER_NUM orderNum = ORDER_NUM.fromJson(response.optJSONObject("data"));
                            // These fields are set before OnMessageResponse, so listeners see this
                            // answer's counts; after a failed answer they keep their previous
                            // values, or null before the first success.
                            mWaitCheck = orderNum.wait_confirm;
                            mwaitPay = orderNum.await_pay;
                            mTrip = orderNum.trip;
                            // The finished count is stored in mWaitComment.
                            mWaitComment = orderNum.finished;
                            OnMessageResponse(url, response, false);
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

    /**
     * 添加游玩者信息
     */
    public void addUserInfos(String cn_name, String mobile, String email, String tel, String country, String province, String city, String district, String address, String zipcode, SweetAlertDialog sweetAlertDialog) {
        // addUserInfos sends the address fields nested in an "address" object, not at the top
        // level beside the session.
        final String url = UrlConst.ADDRESS_ADD;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            JSONObject addressJsonObject = new JSONObject();
            addressJsonObject.put("cn_name", cn_name);
            addressJsonObject.put("mobile", mobile);
            addressJsonObject.put("email", email);
            addressJsonObject.put("tel", tel);
            addressJsonObject.put("country", country);
            addressJsonObject.put("province", province);
            addressJsonObject.put("city", city);
            addressJsonObject.put("district", district);
            addressJsonObject.put("address", address);
            addressJsonObject.put("zipcode", zipcode);
            // A failed put above jumps past this line, so the request then goes out with the
            // session but no address at all.
            requestJsonObject.put("address", addressJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Nothing from the answer is stored here; listeners get it whole.
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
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

    /**
     * 修改游玩者信息
     */
    public void addressUpdate(String add_id, String cn_name, String mobile, String email, String tel, String country, String province, String city, String district, String address, String zipcode, SweetAlertDialog sweetAlertDialog) {
        // addressUpdate sends the same body as addUserInfos, plus add_id, to ADDRESS_UPDATE.
        final String url = UrlConst.ADDRESS_UPDATE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            JSONObject addressJsonObject = new JSONObject();
            addressJsonObject.put("cn_name", cn_name);
            addressJsonObject.put("mobile", mobile);
            addressJsonObject.put("email", email);
            addressJsonObject.put("tel", tel);
            addressJsonObject.put("country", country);
            addressJsonObject.put("province", province);
            addressJsonObject.put("city", city);
            addressJsonObject.put("district", district);
            addressJsonObject.put("address", address);
            addressJsonObject.put("zipcode", zipcode);
            // add_id goes inside the address object, not at the top level; a null add_id drops the
            // key, as with the other puts.
            addressJsonObject.put("add_id", add_id);
            requestJsonObject.put("address", addressJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // The handler gets the dialog, as in addUserInfos.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (verify(response)) {
                    try {
                        STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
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
                // As elsewhere, a network failure shows the toast and then runs the error
                // listeners.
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
