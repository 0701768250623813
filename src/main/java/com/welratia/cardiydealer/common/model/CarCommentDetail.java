/*
 * Holds one detailed car comment and flattens it into an Android Parcel and back. It carries an
 * error string, ids for chexi, chexing, fours and poster, names, the post time, a pics string,
 * read and zan counters, status, meidou and nine float scores. Eight of those scores have a
 * matching *_content string, and zuixihuan, zuibushuang and xuangouliyou have content strings of
 * their own. writeToParcel and the Parcel constructor share one order of thirty-six values that
 * differs from the declaration order, and CREATOR calls that constructor whenever an instance is
 * unpacked.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarCommentDetail implements Parcelable {

    /**
     * Sits in the middle of the parcel layout, between chexi_name and pics, not first as in the
     * list classes.
     */
    private String error;

    private String anquan_content;

    private int chexi_id;

    private int id;

    private int chexing_id;

    private String post_time;

    private String xuangouliyou_content;

    private String zuixihuan_content;

    private int read_times;

    private int zan_times;

    private String caokong_content;

    private String chexi_name;

    private int status;

    /**
     * Kept and parceled as one string; nothing here splits it.
     */
    private String pics;

    private int meidou;

    private int fours_id;

    private int poster_id;

    /**
     * The nine float scores from shushi to fenzhi are parceled as one consecutive block, in
     * declaration order.
     */
    private float shushi;
    
    private float dongli;

    private float waiguan;

    private float caokong;

    private float neishi;

    private float youhao;

    private float kongjian;

    private float anquan;

    /**
     * fenzhi closes the float block, and unlike the other eight scores it has no *_content string.
     */
    private float fenzhi;

    private String chexing_name;

    private String zuibushuang_content;

    private String neishi_content;

    /**
     * zhengti is a string, unlike the float scores, and it is parceled among the content strings
     * after neishi_content.
     */
    private String zhengti;

    private String dongli_content;

    private String zhengti_content;

    private String waiguan_content;

    private String shushi_content;

    private String kongjian_content;

    private String youhao_content;

    public String getAnquanContent() {
        return anquan_content;
    }

    public void setAnquanContent(String anquan_content) {
        this.anquan_content = anquan_content;
    }

    /**
     * Ids are plain ints, so an id that is never set stays 0, the Java default.
     */
    public int getChexiId() {
        return chexi_id;
    }

    public void setChexiId(int chexi_id) {
        this.chexi_id = chexi_id;
    }

    /**
     * These accessors read and write the id field; the setter's parameter is called comment_id.
     */
    public int getId() {
        return id;
    }

    public void setId(int comment_id) {
        this.id = comment_id;
    }

    public String getPosttime() {
        return post_time;
    }

    public void setPosttime(String date) {
        this.post_time = date;
    }

    public String getXuangouliyouContent() {
        return xuangouliyou_content;
    }

    /**
     * Writes xuangouliyou_content; the parameter name zhengti_content does not refer to the field
     * of that name.
     */
    public void setXuangouliyouContent(String zhengti_content) {
        this.xuangouliyou_content = zhengti_content;
    }

    public int getChexingId() {
        return chexing_id;
    }

    public void setChexingId(int chexing_id) {
        this.chexing_id = chexing_id;
    }

    public String getZuixihuanContent() {
        return zuixihuan_content;
    }

    public void setZuixihuanContent(String zuixihuan_content) {
        this.zuixihuan_content = zuixihuan_content;
    }

    /**
     * The counter accessors use camel case here, while CarComment exposes fields of the same names
     * with underscores.
     */
    public int getReadTimes() {
        return read_times;
    }

    public void setReadTimes(int read_times) {
        this.read_times = read_times;
    }

    public int getZanTimes() {
        return zan_times;
    }

    public void setZanTimes(int zan_times) {
        this.zan_times = zan_times;
    }

    public String getCaokongContent() {
        return caokong_content;
    }

    public void setCaokongContent(String caokong_content) {
        this.caokong_content = caokong_content;
    }

    public String getChexiName() {
        return chexi_name;
    }

    public void setChexiName(String chexi_name) {
        this.chexi_name = chexi_name;
    }

    /**
     * error is parceled as a nullable string like the other text fields, so a null value comes
     * back null.
     */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * status is a plain int, and this class attaches no meaning to its values.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMeidou() {
        return meidou;
    }

    public void setMeidou(int meidou) {
        this.meidou = meidou;
    }

    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getPosterId() {
        return poster_id;
    }

    public void setPosterId(int poster_id) {
        this.poster_id = poster_id;
    }

    /**
     * The score accessors pass the float through unchanged and enforce no range, so any float,
     * negatives included, can be stored and parceled.
     */
    public float getShushi() {
        return shushi;
    }

    public void setShushi(float shushi) {
        this.shushi = shushi;
    }

    public float getDongli() {
        return dongli;
    }

    public void setDongli(float dongli) {
        this.dongli = dongli;
    }

    public float getWaiguan() {
        return waiguan;
    }

    public void setWaiguan(float waiguan) {
        this.waiguan = waiguan;
    }

    public float getCaokong() {
        return caokong;
    }

    public void setCaokong(float caokong) {
        this.caokong = caokong;
    }

    public float getNeishi() {
        return neishi;
    }

    public void setNeishi(float neishi) {
        this.neishi = neishi;
    }

    public float getYouhao() {
        return youhao;
    }

    public void setYouhao(float youhao) {
        this.youhao = youhao;
    }

    public float getKongjian() {
        return kongjian;
    }

    public void setKongjian(float kongjian) {
        this.kongjian = kongjian;
    }

    public float getAnquan() {
        return anquan;
    }

    public void setAnquan(float anquan) {
        this.anquan = anquan;
    }

    public float getFenzhi() {
        return fenzhi;
    }

    public void setFenzhi(float fenzhi) {
        this.fenzhi = fenzhi;
    }

    public String getChexingName() {
        return chexing_name;
    }

    public void setChexingName(String chexing_name) {
        this.chexing_name = chexing_name;
    }

    public String getZuibushuangContent() {
        return zuibushuang_content;
    }

    /**
     * The setters store the given string as is; null is allowed and survives the parcel round
     * trip, because writeString and readString keep null.
     */
    public void setZuibushuangContent(String zuibushuang_content) {
        this.zuibushuang_content = zuibushuang_content;
    }

    public String getNeishiContent() {
        return neishi_content;
    }

    public void setNeishiContent(String neishi_content) {
        this.neishi_content = neishi_content;
    }

    public String getZhengti() {
        return zhengti;
    }

    public void setZhengti(String zhengti) {
        this.zhengti = zhengti;
    }

    public String getDongliContent() {
        return dongli_content;
    }

    public void setDongliContent(String dongli_content) {
        this.dongli_content = dongli_content;
    }

    public String getZhengtiContent() {
        return zhengti_content;
    }

    public void setZhengtiContent(String zhengti_content) {
        this.zhengti_content = zhengti_content;
    }

    public String getWaiguanContent() {
        return waiguan_content;
    }

    public void setWaiguanContent(String waiguan_content) {
        this.waiguan_content = waiguan_content;
    }

    public String getShushiContent() {
        return shushi_content;
    }

    public void setShushiContent(String shushi_content) {
        this.shushi_content = shushi_content;
    }

    public String getKongjianContent() {
        return kongjian_content;
    }

    public void setKongjianContent(String kongjian_content) {
        this.kongjian_content = kongjian_content;
    }

    public String getYouhaoContent() {
        return youhao_content;
    }

    public void setYouhaoContent(String youhao_content) {
        this.youhao_content = youhao_content;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: anquan_content, chexi_id, id, chexing_id, post_time, xuangouliyou_content,
        // zuixihuan_content, read_times, zan_times, caokong_content, chexi_name, error, pics,
        // status, meidou, fours_id, poster_id, then the nine floats, then chexing_name and the
        // remaining text fields.
        dest.writeString(this.anquan_content);
        dest.writeInt(this.chexi_id);
        dest.writeInt(this.id);
        dest.writeInt(this.chexing_id);
        dest.writeString(this.post_time);
        dest.writeString(this.xuangouliyou_content);
        dest.writeString(this.zuixihuan_content);
        dest.writeInt(this.read_times);
        dest.writeInt(this.zan_times);
        dest.writeString(this.caokong_content);
        dest.writeString(this.chexi_name);
        dest.writeString(this.error);
        dest.writeString(this.pics);
        dest.writeInt(this.status);
        dest.writeInt(this.meidou);
        dest.writeInt(this.fours_id);
        dest.writeInt(this.poster_id);
        // This is the float block: each score takes four bytes in the parcel and is read back with
        // readFloat at the same position.
        dest.writeFloat(this.shushi);
        dest.writeFloat(this.dongli);
        dest.writeFloat(this.waiguan);
        dest.writeFloat(this.caokong);
        dest.writeFloat(this.neishi);
        dest.writeFloat(this.youhao);
        dest.writeFloat(this.kongjian);
        dest.writeFloat(this.anquan);
        dest.writeFloat(this.fenzhi);
        // These are the trailing strings from chexing_name to youhao_content; adding a field at
        // the end of both this method and the constructor keeps all earlier positions unchanged.
        dest.writeString(this.chexing_name);
        dest.writeString(this.zuibushuang_content);
        dest.writeString(this.neishi_content);
        dest.writeString(this.zhengti);
        dest.writeString(this.dongli_content);
        dest.writeString(this.zhengti_content);
        dest.writeString(this.waiguan_content);
        dest.writeString(this.shushi_content);
        dest.writeString(this.kongjian_content);
        dest.writeString(this.youhao_content);
    }

    public CarCommentDetail() {
    }

    /**
     * Reads the thirty-six values in the exact order writeToParcel wrote them. Neither side tags
     * its values, so if this side skipped error, pics would receive the error string and every
     * later field would shift too.
     */
    protected CarCommentDetail(Parcel in) {
        this.anquan_content = in.readString();
        this.chexi_id = in.readInt();
        this.id = in.readInt();
        this.chexing_id = in.readInt();
        this.post_time = in.readString();
        this.xuangouliyou_content = in.readString();
        this.zuixihuan_content = in.readString();
        this.read_times = in.readInt();
        this.zan_times = in.readInt();
        this.caokong_content = in.readString();
        this.chexi_name = in.readString();
        // error comes back here, twelfth in the layout, after chexi_name.
        this.error = in.readString();
        this.pics = in.readString();
        this.status = in.readInt();
        this.meidou = in.readInt();
        this.fours_id = in.readInt();
        this.poster_id = in.readInt();
        // The floats are read back in the same shushi-to-fenzhi order they were written in.
        this.shushi = in.readFloat();
        this.dongli = in.readFloat();
        this.waiguan = in.readFloat();
        this.caokong = in.readFloat();
        this.neishi = in.readFloat();
        this.youhao = in.readFloat();
        this.kongjian = in.readFloat();
        this.anquan = in.readFloat();
        this.fenzhi = in.readFloat();
        this.chexing_name = in.readString();
        this.zuibushuang_content = in.readString();
        this.neishi_content = in.readString();
        this.zhengti = in.readString();
        this.dongli_content = in.readString();
        this.zhengti_content = in.readString();
        this.waiguan_content = in.readString();
        this.shushi_content = in.readString();
        this.kongjian_content = in.readString();
        this.youhao_content = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns typed arrays, for
     * example newArray(3) gives three null slots.
     */
    public static final Creator<CarCommentDetail> CREATOR = new Creator<CarCommentDetail>() {
        @Override
        public CarCommentDetail createFromParcel(Parcel source) {
            return new CarCommentDetail(source);
        }

        @Override
        public CarCommentDetail[] newArray(int size) {
            return new CarCommentDetail[size];
        }
    };
}
