/*
 * Parses one community message JSON object into a COMMUNITY_MSG holding a read flag, a type string
 * and up to five nested payloads, each built by its own static fromJson from a sub-object with the
 * matching key (the "msg" key feeds msgBean). The top-level fromJson reads every key whatever the
 * type says, and for the four payload parsers shown here a payload is null when its sub-object is
 * absent or not an object, so callers must check which one is set. FavourBean, FollowerBean and
 * CommentBean also turn a seconds timestamp into a display string in timeFormt at parse time.
 * CommentBean may carry one nested ReplyCommentBean. All fields are plain mutable values whose
 * setters do no validation.
 */
package com.lordavex.android.model.community;

import android.text.TextUtils;

import com.framework.android.tool.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 社区消息结构
 */
public class COMMUNITY_MSG {

	/**
	 * Kept as the raw JSON text with no conversion to boolean, so any comparison must match that
	 * text exactly.
	 */
	private String is_read;

	/**
	 * Stored as read, but fromJson never consults it to decide which payload gets parsed.
	 */
	private String type;
	private FavourBean favour;
	private FollowerBean follower;
	private CommentBean comment;
	private MsgBean msgBean;
	private ArticleComment articleComment;

	/**
	 * Returns null for a null object. Missing string keys become "" through optString, so is_read
	 * and type are never null on a parsed instance. optJSONObject yields null for a missing or
	 * non-object sub-key, and the shown bean parsers then return null for that payload.
	 */
	public static COMMUNITY_MSG fromJson(JSONObject jo) throws JSONException {
		if (jo == null) {
			return null;
		}
		COMMUNITY_MSG localItem = new COMMUNITY_MSG();
		localItem.setIs_read(jo.optString("is_read"));
		localItem.setType(jo.optString("type"));
		localItem.setFavour(FavourBean.fromJson(jo.optJSONObject("favour")));
		localItem.setFollower(FollowerBean.fromJson(jo.optJSONObject("follower")));
		localItem.setComment(CommentBean.fromJson(jo.optJSONObject("comment")));
		// The JSON key is "msg" while the field is msgBean, so renaming either side breaks this
		// mapping.
		localItem.setMsgBean(MsgBean.fromJson(jo.optJSONObject("msg")));
		localItem.setArticleComment(ArticleComment.fromJson(jo.optJSONObject("articleComment")));
		return localItem;
	}

	public MsgBean getMsgBean() {
		return msgBean;
	}

