/*
 * Sends account requests as POSTs through AsyncHttpClientUtil.postNew: password or third-party
 * sign-in, SMS code fetch, SMS sign-in, and a phone-based password-reset flow. Each request uses a
 * JsonHttpResponseHandler, optionally tied to a SweetAlertDialog. Every success callback first
 * runs the body through verify, then parses "status" into the shared responseStatus field and,
 * depending on the method, hands the response to OnMessageResponse. Both sign-in paths call
 * resolveLogin when succeed is 1, which fills the SESSION and IM_USER data, saves it to
 * preferences and then signs in to IM. Failures show a network toast and go to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.SMS;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.community.IM_USER;
import com.lordavex.android.tool.community.ImUtil;
import com.lordavex.android.tool.ToastViewUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelFetch extends BaseModelFetch {

    /**
     * Status parsed from the most recent verified response of any request here, so it reflects
     * whichever callback ran last.
     */
    public STATUS responseStatus;
    /**
     * Data from the last verified getSms response; getSms is the only method that assigns it.
     */
    public SMS sms;

    public LoginModelFetch(Context context) {
        super(context);
    }

    /**
     * Passes a null dialog to the five-argument overload, so no dialog is tied to the handler.
     */
    public void login(String name, String password, String type, String othername) {
        login(name, password, type, othername, null);
    }

    /**
     * Posts name, password, type and othername to the sign-in URL. OnMessageResponse runs for
     * every verified response, successful or not, so a listener must check responseStatus.succeed
     * itself.
     */
    public void login(String name, String password, String type, String othername, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.SIGNIN;
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("password", password);
        params.put("type", type);
        params.put("othername", othername);
        // url is final because the anonymous handler captures it and passes it to
        // OnMessageResponse.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onCache(boolean isHas, boolean hasNew, String cache) {
                // Only login overrides onCache, and it just defers to the handler's own behaviour.
                super.onCache(isHas, hasNew, cache);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // When verify returns false, nothing further happens here: no status parse, no
                // toast, no listener call.
                boolean isSuccess = verify(response);
                try {
                    if (isSuccess) {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Runs before OnMessageResponse, so a listener reacting to success
                            // finds SESSION, IM_USER and the stored preferences already updated.
                            resolveLogin(response);
                        } else if (responseStatus.error_desc != null) {
                            ToastUtils.show(responseStatus.error_desc);
                        } else {
                            ToastUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                        }
                        // Reached after every branch above, including the error toasts.
                        OnMessageResponse(url, response, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Transport failures use ToastViewUtils, while server-reported errors above use
                // ToastUtils.
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    // OnNetWorkError is declared to throw JSONException; it is caught and printed
                    // here so the callback does not throw.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This stores the session uid and sid and the IM name and password under the preference keys
     * "uid", "sid", "imName" and "imPwd", then signs the IM user in to the chat server.
     */
    private void resolveLogin(JSONObject response) throws JSONException {
        // If "data" is absent, nothing is stored and IM sign-in is skipped, yet the caller still
        // notifies listeners.
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            // The fromJson return values are discarded; the lines below read the values back
            // through SESSION.getInstance() and IM_USER.getImUser(), so they rely on those
            // accessors seeing what was just parsed.
            SESSION.fromJson(data.optJSONObject("session"));
            IM_USER.fromJson(data.optJSONObject("im_user"));

            PreferencesUtils.putString("uid", SESSION.getInstance().uid);
            PreferencesUtils.putString("sid", SESSION.getInstance().sid);

            PreferencesUtils.putString("imName", IM_USER.getImUser().getCommunityUserName());
            PreferencesUtils.putString("imPwd", IM_USER.getImUser().getCommunityUserPwd());
            // Called only after all four preference writes have been made.
            ImUtil.loginImUser();
        }
    }

    /**
     * Requests an SMS code for an area code and mobile number, signed with fields from
     * SigMd5Const. A status that did not succeed is not toasted here, so listeners get every
     * verified response and must check responseStatus.
     */
    public void getSms(String area_code, String mobile_number, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.SMSGET_V2;
        RequestParams params = new RequestParams();
        // optString returns "" and optLong returns 0 when a key is missing, so absent signature
        // values are sent as those defaults rather than causing an error.
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        params.put("area_code", area_code);
        params.put("mobile_number", mobile_number);
        params.put("sign_t", requestJsonObject.optString("sign_t"));
        params.put("sign_ts", requestJsonObject.optLong("sign_ts"));
        params.put("sign", requestJsonObject.optString("sign"));
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                boolean isSuccess = verify(response);
                if (isSuccess) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // sms is parsed from "data" whatever the status says, so it may be empty
                        // or stale in meaning when succeed is not 1.
                        sms = SMS.fromJson(response.optJSONObject("data"));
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
     * Signs in with a uid, and the md5 argument is sent as the "password" field. Unlike login, a
     * failed status shows no toast; listeners still receive every verified response.
     */
    public void smsLogin(String md5, String uid, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.SMSLOGIN;
        RequestParams params = new RequestParams();
        params.put("password", md5);
        params.put("uid", uid);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                boolean isSuccess = verify(response);
                if (isSuccess) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Shares resolveLogin with login, so both sign-in paths store the same
                            // preference keys and trigger IM sign-in the same way.
                            resolveLogin(response);

                        }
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
     * 获取重置密码验证码
     */
    public void getRetrievePasswordIdentifyingCode(String phone, SweetAlertDialog sweetAlertDialog) {
        // First step of the reset flow, followed by checkRetrievePasswordIdentifyingCode and then
        // resetRetrievePassword.
        final String url = UrlConst.REGISTER_GET_INDENTIFYING_CODE_V2;
        RequestParams params = new RequestParams();
        // Unlike getSms, which sends the signature fields as separate params, this adds phone and
        // act="reset" to the signature object and sends it whole as one "json" parameter.
        JSONObject localItemObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            localItemObject.put("phone", phone);
            localItemObject.put("act", "reset");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                boolean isSuccess = verify(response);
                if (isSuccess) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only succeed == 1 reaches OnMessageResponse; any other status is dropped
                        // with no toast, and the listener hears nothing.
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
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
     * 检查验证码是否正确
     */
    public void checkRetrievePasswordIdentifyingCode(String phone, String code, SweetAlertDialog sweetAlertDialog) {
        // Second step of the reset flow: sends phone, code and act="reset" in a plain JSONObject
        // with no signature fields.
        final String url = UrlConst.CHECK_IDENTIFYING_CODE;
        RequestParams params = new RequestParams();
        JSONObject localItemObject = new JSONObject();
        try {
            localItemObject.put("phone", phone);
            localItemObject.put("code", code);
            localItemObject.put("act", "reset");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                boolean isSuccess = verify(response);
                if (isSuccess) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {
                            // Listeners are called only on success; on failure the user sees the
                            // server message instead.
                            OnMessageResponse(url, response, false);
                        } else {
                            //请求错误则提示错误信息
                            if (StringUtils.isBlank(responseStatus.error_desc) == false) {
                                ToastUtils.show(responseStatus.error_desc);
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

    /**
     * 重置用户密码
     */
    public void resetRetrievePassword(String phone, String code, String password, SweetAlertDialog sweetAlertDialog) {
        // Final step of the reset flow: sends phone, the verified code and the new password,
        // without "act" or signature fields.
        final String url = UrlConst.RESET_RETRIEVE_PASSWORD;
        RequestParams params = new RequestParams();
        JSONObject localItemObject = new JSONObject();
        try {
            localItemObject.put("phone", phone);
            localItemObject.put("code", code);
            localItemObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                boolean isSuccess = verify(response);
                if (isSuccess) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // As in the other reset steps, a failed status produces no toast and no
                        // listener call, so a caller waiting on OnMessageResponse gets no signal
                        // for that outcome.
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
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
     * 检查手机注册状态
     */
    public void checkPhoneRegisterStatus(String phone, SweetAlertDialog sweetAlertDialog) {
        // Sends only the phone number in the "json" parameter; whatever the response says about
        // registration is left for the listener to read from the response.
        final String url = UrlConst.CHECK_PHONE_REGISTER_STATUS;
        RequestParams params = new RequestParams();
        JSONObject localItemObject = new JSONObject();
        try {
            localItemObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", localItemObject);
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                boolean isSuccess = verify(response);
                if (isSuccess) {
                    try {
                        responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        // Only a succeed == 1 status reaches listeners; other statuses are dropped
                        // after responseStatus is updated.
                        if (responseStatus.succeed == 1) {
                            OnMessageResponse(url, response, false);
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
                    // Like every failure handler here, it shows the network toast first and then
                    // forwards the raw failure details to OnNetWorkError.
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
