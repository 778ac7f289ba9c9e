package com.lordavex.android.data.repository;

import android.content.Context;

import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.listener.OnResponseListener;
import com.lordavex.android.constant.MessageType;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.community.NoteDetailModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;

import java.util.HashSet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's reactions on a community note: replies to its comments, and liking it. Listeners
 * hear MessageType.NOTE_COMMENT after a reply is saved, and NOTE_FAVOUR or NOTE_CANCEL_FAVOUR
 * after a like or its withdrawal.
 */
public class NoteCommentRepository implements BusinessResponse {

    private final NoteDetailModelFetch commentFetch;
    private final ToolModelFetch toolFetch;
    private final HashSet<OnResponseListener> listeners = new HashSet<OnResponseListener>();
    /**
     * Whether the user likes the note, as the last like answer left it; false at first.
     */
    private boolean favoured;

    public NoteCommentRepository(Context context) {
        commentFetch = new NoteDetailModelFetch(context);
        commentFetch.addResponseListener(this);
        toolFetch = new ToolModelFetch(context);
        toolFetch.addResponseListener(this);
    }

    public void addResponseListener(OnResponseListener listener) {
        listeners.add(listener);
    }

    /**
     * Replies to comment commentId of note msgId.
     */
    public void reply(int commentId, int msgId, String content) {
        commentFetch.commentSave(msgId, 1, content, commentId, -1, commentId);
    }

    /**
     * Likes the note, or takes the like back when the user already likes it. The state changes
     * when the answer arrives, so calls made before it send the same request.
     */
    public void favour(int msgId) {
        if (favoured) {
            toolFetch.cancelMsgFavour(msgId);
        } else {
            toolFetch.likeMsgFavour(msgId);
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.COMMUNITY_COMMENT_SAVE)) {
            notifyListeners(MessageType.NOTE_COMMENT, jo);
        } else if (url.equals(UrlConst.MSG_FAVOUR)) {
            favoured = true;
            notifyListeners(MessageType.NOTE_FAVOUR, jo);
        } else if (url.equals(UrlConst.MSG_CANCEL_FAVOUR)) {
            favoured = false;
            notifyListeners(MessageType.NOTE_CANCEL_FAVOUR, jo);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        for (OnResponseListener listener : listeners) {
            listener.OnNetWorkError(statusCode, headers, throwable, errorResponse);
        }
    }

    private void notifyListeners(String type, JSONObject jo) throws JSONException {
        for (OnResponseListener listener : listeners) {
            listener.OnMessageResponse(type, jo, false);
        }
    }
}
