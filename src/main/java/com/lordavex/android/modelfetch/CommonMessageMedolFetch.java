/*
 * Sends HTTP POST calls that list, add, update and delete three kinds of saved records for the
 * current session: contacts, travellers and postal addresses. Each method builds one JSON object
 * that starts with the session from the SESSION singleton, sends it as a single form field through
 * AsyncHttpClientUtil.postNew, and handles the reply in an anonymous JsonHttpResponseHandler built
 * from the caller's dialog. A reply that passes verify and has status.succeed equal to 1 makes the
 * three list methods replace their public list field with the parsed data array, and then each
 * method calls OnMessageResponse with its url. Other statuses show error_desc as a toast, and
 * network failures show a fixed string before going to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CONTACT_INFORMATION;
import com.lordavex.android.model.POSTAL_ADDRESS;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.TOURIST_INFOMATION;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseModelFetch for the context field and for verify, OnMessageResponse and
 * OnNetWorkError, which each handler below calls but which are not defined in this class.
 */
public class CommonMessageMedolFetch extends BaseModelFetch {

	/**
	 * Filled only by getContactList and read directly by callers; it keeps its contents between
	 * calls and is emptied only when a later successful reply arrives.
	 */
	public ArrayList<CONTACT_INFORMATION> mContactInformationList = new ArrayList<CONTACT_INFORMATION>();
	/**
	 * Filled only by getTouristList, with the same replace-on-success rule as the contact list.
	 */
	public ArrayList<TOURIST_INFOMATION> mTouristInformationList = new ArrayList<TOURIST_INFOMATION>();
	/**
	 * Filled only by getPostalAddressList, with the same replace-on-success rule as the other
	 * lists.
	 */
	public ArrayList<POSTAL_ADDRESS> mPostalAddressList = new ArrayList<POSTAL_ADDRESS>();

	/**
	 * The handlers below read the inherited context field to load the network failure string, so a
	 * context must be given here.
	 */
	public CommonMessageMedolFetch(Context context) {
		super(context);
	}

