/*
 * Models one exchange-rate row that LitePal persists through DataSupport and that Android can
 * flatten into a Parcel. The same seven fields serve both paths: LitePal keeps them as the row's
 * data, while writeToParcel and the Parcel constructor copy them in one fixed order. CREATOR
 * rebuilds single rows or arrays on the receiving side.
 */
package com.lordavex.android.model.instrument;

import android.os.Parcel;
import android.os.Parcelable;

import com.external.litepal.crud.DataSupport;

/**
 * One row of the exchange-rate screen, kept in the local database (LitePal table CurrencyCache):
 * the currency (id, Chinese and English name, flag icon), its converted amount and the expression
 * typed for it (ysAmout). Parcelable, because the rows travel to the currency picker in a Bundle.
 */
public class CurrencyCache extends DataSupport implements Parcelable {
    private int id;
    private String curId;
    private String curName;
    private String curEnName;
    private String icon;
    private String amount;
    private String ysAmout;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCurId() {
        return curId;
    }

    public void setCurId(String curId) {
        this.curId = curId;
    }

    public String getCurName() {
        return curName;
    }

    public void setCurName(String curName) {
        this.curName = curName;
    }

    public String getCurEnName() {
        return curEnName;
    }

    public void setCurEnName(String curEnName) {
        this.curEnName = curEnName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getYsAmout() {
        return ysAmout;
    }

    public void setYsAmout(String ysAmout) {
        this.ysAmout = ysAmout;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument constructor
     * that plain new CurrencyCache() calls rely on.
     */
    public CurrencyCache() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id first, then the six strings. The Parcel constructor reads them back in exactly
     * this order, so adding, removing or reordering a field means changing both methods together;
     * otherwise every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.curId);
        dest.writeString(this.curName);
        dest.writeString(this.curEnName);
        dest.writeString(this.icon);
        dest.writeString(this.amount);
        dest.writeString(this.ysAmout);
    }

    /**
     * Rebuilds a row from a Parcel in write order. A string written as null comes back as null.
     */
    protected CurrencyCache(Parcel in) {
        this.id = in.readInt();
        this.curId = in.readString();
        this.curName = in.readString();
        this.curEnName = in.readString();
        this.icon = in.readString();
        this.amount = in.readString();
        this.ysAmout = in.readString();
    }

    /**
     * Parcelable looks this field up under this exact name. newArray lets the framework rebuild
     * CurrencyCache arrays.
     */
    public static final Creator<CurrencyCache> CREATOR = new Creator<CurrencyCache>() {
        @Override
        public CurrencyCache createFromParcel(Parcel source) {
            return new CurrencyCache(source);
        }

        @Override
        public CurrencyCache[] newArray(int size) {
            return new CurrencyCache[size];
        }
    };
}
