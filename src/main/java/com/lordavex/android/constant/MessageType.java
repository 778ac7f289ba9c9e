package com.lordavex.android.constant;

/**
 * What a repository answer is about. Repositories pass one of these to their listeners in place
 * of the request url.
 */
public class MessageType {

    /** The note's detail was (re)loaded. */
    public static final String NOTE_DETAIL = "note_detail";
    /** The first page of the note's likes was loaded. */
    public static final String NOTE_FAVOUR_LIST = "note_favour_list";
    /** A comment or reply on the note was saved. */
    public static final String NOTE_COMMENT = "note_comment";
    /** The user liked the note. */
    public static final String NOTE_FAVOUR = "note_favour";
    /** The user took the like back. */
    public static final String NOTE_CANCEL_FAVOUR = "note_cancel_favour";
}