	/**
	 * 联系人信息列表
	 * 
	 * @param sd
	 */
	public void getContactList(final SweetAlertDialog sd) {
		// The same url string is handed to OnMessageResponse on success, so it identifies this
		// request there.
		final String url = UrlConst.CONTACT_INFORMATION;
		RequestParams params = new RequestParams();
		// The body carries only the session; a JSONException from put is printed and the request
		// is still posted, then without a session key.
		JSONObject returnJO = new JSONObject();
		try {
			returnJO.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The whole JSON object travels as the text value of one form field named json, not as a
		// raw JSON request body.
		params.put("json", returnJO.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jo) {
				super.onSuccess(statusCode, headers, jo);
				// When verify rejects the reply, the method stops here: the list keeps its old
				// contents and neither a toast nor a callback comes from this handler.
				if (!verify(jo)) {
					return;
				}
				try {
					// Only succeed equal to 1 counts as success; any other value, for example 0,
					// takes the else branch below.
					STATUS status = STATUS.fromJson(jo.optJSONObject("status"));
					if (status.succeed == 1) {
						// Clearing before refilling makes a repeat call replace the list rather
						// than append. Because the clear sits inside the success branch, a failed
						// reply leaves the previous list intact. If fromJson throws partway, the
						// catch leaves only the items parsed so far and skips OnMessageResponse.
						mContactInformationList.clear();
						JSONArray groupJA = jo.optJSONArray("data");
						// Example: a data array of three objects runs i = 0, 1, 2 and leaves three
						// contacts in the list; an empty array leaves the list empty and the
						// callback still fires.
						for (int i = 0; i < groupJA.length(); i++) {
							JSONObject groupJO = groupJA.optJSONObject(i);
							CONTACT_INFORMATION contactInformation = CONTACT_INFORMATION.fromJson(groupJO);
							mContactInformationList.add(contactInformation);
						}
						// Called only after the loop finishes, so a listener reading
						// mContactInformationList sees the complete new list.
						OnMessageResponse(url, jo, false);
					} else {
						// A null error_desc shows nothing, so such a failure is silent from this
						// handler.
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// The toast is shown whatever errorResponse holds, and before OnNetWorkError runs.
				ToastViewUtils.show(context.getString(R.string.network_on_failure));
				try {
					// OnNetWorkError can throw JSONException; it is printed here, so the failure
					// does not reach the HTTP client.
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 出行人列表
	 * 
	 * @param sd
	 */
	public void getTouristList(final SweetAlertDialog sd) {
		// Same request shape as getContactList, only the endpoint and the target list differ.
		final String url = UrlConst.VISITOR_INFORMATION;
		RequestParams params = new RequestParams();
		JSONObject returnJO = new JSONObject();
		try {
			returnJO.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", returnJO.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jo) {
				super.onSuccess(statusCode, headers, jo);
				if (!verify(jo)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(jo.optJSONObject("status"));
					if (status.succeed == 1) {
						// Cleared only on a succeed value of 1, so a failed refresh keeps the
						// travellers shown before.
						mTouristInformationList.clear();
						JSONArray groupJA = jo.optJSONArray("data");
						for (int i = 0; i < groupJA.length(); i++) {
							JSONObject groupJO = groupJA.optJSONObject(i);
							// Each element of data becomes one TOURIST_INFOMATION; a partial parse
							// failure leaves the earlier elements in the list.
							TOURIST_INFOMATION touristInfomation = TOURIST_INFOMATION.fromJson(groupJO);
							mTouristInformationList.add(touristInfomation);
						}
						// Fires after the whole array is copied into mTouristInformationList.
						OnMessageResponse(url, jo, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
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

	/**
	 * 邮寄地址列表
	 * 
	 * @param sd
	 */
	public void getPostalAddressList(final SweetAlertDialog sd) {
		// Same request shape as the other list methods, aimed at the postal address endpoint.
		final String url = UrlConst.EXPRESS_ADDRESS;
		RequestParams params = new RequestParams();
		JSONObject returnJO = new JSONObject();
		try {
			returnJO.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", returnJO.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// Replaces rather than appends, and only on success, as in the two list
						// methods above.
						mPostalAddressList.clear();
						JSONArray groupJA = response.optJSONArray("data");
						for (int i = 0; i < groupJA.length(); i++) {
							JSONObject groupJO = groupJA.optJSONObject(i);
							// Elements are added in array order, so index n in the list matches
							// index n in data.
							POSTAL_ADDRESS expressaddress = POSTAL_ADDRESS.fromJson(groupJO);
							mPostalAddressList.add(expressaddress);
						}
						// The reply is passed on under this method's url after mPostalAddressList
						// is complete.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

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
	 * 增加出行人信息接口
	 * 
	 * @param sd
	 * @param model
	 */
	public void addTourist(TOURIST_INFOMATION model, final SweetAlertDialog sd) {
		// Creates a traveller on the server from the fields of model; no id is sent, so the server
		// assigns one.
		final String url = UrlConst.VISITOR_INFORMATION_ADD;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			// With org.json, a put with a null value removes the key, so null fields of model are
			// left out of the body instead of being sent as null.
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("cnName", model.cnName);
			requestJsonObject.put("enName", model.enName);
			requestJsonObject.put("passportNo", model.passportNo);
			requestJsonObject.put("birthday", model.birthday);
			requestJsonObject.put("sex", model.sex);
			// Here the default flag goes out under the key idDefault; the update methods send it
			// as isDefault.
			requestJsonObject.put("idDefault", model.isDefault);
			requestJsonObject.put("shoe_size", model.shoe_size);
			requestJsonObject.put("weight", model.weight);
			requestJsonObject.put("height", model.height);
			requestJsonObject.put("phone", model.phone);
			requestJsonObject.put("phoneArea", model.phoneArea);
		} catch (Exception e) {
			// The broad catch also covers a null model: the resulting exception is printed and the
			// body is posted with only the keys put before it.
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// No list field changes on success; getTouristList must run again for
						// mTouristInformationList to include the new traveller.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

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
	 * 增加联系人接口
	 * 
	 * @param sd
	 * @param model
	 */
	public void addContact(CONTACT_INFORMATION model, final SweetAlertDialog sd) {
		// Creates a contact from the name, phone, email, wechat and default flag of model.
		final String url = UrlConst.CONTACT_INFORMATION_ADD;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("cnName", model.cnName);
			requestJsonObject.put("phone", model.phone);
			requestJsonObject.put("email", model.email);
			requestJsonObject.put("wechat", model.wechat);
			// Sent under idDefault, matching the other add methods rather than the update methods.
			requestJsonObject.put("idDefault", model.isDefault);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// mContactInformationList is not touched; only a later getContactList
						// refreshes it.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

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
	 * 增加常用邮寄地址接口
	 * 
	 * @param sd
	 * @param model
	 */
	public void addPostalAddress(POSTAL_ADDRESS model, final SweetAlertDialog sd) {
		// Creates a postal address from the name, phone, address text and default flag of model.
		final String url = UrlConst.EXPRESS_ADDRESS_ADD;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("cnName", model.cnName);
			requestJsonObject.put("phone", model.phone);
			requestJsonObject.put("address", model.address);
			// Sent under idDefault, like the other two add methods.
			requestJsonObject.put("idDefault", model.isDefault);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// mPostalAddressList stays as it was until getPostalAddressList runs
						// again.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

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
	 * 删除常用信息接口
	 * 
	 * @param sd
	 * @param id
	 */
	public void delCommonMessage(String id, final SweetAlertDialog sd) {
		// One delete endpoint serves all three record kinds; only the id in the body selects the
		// record.
		final String url = UrlConst.GENERAL_INFORMATION_DELETE;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			// A null id is dropped from the body by org.json, so the request is posted with the
			// session alone.
			requestJsonObject.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// Deleted records stay in the local list fields until the matching list
						// method is called again.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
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

	/**
	 * 更新出行人信息接口
	 * 
	 * @param sd
	 * @param id
	 * @param model
	 */
	public void updateTourist(String id, TOURIST_INFOMATION model, final SweetAlertDialog sd) {
		// Changes an existing traveller; the id names the record and model supplies every field,
		// so fields left null in model are omitted from the body.
		final String url = UrlConst.VISITOR_INFORMATION_UPDATE;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			// The id is passed separately from model, so the caller decides which record is
			// changed.
			requestJsonObject.put("id", id);
			requestJsonObject.put("cnName", model.cnName);
			requestJsonObject.put("enName", model.enName);
			requestJsonObject.put("passportNo", model.passportNo);
			requestJsonObject.put("birthday", model.birthday);
			requestJsonObject.put("sex", model.sex);
			// The default flag is sent as isDefault here, unlike addTourist, which sends
			// idDefault.
			requestJsonObject.put("isDefault", model.isDefault);
			requestJsonObject.put("shoe_size", model.shoe_size);
			requestJsonObject.put("weight", model.weight);
			requestJsonObject.put("height", model.height);
			requestJsonObject.put("phone", model.phone);
			requestJsonObject.put("phoneArea", model.phoneArea);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// Success only reports through OnMessageResponse; mTouristInformationList
						// keeps the old values until it is fetched again.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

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
	 * 更新联系人信息接口
	 * 
	 * @param sd
	 * @param id
	 * @param model
	 */
	public void updateContact(String id, CONTACT_INFORMATION model, final SweetAlertDialog sd) {
		// Changes an existing contact named by id, using the same fields as addContact.
		final String url = UrlConst.CONTACT_INFORMATION_UPDATE;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("id", id);
			requestJsonObject.put("cnName", model.cnName);
			requestJsonObject.put("phone", model.phone);
			requestJsonObject.put("email", model.email);
			requestJsonObject.put("wechat", model.wechat);
			// Uses the isDefault key, as the other update methods do.
			requestJsonObject.put("isDefault", model.isDefault);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// No local list is updated, so callers refetch to see the edited contact.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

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
	 * 更新常用邮寄地址接口
	 * 
	 * @param sd
	 * @param id
	 * @param model
	 */
	public void updatePostalAddress(String id, POSTAL_ADDRESS model, final SweetAlertDialog sd) {
		// Changes an existing postal address named by id, using the same fields as
		// addPostalAddress.
		final String url = UrlConst.EXPRESS_ADDRESS_UPDATE;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("id", id);
			requestJsonObject.put("cnName", model.cnName);
			requestJsonObject.put("phone", model.phone);
			requestJsonObject.put("address", model.address);
			// Uses the isDefault key, as the other update methods do.
			requestJsonObject.put("isDefault", model.isDefault);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sd) {
			@Override
			public void onSuccess(int statusCode, Header[] header, JSONObject response) {
				super.onSuccess(statusCode, header, response);
				if (!verify(response)) {
					return;
				}
				try {
					STATUS status = STATUS.fromJson(response.optJSONObject("status"));
					if (status.succeed == 1) {
						// As with the other writes, the reply is only forwarded and
						// mPostalAddressList is left unchanged.
						OnMessageResponse(url, response, false);
					} else {
						if (status.error_desc != null) {
							ToastViewUtils.show(status.error_desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};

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
