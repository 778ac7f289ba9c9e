/*
 * Holds a two-part result and moves the whole tree across Android Parcel boundaries: a StatusBean
 * with two int codes, and a DataBean with two lists of string-only records. Every level implements
 * Parcelable the same way. writeToParcel emits fields in a fixed order, a protected Parcel
 * constructor reads them back in that same order, and a static CREATOR hands the Parcel to that
 * constructor. The root writes its two children with writeParcelable, so their class names travel
 * with them. DataBean writes its lists with writeList, so each element is tagged and rebuilt
 * through its own CREATOR. Reordering any write without the matching read shifts every later
 * field.
 */
package com.lordavex.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Either child may be null, since the no-arg constructor and the setters allow it, and
 * writeParcelable and readParcelable carry a null child through as null.
 */
public class FragmentMeetSetList02Bean implements Parcelable{
    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public FragmentMeetSetList02Bean() {
    }

    /**
     * Keeps Object's identity hash, which stays consistent with the identity equals below.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Compares identity only, so a copy rebuilt from a Parcel is never equal to the instance it
     * came from, even with the same contents.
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
     * StatusBean and DataBean do not override toString, so this prints their class name and
     * identity hash rather than their field values.
     */
    @Override
    public String toString() {
        return "FragmentMeetSetList02Bean{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * Stores the given references as they are, so later changes made through the caller's objects
     * show up in this bean.
     */
    public FragmentMeetSetList02Bean(StatusBean status, DataBean data) {
        this.status = status;
        this.data = data;
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Status goes first and data second, and the Parcel constructor must read them in this order.
     * writeParcelable prefixes each child with its class name, or with a null marker, and flags
     * are passed down unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Reads in the same order as writeToParcel. Each child's class loader is supplied so that the
     * class name written ahead of it can be resolved to the nested type.
     */
    protected FragmentMeetSetList02Bean(Parcel in) {
        this.status = in.readParcelable(StatusBean.class.getClassLoader());
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android finds this public static final field by name when unparceling. createFromParcel
     * delegates to the protected constructor, and newArray supplies typed arrays.
     */
    public static final Creator<FragmentMeetSetList02Bean> CREATOR = new Creator<FragmentMeetSetList02Bean>() {
        @Override
        public FragmentMeetSetList02Bean createFromParcel(Parcel source) {
            return new FragmentMeetSetList02Bean(source);
        }

        @Override
        public FragmentMeetSetList02Bean[] newArray(int size) {
            return new FragmentMeetSetList02Bean[size];
        }
    };

    /**
     * Both fields are ints that default to 0, so an instance from the no-arg constructor reports 0
     * for each until a setter runs.
     */
    public static class StatusBean implements Parcelable {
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
         * Writes succeed, then error_code, each as an int. Because both are ints, swapping these
         * lines without swapping the reads would exchange the values silently: succeed 1 and
         * error_code 0 would come back as 0 and 1.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.succeed);
            dest.writeInt(this.error_code);
        }

        public StatusBean() {
        }

        /**
         * Mirrors writeToParcel: the first int goes to succeed and the second to error_code.
         */
        protected StatusBean(Parcel in) {
            this.succeed = in.readInt();
            this.error_code = in.readInt();
        }

        /**
         * Used when a StatusBean is read back through readParcelable in the root bean's Parcel
         * constructor.
         */
        public static final Parcelable.Creator<StatusBean> CREATOR = new Parcelable.Creator<StatusBean>() {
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
     * Holds two independent lists of different record types. They can differ in length and
     * content, and nothing here links one to the other.
     */
    public static class DataBean implements Parcelable {
        private List<HostAirportsBean> host_airports;
        private List<AllAirportsBean> all_airports;

        public List<HostAirportsBean> getHost_airports() {
            return host_airports;
        }

        public void setHost_airports(List<HostAirportsBean> host_airports) {
            this.host_airports = host_airports;
        }

        public List<AllAirportsBean> getAll_airports() {
            return all_airports;
        }

        public void setAll_airports(List<AllAirportsBean> all_airports) {
            this.all_airports = all_airports;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeList writes the size and then each element tagged with its class, so
         * HostAirportsBean and AllAirportsBean items are rebuilt by their own CREATORs. A null
         * list is written as a size of -1.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.host_airports);
            dest.writeList(this.all_airports);
        }

        public DataBean() {
        }

        /**
         * Fresh ArrayLists are created before readList fills them, so after a round trip both
         * fields are non-null. For example, a null host_airports and a three-item all_airports
         * come back as an empty list and a three-element list.
         */
        protected DataBean(Parcel in) {
            this.host_airports = new ArrayList<HostAirportsBean>();
            // The element class loader lets readList resolve the class name written for each item.
            in.readList(this.host_airports, HostAirportsBean.class.getClassLoader());
            this.all_airports = new ArrayList<AllAirportsBean>();
            in.readList(this.all_airports, AllAirportsBean.class.getClassLoader());
        }

        /**
         * Found by name when the root bean's Parcel constructor calls readParcelable for its data
         * field.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Holds eight nullable strings; writeString and readString carry a null through as null.
         */
        public static class HostAirportsBean implements Parcelable {
            private String apt_code;
            private String apt_cnname;
            private String apt_enname;
            private String place_id;
            private String city_code;
            private String city_cnname;
            private String city_enname;
            private String ctry_code;

            public String getApt_code() {
                return apt_code;
            }

            public void setApt_code(String apt_code) {
                this.apt_code = apt_code;
            }

            public String getApt_cnname() {
                return apt_cnname;
            }

            public void setApt_cnname(String apt_cnname) {
                this.apt_cnname = apt_cnname;
            }

            public String getApt_enname() {
                return apt_enname;
            }

            public void setApt_enname(String apt_enname) {
                this.apt_enname = apt_enname;
            }

            public String getPlace_id() {
                return place_id;
            }

            public void setPlace_id(String place_id) {
                this.place_id = place_id;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getCity_cnname() {
                return city_cnname;
            }

            public void setCity_cnname(String city_cnname) {
                this.city_cnname = city_cnname;
            }

            public String getCity_enname() {
                return city_enname;
            }

            public void setCity_enname(String city_enname) {
                this.city_enname = city_enname;
            }

            public String getCtry_code() {
                return ctry_code;
            }

            public void setCtry_code(String ctry_code) {
                this.ctry_code = ctry_code;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes eight strings in a fixed order that the Parcel constructor reads in exactly
             * the same sequence. Because every field is a String, a mismatch would not fail but
             * would put values into the wrong fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.apt_code);
                dest.writeString(this.apt_cnname);
                dest.writeString(this.apt_enname);
                dest.writeString(this.place_id);
                dest.writeString(this.city_code);
                dest.writeString(this.city_cnname);
                dest.writeString(this.city_enname);
                dest.writeString(this.ctry_code);
            }

            public HostAirportsBean() {
            }

            /**
             * Reads the eight strings back in the order written above.
             */
            protected HostAirportsBean(Parcel in) {
                this.apt_code = in.readString();
                this.apt_cnname = in.readString();
                this.apt_enname = in.readString();
                this.place_id = in.readString();
                this.city_code = in.readString();
                this.city_cnname = in.readString();
                this.city_enname = in.readString();
                this.ctry_code = in.readString();
            }

            /**
             * Invoked by readList in DataBean for each element tagged with this class.
             */
            public static final Parcelable.Creator<HostAirportsBean> CREATOR = new Parcelable.Creator<HostAirportsBean>() {
                @Override
                public HostAirportsBean createFromParcel(Parcel source) {
                    return new HostAirportsBean(source);
                }

                @Override
                public HostAirportsBean[] newArray(int size) {
                    return new HostAirportsBean[size];
                }
            };
        }

        /**
         * Has the same eight string fields as HostAirportsBean plus sortLetters, which is set only
         * through its setter. Its parcel layout therefore has one extra leading string.
         */
        public static class AllAirportsBean implements Parcelable {
            private String sortLetters;

            /**
             * Lists all nine fields, including sortLetters; a null field prints as the text null
             * inside the quotes.
             */
            @Override
            public String toString() {
                return "AllAirportsBean{" +
                        "sortLetters='" + sortLetters + '\'' +
                        ", apt_code='" + apt_code + '\'' +
                        ", apt_cnname='" + apt_cnname + '\'' +
                        ", apt_enname='" + apt_enname + '\'' +
                        ", place_id='" + place_id + '\'' +
                        ", city_code='" + city_code + '\'' +
                        ", city_cnname='" + city_cnname + '\'' +
                        ", city_enname='" + city_enname + '\'' +
                        ", ctry_code='" + ctry_code + '\'' +
                        '}';
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            /**
             * These fields are declared after the accessors, but source order has no effect on the
             * parcel, whose layout follows writeToParcel.
             */
            private String apt_code;
            private String apt_cnname;
            private String apt_enname;
            private String place_id;
            private String city_code;
            private String city_cnname;
            private String city_enname;
            private String ctry_code;

            public String getApt_code() {
                return apt_code;
            }

            public void setApt_code(String apt_code) {
                this.apt_code = apt_code;
            }

            public String getApt_cnname() {
                return apt_cnname;
            }

            public void setApt_cnname(String apt_cnname) {
                this.apt_cnname = apt_cnname;
            }

            public String getApt_enname() {
                return apt_enname;
            }

            public void setApt_enname(String apt_enname) {
                this.apt_enname = apt_enname;
            }

            public String getPlace_id() {
                return place_id;
            }

            public void setPlace_id(String place_id) {
                this.place_id = place_id;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getCity_cnname() {
                return city_cnname;
            }

            public void setCity_cnname(String city_cnname) {
                this.city_cnname = city_cnname;
            }

            public String getCity_enname() {
                return city_enname;
            }

            public void setCity_enname(String city_enname) {
                this.city_enname = city_enname;
            }

            public String getCtry_code() {
                return ctry_code;
            }

            public void setCtry_code(String ctry_code) {
                this.ctry_code = ctry_code;
            }

            public AllAirportsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * sortLetters is written first, ahead of the eight fields shared with
             * HostAirportsBean, and the constructor below expects it in that position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.sortLetters);
                dest.writeString(this.apt_code);
                dest.writeString(this.apt_cnname);
                dest.writeString(this.apt_enname);
                dest.writeString(this.place_id);
                dest.writeString(this.city_code);
                dest.writeString(this.city_cnname);
                dest.writeString(this.city_enname);
                dest.writeString(this.ctry_code);
            }

            /**
             * Reads nine strings in write order, so the first always lands in sortLetters.
             */
            protected AllAirportsBean(Parcel in) {
                this.sortLetters = in.readString();
                this.apt_code = in.readString();
                this.apt_cnname = in.readString();
                this.apt_enname = in.readString();
                this.place_id = in.readString();
                this.city_code = in.readString();
                this.city_cnname = in.readString();
                this.city_enname = in.readString();
                this.ctry_code = in.readString();
            }

            /**
             * Invoked by readList in DataBean for each element tagged with this class.
             */
            public static final Creator<AllAirportsBean> CREATOR = new Creator<AllAirportsBean>() {
                @Override
                public AllAirportsBean createFromParcel(Parcel source) {
                    return new AllAirportsBean(source);
                }

                @Override
                public AllAirportsBean[] newArray(int size) {
                    return new AllAirportsBean[size];
                }
            };
        }
    }
}
