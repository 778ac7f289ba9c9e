package com.lordavex.android.data.repository;

import android.content.Context;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.listener.OnResponseListener;
import com.lordavex.android.constant.MessageType;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.community.NOTE_DETAIL;
import com.lordavex.android.model.community.NOTE_FAVOURS;
import com.lordavex.android.modelfetch.community.NoteDetailModelFetch;

import java.util.HashSet;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One community note for its detail screen: the note, the first page of its likes, and the
 * comments sent on it. Listeners hear MessageType.NOTE_DETAIL after the note (re)loads,
 * NOTE_FAVOUR_LIST after the likes that follow it, and NOTE_COMMENT after a comment is saved.
 */
public class NoteDetailRepository implements BusinessResponse {

    /**
     * Null until the note has loaded.
     */
    public NOTE_DETAIL noteDetail;
    /**
     * The first page of the note's likes; the same list object throughout.
     */
    public List<NOTE_FAVOURS> favours;
    /**
     * Paging of the likes (its total is the like count); null until they have loaded.
     */
    public PAGINATED favourPage;

    private final NoteDetailModelFetch noteFetch;
    private final HashSet<OnResponseListener> listeners = new HashSet<OnResponseListener>();
    private int msgId;

    public NoteDetailRepository(Context context) {
        noteFetch = new NoteDetailModelFetch(context);
        noteFetch.addResponseListener(this);
        favours = noteFetch.noteFavoursList;
    }

    public void addResponseListener(OnResponseListener listener) {
        listeners.add(listener);
    }

    /**
     * Loads the note with a progress dialog, then its likes.
     */
    public void loadNote(int msgId, SweetAlertDialog dialog) {
        this.msgId = msgId;
        noteFetch.getMsgDetail(msgId, dialog);
    }

    /**
     * Loads the note again without a dialog, then its likes, e.g. after a like.
     */
    public void refreshNote(int msgId) {
        loadNote(msgId, null);
    }

    /**
     * Saves a comment on the note. commentId (the comment answered), commenter (its author) and
     * replyCommentId (the thread) are -1 for a comment on the note itself.
     */
    public void sendComment(int msgId, int dataType, String content, int commentId, int commenter, int replyCommentId) {
        noteFetch.commentSave(msgId, dataType, content, commentId, commenter, replyCommentId);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.MSG_GET_MSG_DETAIL)) {
            noteDetail = noteFetch.note_detail;
            notifyListeners(MessageType.NOTE_DETAIL, jo);
            noteFetch.getFavours(msgId);
        } else if (url.equals(UrlConst.FAVOUR_GET_FAVOURS)) {
            favourPage = noteFetch.paginatedFavours;
            notifyListeners(MessageType.NOTE_FAVOUR_LIST, jo);
        } else if (url.equals(UrlConst.COMMUNITY_COMMENT_SAVE)) {
            notifyListeners(MessageType.NOTE_COMMENT, jo);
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
