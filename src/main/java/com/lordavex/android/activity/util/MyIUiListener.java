/*
 * Each share callback shows one toast; the result object and the error details are not read.
 */
package com.lordavex.android.activity.util;

import com.lordavex.android.tool.ToastViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a QQ or Qzone share ended.
 */
public class MyIUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        ToastViewUtils.show("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        // Any UiError gives the same message.
        ToastViewUtils.show("分享失败");
    }

    @Override
    public void onCancel() {
        ToastViewUtils.show("取消分享");
    }
}
