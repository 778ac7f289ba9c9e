/*
 * Holds a status part of two ints, a pagination part of three ints and a list of data rows of 29
 * strings each, and makes the whole tree Parcelable so it can pass between Android components. The
 * outer writeToParcel writes status and paginated as nested Parcelables and the row list element
 * by element. The protected Parcel constructor reads them back in the same order, and each nested
 * CREATOR rebuilds its own type. In every class here, read order must equal write order, because a
 * Parcel stores values by position only.
 */
package com.lordavex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MeeSuperfragmentQueryBean implements Parcelable{

    /**
     * Any of the three parts may be null. After a Parcel round trip, status and paginated come
     * back null, while a null data list comes back as an empty list (see the Parcel constructor).
     */
    private StatusBean status;
    private PaginatedBean paginated;
    private List<DataBean> data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes rows changes this bean's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MeeSuperfragmentQueryBean() {
    }

    /**
     * Delegates to Object, so the hash follows identity, not the status, pagination or rows.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Equality is identity: two results holding equal-looking parts are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * None of the nested classes overrides toString, so status and paginated print as the class
     * name plus a hex hash, and data prints in list form with each row in that same default form;
     * a null part prints as null.
     */
    @Override
    public String toString() {
        return "MeeSuperfragmentQueryBean{" +
                "status=" + status +
                ", paginated=" + paginated +
                ", data=" + data +
                '}';
    }

    /**
     * Stores the three references as given, without copying the list or checking for null.
     */
    public MeeSuperfragmentQueryBean(StatusBean status, PaginatedBean paginated, List<DataBean> data) {
        this.status = status;
        this.paginated = paginated;
        this.data = data;
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, then paginated, then data. writeParcelable records each nested object's class
     * name before its contents so the reader can find that class's CREATOR, and passes flags on to
     * the nested writes. writeList writes the element count, then each element tagged with its
     * type, so every DataBean goes through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.paginated, flags);
        dest.writeList(this.data);
    }

    /**
     * Mirrors writeToParcel step by step. The class loaders are passed so the Parcel can resolve
     * the nested classes from the names it recorded.
     */
    protected MeeSuperfragmentQueryBean(Parcel in) {
        this.status = in.readParcelable(StatusBean.class.getClassLoader());
        this.paginated = in.readParcelable(PaginatedBean.class.getClassLoader());
        // readList appends into the list it is given rather than returning one, so a fresh
        // ArrayList must exist first. If data was null when written, the stored count is -1, no
        // element is read and data ends up empty instead of null.
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel runs the protected
     * constructor above.
     */
    public static final Creator<MeeSuperfragmentQueryBean> CREATOR = new Creator<MeeSuperfragmentQueryBean>() {
        @Override
        public MeeSuperfragmentQueryBean createFromParcel(Parcel source) {
            return new MeeSuperfragmentQueryBean(source);
        }

        @Override
        public MeeSuperfragmentQueryBean[] newArray(int size) {
            return new MeeSuperfragmentQueryBean[size];
        }
    };

    /**
     * Holds the two status ints. A value never set stays 0, and nothing here checks its range.
     * Unlike the outer class, this class keeps Object's toString, equals and hashCode untouched.
     */
    public static class StatusBean implements Parcelable{

        private int succeed;
        private int error_code;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes succeed, then error_code. Both are ints, so reading them in the other order would
         * not fail; it would silently exchange the two values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.succeed);
            dest.writeInt(this.error_code);
        }

        public StatusBean() {
        }

        /**
         * Reads by position, so this must stay in the order of writeToParcel above.
         */
        protected StatusBean(Parcel in) {
            this.succeed = in.readInt();
            this.error_code = in.readInt();
        }

        /**
         * readParcelable in the outer Parcel constructor reaches this field through the class name
         * recorded by writeParcelable.
         */
        public static final Creator<StatusBean> CREATOR = new Creator<StatusBean>() {
            @Override
            public StatusBean createFromParcel(Parcel source) {
                return new StatusBean(source);
            }

            @Override
            public StatusBean[] newArray(int size) {
                return new StatusBean[size];
            }
        };
    }

    /**
     * Holds three pagination ints, each 0 until set, stored without any check that count fits
     * within total or that more holds a particular value.
     */
    public static class PaginatedBean implements Parcelable{

        private int total;
        private int count;
        private int more;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes total, count, more in that order. With all three ints, a mismatched read order
         * goes unnoticed: total 50 and count 10 read with count first would yield count 50 and
         * total 10.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            dest.writeInt(this.count);
            dest.writeInt(this.more);
        }

        public PaginatedBean() {
        }

        /**
         * Reads the three ints in exactly the order writeToParcel wrote them.
         */
        protected PaginatedBean(Parcel in) {
            this.total = in.readInt();
            this.count = in.readInt();
            this.more = in.readInt();
        }

        /**
         * Found by readParcelable through the class name recorded by writeParcelable.
         */
        public static final Creator<PaginatedBean> CREATOR = new Creator<PaginatedBean>() {
            @Override
            public PaginatedBean createFromParcel(Parcel source) {
                return new PaginatedBean(source);
            }

            @Override
            public PaginatedBean[] newArray(int size) {
                return new PaginatedBean[size];
            }
        };
    }

    /**
     * Holds one row as 29 nullable strings; ids, times and the _unix values are all kept unparsed,
     * so callers must parse them before any arithmetic.
     */
    public static class DataBean implements Parcelable{

        private String fid;
        private String carrier;
        private String carrier_cnname;
        private String ffltno;
        private String depctry;
        private String depctry_name;
        private String depcity;
        private String start_city_cnname;
        private String depapt;
        private String start_apt_cnname;
        private String depterm;
        private String deptim;
        private String start_dest_id;
        private String start_place_id;
        private String arrctry;
        private String arrctry_name;
        private String arrcity;
        private String end_city_cnname;
        private String arrapt;
        private String end_apt_cnname;
        private String arrterm;
        private String arrtim;
        private String end_dest_id;
        private String end_place_id;
        private String arrday;
        private String deptime_from;
        private String deptime_unix;
        private String arrtime_from;
        private String arrtime_unix;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getCarrier() {
            return carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public String getCarrier_cnname() {
            return carrier_cnname;
        }

        public void setCarrier_cnname(String carrier_cnname) {
            this.carrier_cnname = carrier_cnname;
        }

        public String getFfltno() {
            return ffltno;
        }

        public void setFfltno(String ffltno) {
            this.ffltno = ffltno;
        }

        public String getDepctry() {
            return depctry;
        }

        public void setDepctry(String depctry) {
            this.depctry = depctry;
        }

        public String getDepctry_name() {
            return depctry_name;
        }

        public void setDepctry_name(String depctry_name) {
            this.depctry_name = depctry_name;
        }

        public String getDepcity() {
            return depcity;
        }

        public void setDepcity(String depcity) {
            this.depcity = depcity;
        }

        public String getStart_city_cnname() {
            return start_city_cnname;
        }

        public void setStart_city_cnname(String start_city_cnname) {
            this.start_city_cnname = start_city_cnname;
        }

        public String getDepapt() {
            return depapt;
        }

        public void setDepapt(String depapt) {
            this.depapt = depapt;
        }

        public String getStart_apt_cnname() {
            return start_apt_cnname;
        }

        public void setStart_apt_cnname(String start_apt_cnname) {
            this.start_apt_cnname = start_apt_cnname;
        }

        public String getDepterm() {
            return depterm;
        }

        public void setDepterm(String depterm) {
            this.depterm = depterm;
        }

        public String getDeptim() {
            return deptim;
        }

        public void setDeptim(String deptim) {
            this.deptim = deptim;
        }

        public String getStart_dest_id() {
            return start_dest_id;
        }

        public void setStart_dest_id(String start_dest_id) {
            this.start_dest_id = start_dest_id;
        }

        public String getStart_place_id() {
            return start_place_id;
        }

        public void setStart_place_id(String start_place_id) {
            this.start_place_id = start_place_id;
        }

        public String getArrctry() {
            return arrctry;
        }

        public void setArrctry(String arrctry) {
            this.arrctry = arrctry;
        }

        public String getArrctry_name() {
            return arrctry_name;
        }

        public void setArrctry_name(String arrctry_name) {
            this.arrctry_name = arrctry_name;
        }

        public String getArrcity() {
            return arrcity;
        }

        public void setArrcity(String arrcity) {
            this.arrcity = arrcity;
        }

        public String getEnd_city_cnname() {
            return end_city_cnname;
        }

        public void setEnd_city_cnname(String end_city_cnname) {
            this.end_city_cnname = end_city_cnname;
        }

        public String getArrapt() {
            return arrapt;
        }

        public void setArrapt(String arrapt) {
            this.arrapt = arrapt;
        }

        public String getEnd_apt_cnname() {
            return end_apt_cnname;
        }

        public void setEnd_apt_cnname(String end_apt_cnname) {
            this.end_apt_cnname = end_apt_cnname;
        }

        public String getArrterm() {
            return arrterm;
        }

        public void setArrterm(String arrterm) {
            this.arrterm = arrterm;
        }

        public String getArrtim() {
            return arrtim;
        }

        public void setArrtim(String arrtim) {
            this.arrtim = arrtim;
        }

        public String getEnd_dest_id() {
            return end_dest_id;
        }

        public void setEnd_dest_id(String end_dest_id) {
            this.end_dest_id = end_dest_id;
        }

        public String getEnd_place_id() {
            return end_place_id;
        }

        public void setEnd_place_id(String end_place_id) {
            this.end_place_id = end_place_id;
        }

        public String getArrday() {
            return arrday;
        }

        public void setArrday(String arrday) {
            this.arrday = arrday;
        }

        public String getDeptime_from() {
            return deptime_from;
        }

        public void setDeptime_from(String deptime_from) {
            this.deptime_from = deptime_from;
        }

        public String getDeptime_unix() {
            return deptime_unix;
        }

        public void setDeptime_unix(String deptime_unix) {
            this.deptime_unix = deptime_unix;
        }

        public String getArrtime_from() {
            return arrtime_from;
        }

        public void setArrtime_from(String arrtime_from) {
            this.arrtime_from = arrtime_from;
        }

        public String getArrtime_unix() {
            return arrtime_unix;
        }

        public void setArrtime_unix(String arrtime_unix) {
            this.arrtime_unix = arrtime_unix;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 29 strings in declaration order. Adding a field needs a write here and a read
         * at the same position in the Parcel constructor below, or every later field shifts by one
         * slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fid);
            dest.writeString(this.carrier);
            dest.writeString(this.carrier_cnname);
            dest.writeString(this.ffltno);
            dest.writeString(this.depctry);
            dest.writeString(this.depctry_name);
            dest.writeString(this.depcity);
            dest.writeString(this.start_city_cnname);
            dest.writeString(this.depapt);
            dest.writeString(this.start_apt_cnname);
            dest.writeString(this.depterm);
            dest.writeString(this.deptim);
            dest.writeString(this.start_dest_id);
            dest.writeString(this.start_place_id);
            dest.writeString(this.arrctry);
            dest.writeString(this.arrctry_name);
            dest.writeString(this.arrcity);
            dest.writeString(this.end_city_cnname);
            dest.writeString(this.arrapt);
            dest.writeString(this.end_apt_cnname);
            dest.writeString(this.arrterm);
            dest.writeString(this.arrtim);
            dest.writeString(this.end_dest_id);
            dest.writeString(this.end_place_id);
            dest.writeString(this.arrday);
            dest.writeString(this.deptime_from);
            dest.writeString(this.deptime_unix);
            dest.writeString(this.arrtime_from);
            dest.writeString(this.arrtime_unix);
        }

        public DataBean() {
        }

        /**
         * Reads the 29 strings by position in the same order as writeToParcel; a string written as
         * null reads back as null.
         */
        protected DataBean(Parcel in) {
            this.fid = in.readString();
            this.carrier = in.readString();
            this.carrier_cnname = in.readString();
            this.ffltno = in.readString();
            this.depctry = in.readString();
            this.depctry_name = in.readString();
            this.depcity = in.readString();
            this.start_city_cnname = in.readString();
            this.depapt = in.readString();
            this.start_apt_cnname = in.readString();
            this.depterm = in.readString();
            this.deptim = in.readString();
            this.start_dest_id = in.readString();
            this.start_place_id = in.readString();
            this.arrctry = in.readString();
            this.arrctry_name = in.readString();
            this.arrcity = in.readString();
            this.end_city_cnname = in.readString();
            this.arrapt = in.readString();
            this.end_apt_cnname = in.readString();
            this.arrterm = in.readString();
            this.arrtim = in.readString();
            this.end_dest_id = in.readString();
            this.end_place_id = in.readString();
            this.arrday = in.readString();
            this.deptime_from = in.readString();
            this.deptime_unix = in.readString();
            this.arrtime_from = in.readString();
            this.arrtime_unix = in.readString();
        }

        /**
         * readList in the outer Parcel constructor reaches this CREATOR through the class name
         * writeList recorded with each row, using the DataBean class loader passed there.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            // Returns an array whose slots all start as null.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
