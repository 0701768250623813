/*
 * Holds one CarComment summary and carries it through an Android Parcel: fifteen values in all.
 * They cover names and ids for chexi, chexing and fours, the post time, the zhengti text,
 * zhengti_content and the fenzhi score, the read_times and zan_times counters, meidou, status and
 * poster_id. writeToParcel and the Parcel constructor follow the same order, which is not the
 * declaration order: zhengti and fenzhi are written after status. Ints, floats and strings sit
 * side by side with no tags, so a mismatch in order would shift every later value.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarComment implements Parcelable {

	private String chexi_name;

	private int meidou;

	private int id;

	private int chexing_id;

	private String post_time;

	private String zhengti_content;

    private String zhengti;

    private float fenzhi;

    private int chexi_id;

	private int fours_id;

	private String chexing_name;

	private int status;

	private int read_times;

	private int zan_times;

    private int poster_id;

	public String getChexiName() {
		return chexi_name;
	}

	public void setChexiName(String chexi_name) {
		this.chexi_name = chexi_name;
	}

	public int getMeidou() {
		return meidou;
	}

	public void setMeidou(int meidou) {
		this.meidou = meidou;
	}

	/**
	 * Exposes the id field under the name comment id.
	 */
	public int getCommentId() {
		return id;
	}

	public void setCommentId(int comment_id) {
		this.id = comment_id;
	}

	public String getPosttime() {
		return post_time;
	}

	/**
	 * post_time is kept as the string given, with no parsing.
	 */
	public void setPosttime(String date) {
		this.post_time = date;
	}

	public String getZhengtiContent() {
		return zhengti_content;
	}

	public void setZhengtiContent(String zhengti_content) {
		this.zhengti_content = zhengti_content;
	}

	public int getChexingId() {
		return chexing_id;
	}

	public void setChexingId(int chexing_id) {
		this.chexing_id = chexing_id;
	}

	public int getChexiId() {
		return chexi_id;
	}

	public void setChexiId(int chexi_id) {
		this.chexi_id = chexi_id;
	}

	public int getFoursId() {
		return fours_id;
	}

	public void setFoursId(int fours_id) {
		this.fours_id = fours_id;
	}

	public String getChexingName() {
		return chexing_name;
	}

	public void setChexingName(String chexing_name) {
		this.chexing_name = chexing_name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order: chexi_name, meidou, id, chexing_id, post_time, zhengti_content, chexi_id,
		// fours_id, chexing_name, status, zhengti, fenzhi, read_times, zan_times, poster_id.
		dest.writeString(this.chexi_name);
		dest.writeInt(this.meidou);
		dest.writeInt(this.id);
		dest.writeInt(this.chexing_id);
		dest.writeString(this.post_time);
		dest.writeString(this.zhengti_content);
		dest.writeInt(this.chexi_id);
		dest.writeInt(this.fours_id);
		dest.writeString(this.chexing_name);
		dest.writeInt(this.status);
		dest.writeString(this.zhengti);
		dest.writeFloat(this.fenzhi);
		dest.writeInt(this.read_times);
		dest.writeInt(this.zan_times);
		dest.writeInt(this.poster_id);
	}

	public CarComment() {
	}

	/**
	 * Reads the fifteen values back in the write order, so it must be changed together with
	 * writeToParcel.
	 */
	protected CarComment(Parcel in) {
		this.chexi_name = in.readString();
		this.meidou = in.readInt();
		this.id = in.readInt();
		this.chexing_id = in.readInt();
		this.post_time = in.readString();
		this.zhengti_content = in.readString();
		this.chexi_id = in.readInt();
		this.fours_id = in.readInt();
		this.chexing_name = in.readString();
		this.status = in.readInt();
		this.zhengti = in.readString();
		this.fenzhi = in.readFloat();
		this.read_times = in.readInt();
		this.zan_times = in.readInt();
		this.poster_id = in.readInt();
	}

	/**
	 * Lets Parcel readers rebuild a CarComment from the parcel's current position.
	 */
	public static final Creator<CarComment> CREATOR = new Creator<CarComment>() {
		@Override
		public CarComment createFromParcel(Parcel source) {
			return new CarComment(source);
		}

		@Override
		public CarComment[] newArray(int size) {
			return new CarComment[size];
		}
	};


	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The accessors from here on keep the underscore names of the fields, unlike the camel-case
	 * ones above.
	 */
	public int getRead_times() {
		return read_times;
	}

	public void setRead_times(int read_times) {
		this.read_times = read_times;
	}

	public int getZan_times() {
		return zan_times;
	}

	public void setZan_times(int zan_times) {
		this.zan_times = zan_times;
	}

	public String getZhengti() {
		return zhengti;
	}

	public void setZhengti(String zhengti) {
		this.zhengti = zhengti;
	}

	/**
	 * fenzhi goes through writeFloat and readFloat, so the value comes back exactly as stored.
	 */
	public float getFenzhi() {
		return fenzhi;
	}

	public void setFenzhi(float fenzhi) {
		this.fenzhi = fenzhi;
	}

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }
}