	public void setMsgBean(MsgBean msgBean) {
		this.msgBean = msgBean;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public FavourBean getFavour() {
		return favour;
	}

	public void setFavour(FavourBean favour) {
		this.favour = favour;
	}

	public FollowerBean getFollower() {
		return follower;
	}

	public void setFollower(FollowerBean follower) {
		this.follower = follower;
	}

	public CommentBean getComment() {
		return comment;
	}

	public void setComment(CommentBean comment) {
		this.comment = comment;
	}

	public void setArticleComment(ArticleComment articleComment) {
		this.articleComment = articleComment;
	}

	public ArticleComment getArticleComment() {
		return articleComment;
	}

	/**
	 * Favour payload whose fields are copied key for key; msg_id falls back to 0 when it is
	 * missing or not numeric.
	 */
	public static class FavourBean {
		private int msg_id;
		private String user_name;
		private String dest_name;
		private String dest_en_name;
		private String news_img;
		private String head_pic;
		private String create_time;
		private String msg_creator;
		private String msg_status;
		/**
		 * Boxed, but fromJson always assigns it from optInt, so a parsed instance holds 0 rather
		 * than null when the key is absent.
		 */
		public Integer is_community_admin;

		/**
		 * Display form of create_time, filled only inside fromJson. It stays null when create_time
		 * is empty, and setCreate_time does not refresh it.
		 */
		public String timeFormt;

		public static FavourBean fromJson(JSONObject jo) throws JSONException {
			if (jo == null) {
				return null;
			}
			FavourBean localItem = new FavourBean();
			localItem.setMsg_id(jo.optInt("msg_id"));
			localItem.setUser_name(jo.optString("user_name"));
			localItem.setDest_name(jo.optString("dest_name"));
			localItem.setDest_en_name(jo.optString("dest_en_name"));
			localItem.setNews_img(jo.optString("news_img"));
			localItem.setHead_pic(jo.optString("head_pic"));
			localItem.setCreate_time(jo.optString("create_time"));
			localItem.setMsg_status(jo.optString("msg_status"));
			localItem.setMsg_creator(jo.optString("msg_creator"));
			localItem.is_community_admin = jo.optInt("is_community_admin");

			// create_time is read as whole seconds and multiplied by 1000 for TimeUtils.getTime,
			// for example "1500000000" becomes 1500000000000 ms. An empty value skips formatting.
			// A non-empty value that is not numeric makes Long.parseLong throw
			// NumberFormatException, which is unchecked and escapes fromJson.
			if (!TextUtils.isEmpty(localItem.getCreate_time())) {
				localItem.timeFormt = TimeUtils.getTime(Long.parseLong(localItem.getCreate_time()) * 1000,
						TimeUtils.DATE_FORMAT_DATE_4);
			}
			return localItem;
		}

		public String getMsg_status() {
			return msg_status;
		}

		public void setMsg_status(String msg_status) {
			this.msg_status = msg_status;
		}

		public String getMsg_creator() {
			return msg_creator;
		}

		public void setMsg_creator(String msg_creator) {
			this.msg_creator = msg_creator;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getHead_pic() {
			return head_pic;
		}

		public void setHead_pic(String head_pic) {
			this.head_pic = head_pic;
		}

		public String getNews_img() {
			return news_img;
		}

		public void setNews_img(String news_img) {
			this.news_img = news_img;
		}

		public int getMsg_id() {
			return msg_id;
		}

		public void setMsg_id(int msg_id) {
			this.msg_id = msg_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getDest_name() {
			return dest_name;
		}

		public void setDest_name(String dest_name) {
			this.dest_name = dest_name;
		}

		public String getDest_en_name() {
			return dest_en_name;
		}

		public void setDest_en_name(String dest_en_name) {
			this.dest_en_name = dest_en_name;
		}
	}

	/**
	 * Follower payload parsed the same way as FavourBean; is_concern and user_id stay strings,
	 * with no conversion to flag or number.
	 */
	public static class FollowerBean {
		private String create_time;
		private String icon;
		private String user_name;
		private String is_concern;
		private String user_id;

		public Integer is_community_admin;

		public String timeFormt;

		public static FollowerBean fromJson(JSONObject jo) throws JSONException {
			if (jo == null) {
				return null;
			}
			FollowerBean localItem = new FollowerBean();
			localItem.setIs_concern(jo.optString("is_concern"));
			localItem.setUser_id(jo.optString("user_id"));
			localItem.setCreate_time(jo.optString("create_time"));
			localItem.setIcon(jo.optString("icon"));
			localItem.setUser_name(jo.optString("user_name"));
			localItem.is_community_admin = jo.optInt("is_community_admin");

			// Same timestamp rule as the favour payload: seconds times 1000, skipped when empty,
			// and an unchecked NumberFormatException when the value is not numeric.
			if (!TextUtils.isEmpty(localItem.getCreate_time())) {
				localItem.timeFormt = TimeUtils.getTime(Long.parseLong(localItem.getCreate_time()) * 1000,
						TimeUtils.DATE_FORMAT_DATE_4);
			}
			return localItem;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getIs_concern() {
			return is_concern;
		}

		public void setIs_concern(String is_concern) {
			this.is_concern = is_concern;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		/**
		 * After fromJson this is never null, because optInt supplies 0 for a missing key.
		 */
		public Integer getIs_community_admin() {
			return is_community_admin;
		}
	}

	/**
	 * Comment payload in which comment_id and msg_id are ints that default to 0, while parent_id
	 * is kept as text.
	 */
	public static class CommentBean {
		private String news_img;
		private String parent_id;
		private String icon;
		private int comment_id;
		private String commenter;
		private String user_name;
		private String create_time;
		private String data;
		private String data_type;
		private String dest_name;
		private int msg_id;
		private String msg_creator;
		private String msg_status;

		public String timeFormt;
		public Integer is_community_admin;

		private ReplyCommentBean reply_comment;// 回复的评论，如果有的话

		public static CommentBean fromJson(JSONObject jo) throws JSONException {
			if (jo == null) {
				return null;
			}
			CommentBean localItem = new CommentBean();
			localItem.setComment_id(jo.optInt("comment_id"));
			localItem.setCommenter(jo.optString("commenter"));
			localItem.setUser_name(jo.optString("user_name"));
			localItem.setCreate_time(jo.optString("create_time"));
			localItem.setData(jo.optString("data"));
			localItem.setData_type(jo.optString("data_type"));
			localItem.setMsg_id(jo.optInt("msg_id"));
			localItem.setDest_name(jo.optString("dest_name"));
			localItem.setNews_img(jo.optString("news_img"));
			localItem.setParent_id(jo.optString("parent_id"));
			localItem.setIcon(jo.optString("icon"));
			localItem.setMsg_status(jo.optString("msg_status"));
			localItem.setMsg_creator(jo.optString("msg_creator"));
			localItem.is_community_admin = jo.optInt("is_community_admin");
			// The reply is parsed before the timestamp and gets no timeFormt of its own, so only
			// its raw create_time string is available; it is null when reply_comment is absent or
			// not an object.
			localItem.setReply_comment(ReplyCommentBean.fromJson(jo.optJSONObject("reply_comment")));

			if (!TextUtils.isEmpty(localItem.getCreate_time())) {
				localItem.timeFormt = TimeUtils.getTime(Long.parseLong(localItem.getCreate_time()) * 1000,
						TimeUtils.DATE_FORMAT_DATE_4);
			}
			return localItem;
		}

		public String getMsg_creator() {
			return msg_creator;
		}

		public void setMsg_creator(String msg_creator) {
			this.msg_creator = msg_creator;
		}

		public String getMsg_status() {
			return msg_status;
		}

		public void setMsg_status(String msg_status) {
			this.msg_status = msg_status;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getParent_id() {
			return parent_id;
		}

		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}

		public String getNews_img() {
			return news_img;
		}

		public void setNews_img(String news_img) {
			this.news_img = news_img;
		}

		public String getDest_name() {
			return dest_name;
		}

		public void setDest_name(String dest_name) {
			this.dest_name = dest_name;
		}

		public int getComment_id() {
			return comment_id;
		}

		public void setComment_id(int comment_id) {
			this.comment_id = comment_id;
		}

		public String getCommenter() {
			return commenter;
		}

		public void setCommenter(String commenter) {
			this.commenter = commenter;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

		public String getData_type() {
			return data_type;
		}

		public void setData_type(String data_type) {
			this.data_type = data_type;
		}

		public int getMsg_id() {
			return msg_id;
		}

		public void setMsg_id(int msg_id) {
			this.msg_id = msg_id;
		}

		public Integer getIs_community_admin() {
			return is_community_admin;
		}

		public ReplyCommentBean getReply_comment() {
			return reply_comment;
		}

		public void setReply_comment(ReplyCommentBean reply_comment) {
			this.reply_comment = reply_comment;
		}

		/**
		 * Smaller comment shape with no admin flag, status or formatted time, and no field for a
		 * further nested reply.
		 */
		public static class ReplyCommentBean {
			private String icon;
			private String user_name;
			private String create_time;
			private String data;
			private String data_type;
			private int msg_id;

			/**
			 * A null object gives null; msg_id falls back to 0 through optInt.
			 */
			public static ReplyCommentBean fromJson(JSONObject jo) throws JSONException {
				if (jo == null) {
					return null;
				}
				ReplyCommentBean localItem = new ReplyCommentBean();
				localItem.setUser_name(jo.optString("user_name"));
				localItem.setCreate_time(jo.optString("create_time"));
				localItem.setData(jo.optString("data"));
				localItem.setData_type(jo.optString("data_type"));
				localItem.setMsg_id(jo.optInt("msg_id"));
				localItem.setIcon(jo.optString("icon"));
				return localItem;
			}

			public String getIcon() {
				return icon;
			}

			public void setIcon(String icon) {
				this.icon = icon;
			}

			public String getUser_name() {
				return user_name;
			}

			public void setUser_name(String user_name) {
				this.user_name = user_name;
			}

			public String getCreate_time() {
				return create_time;
			}

			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}

			public String getData() {
				return data;
			}

			public void setData(String data) {
				this.data = data;
			}

			public String getData_type() {
				return data_type;
			}

			public void setData_type(String data_type) {
				this.data_type = data_type;
			}

			public int getMsg_id() {
				return msg_id;
			}

			public void setMsg_id(int msg_id) {
				this.msg_id = msg_id;
			}

		}
	}

	/**
	 * Message payload read from the "msg" key. Unlike the favour, follower and comment payloads it
	 * computes no timeFormt, so create_time is available only as the raw string.
	 */
	public static class MsgBean {
		private int msg_id;
		private String create_time;
		private String content;
		private String imgs;
		private String dest_id;
		private String dest_name;
		private String dest_en_name;
		private String status;

		/**
		 * Private here and readable only through getIs_community_admin; it is set from optInt, so
		 * it is 0 when the key is absent.
		 */
		private Integer is_community_admin;

		public static MsgBean fromJson(JSONObject jo) throws JSONException {
			if (jo == null) {
				return null;
			}
			MsgBean localItem = new MsgBean();
			localItem.setMsg_id(jo.optInt("msg_id"));
			localItem.setCreate_time(jo.optString("create_time"));
			localItem.setContent(jo.optString("content"));
			// imgs is stored as a single string and is not split into separate entries here.
			localItem.setImgs(jo.optString("imgs"));
			localItem.setDest_id(jo.optString("dest_id"));
			localItem.setDest_name(jo.optString("dest_name"));
			localItem.setDest_en_name(jo.optString("dest_en_name"));
			localItem.setStatus(jo.optString("status"));
			localItem.is_community_admin = jo.optInt("is_community_admin");
			return localItem;
		}

		public int getMsg_id() {
			return msg_id;
		}

		public void setMsg_id(int msg_id) {
			this.msg_id = msg_id;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImgs() {
			return imgs;
		}

		public void setImgs(String imgs) {
			this.imgs = imgs;
		}

		public String getDest_id() {
			return dest_id;
		}

		public void setDest_id(String dest_id) {
			this.dest_id = dest_id;
		}

		public String getDest_name() {
			return dest_name;
		}

		public void setDest_name(String dest_name) {
			this.dest_name = dest_name;
		}

		public String getDest_en_name() {
			return dest_en_name;
		}

		public void setDest_en_name(String dest_en_name) {
			this.dest_en_name = dest_en_name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public Integer getIs_community_admin() {
			return is_community_admin;
		}
	}
}
